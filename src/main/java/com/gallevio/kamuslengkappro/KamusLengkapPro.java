/*
 * Main menu activity. It loads the dictionary data and settings, gives the install a random serial
 * on first run, and builds a list of header and icon rows whose content depends on whether the
 * stored activation code matches that serial. The settings object sits in a static field that the
 * other forms read and write. This activity also hands itself to those forms through their static
 * mainActivity fields. A tapped row is identified by its title against the localized titles in
 * menuTitles, which decides whether to open a dictionary search page, the options or help screen,
 * an about dialog, or a store or web page.
 */
package com.gallevio.kamuslengkappro;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.gallevio.kamuslengkappro.menu.HeaderRow;
import com.gallevio.kamuslengkappro.menu.IconRow;
import com.gallevio.kamuslengkappro.menu.MenuAdapter;
import com.gallevio.kamuslengkappro.menu.MenuRow;

import java.util.ArrayList;
import java.util.Random;

public class KamusLengkapPro extends ListActivity {
	/**
	 * Assigned in onCreate. The other forms read it without a null check, so they rely on this
	 * activity having been created first.
	 */
	public static SettingsStore settings;
	
    // Activation code expected for the given serial number, as a hex string
    public static String registrationCode(int n) {
    	try {
            int x1 = 0x67a150;
            int x2 = 0x3dd408;
            // The result is lowercase hex with no leading zeros. Callers compare it
            // case-insensitively with the stored code, so letter case in user input does not
            // matter.
            int full = x1 ^ n ^ x2;
            return(Integer.toHexString(full));
    	} catch (Exception e) {
    		return null;
    	}
    }

    /**
     * Holds localized titles in the order that onListItemClick tests them. A tapped row is
     * identified by comparing its title text with these entries, so if two entries resolved to the
     * same string, the earlier branch would win.
     */
    private String[] menuTitles;
    private String[] freeMenuTitles;
    private String[] trialMenuTitles;
    private ArrayList<MenuRow> rows = new ArrayList<MenuRow>();

    /**
     * Passes this activity and the dictionary page through FindForm's static fields. Both fields
     * must be set before startActivity.
     */
    private void openFindForm(int page) {
    	FindForm.mainActivity = this;
    	FindForm.dictionaryIndex = page;
    	startActivity(new Intent(this, FindForm.class));
    }
    	
    /**
     * Falls back to a fixed message if the package manager cannot find this package.
     */
    private String getVersionName() {
		String versionName;
		
		try {
			versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} 
		catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			versionName = "Cannot load Version!";
		}

		return versionName;
    }

    private void openOptions() {
    	OptionsForm.mainActivity = this;
    	startActivity(new Intent(this, OptionsForm.class));
    }

    private void openHelp() {
    	startActivity(new Intent(this, HelpForm.class));
    }
    
    /**
     * Computes the absolute value of nextInt modulo n, using a fresh Random on each call. n must
     * be positive, because a modulo by zero throws.
     */
    public int randomBelow(int n) {
    	Random r = new Random();
    	int x = r.nextInt();
    	int y = Math.abs(x);
    	return(y % n);
    }
    
    /**
     * Reuses the intent that started this activity, so the relaunch rebuilds the menu with the
     * newly saved language.
     */
    public void restart() {
		Intent intent = getIntent();
		finish();
		startActivity(intent);
    }
    
    public void buyFullVersion() {
        openFullInMarket();
    }

    public void openFullInMarket() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=com.sampleworks.kamuslengkapprofull"));
        startActivity(intent);
    }

    public void openQuizGameInMarket() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=com.sampleworks.kamuslengkapquizgame"));
        startActivity(intent);
    }

    public void buildMenu() {
    	menuTitles = new String[11];
    	menuTitles[0] = StringTable.get(settings.language, 0);
    	menuTitles[1] = StringTable.get(settings.language, 1);
    	menuTitles[2] = StringTable.get(settings.language, 2);
    	menuTitles[3] = StringTable.get(settings.language, 3);
    	// Indexes 4 and 5 are the two store entries, using string ids 40 and 41. onListItemClick
    	// relies on these positions.
    	menuTitles[4] = StringTable.get(settings.language, 40);
    	menuTitles[5] = StringTable.get(settings.language, 41);
    	menuTitles[6] = StringTable.get(settings.language, 4);
    	menuTitles[7] = StringTable.get(settings.language, 5);
    	menuTitles[8] = StringTable.get(settings.language, 6);
    	menuTitles[9] = StringTable.get(settings.language, 7);
    	menuTitles[10] = StringTable.get(settings.language, 8);
    	
    	freeMenuTitles = new String[8];
    	freeMenuTitles[0] = StringTable.get(settings.language, 0);
    	freeMenuTitles[1] = StringTable.get(settings.language, 40);
    	freeMenuTitles[2] = StringTable.get(settings.language, 41);
    	freeMenuTitles[3] = StringTable.get(settings.language, 4);
    	freeMenuTitles[4] = StringTable.get(settings.language, 5);
    	freeMenuTitles[5] = StringTable.get(settings.language, 6);
    	freeMenuTitles[6] = StringTable.get(settings.language, 7);
    	freeMenuTitles[7] = StringTable.get(settings.language, 8);
    	
    	trialMenuTitles = new String[9];
    	trialMenuTitles[0] = StringTable.get(settings.language, 0);
    	trialMenuTitles[1] = StringTable.get(settings.language, 1);
    	trialMenuTitles[2] = StringTable.get(settings.language, 2);
    	trialMenuTitles[3] = StringTable.get(settings.language, 3);
    	trialMenuTitles[4] = StringTable.get(settings.language, 4);
    	trialMenuTitles[5] = StringTable.get(settings.language, 5);
    	trialMenuTitles[6] = StringTable.get(settings.language, 6);
    	trialMenuTitles[7] = StringTable.get(settings.language, 7);
    	trialMenuTitles[8] = StringTable.get(settings.language, 8);

    	String key = KamusLengkapPro.registrationCode(settings.wins);

        // The install counts as activated only when playerName holds the code derived from the
        // serial in wins. An activated install gets all four dictionary rows; otherwise it gets
        // only the first dictionary plus the two store rows.
        if (settings.playerName.equalsIgnoreCase(key)) {
	        rows.add(new HeaderRow(StringTable.get(settings.language, 36)));
	        rows.add(new IconRow(StringTable.get(settings.language, 0), R.drawable.en));
	        rows.add(new IconRow(StringTable.get(settings.language, 1), R.drawable.id));
	        rows.add(new IconRow(StringTable.get(settings.language, 2), R.drawable.r));
	        rows.add(new IconRow(StringTable.get(settings.language, 3), R.drawable.ir));
	        rows.add(new HeaderRow(StringTable.get(settings.language, 37)));
	        rows.add(new IconRow(StringTable.get(settings.language, 4), R.drawable.options));
	        rows.add(new IconRow(StringTable.get(settings.language, 5), R.drawable.help));
	        rows.add(new IconRow(StringTable.get(settings.language, 6), R.drawable.about));
	        rows.add(new HeaderRow(StringTable.get(settings.language, 39)));
	        rows.add(new IconRow(StringTable.get(settings.language, 7), R.drawable.moreapps));
	        rows.add(new IconRow(StringTable.get(settings.language, 8), R.drawable.dev));
        }
        else {
	        rows.add(new HeaderRow(StringTable.get(settings.language, 36)));
	        rows.add(new IconRow(StringTable.get(settings.language, 0), R.drawable.en));
	        rows.add(new HeaderRow(StringTable.get(settings.language, 38)));
	        rows.add(new IconRow(StringTable.get(settings.language, 40), R.drawable.full_cc));
	        rows.add(new IconRow(StringTable.get(settings.language, 41), R.drawable.full_cc));
	        rows.add(new HeaderRow(StringTable.get(settings.language, 37)));
	        rows.add(new IconRow(StringTable.get(settings.language, 4), R.drawable.options));
	        rows.add(new IconRow(StringTable.get(settings.language, 5), R.drawable.help));
	        rows.add(new IconRow(StringTable.get(settings.language, 6), R.drawable.about));
	        rows.add(new HeaderRow(StringTable.get(settings.language, 39)));
	        rows.add(new IconRow(StringTable.get(settings.language, 7), R.drawable.moreapps));
	        rows.add(new IconRow(StringTable.get(settings.language, 8), R.drawable.dev));
        }

		// Header and icon rows share one list, so an index into rows matches the position passed
		// to onListItemClick.
		setListAdapter(new MenuAdapter(this, rows));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    	
    	// Settings are created after the loader and before buildMenu, which reads language, wins
    	// and playerName from them.
    	DictionaryLoader.init(getApplicationContext());
    	settings = new SettingsStore(getApplicationContext());
    	RegisterForm.mainActivity = this;
    	RegisterInfoForm.mainActivity = this;

        // A zero serial marks a first run. The serial is drawn from 100 to 999999 (randomBelow
        // gives 0 to 999899, plus 100), priceSuffix is drawn from 0 to 99, and both are saved so
        // they stay fixed afterwards.
        if (settings.wins == 0) {
	    	settings.wins = randomBelow(999900) + 100;
	    	settings.priceSuffix = randomBelow(100);
	    	settings.markAndSave();
        }
        
        buildMenu();
    	
    	ListView lv = getListView();
    	lv.setTextFilterEnabled(true);
    	lv.setDividerHeight(5);
    	lv.setCacheColorHint(Color.TRANSPARENT);
        setTitle(StringTable.get(settings.language, 10));
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
    	// Header rows do nothing when tapped. Only IconRow entries carry a title to match.
    	if (!rows.get(position).isHeader()) {
    		String item = ((IconRow)rows.get(position)).title;

	    	String key = KamusLengkapPro.registrationCode(settings.wins);

	    	if (item.compareTo(menuTitles[0]) == 0) {
	    		openFindForm(0);
	    	}
	    	else if (item.compareTo(menuTitles[1]) == 0) {
		    	// Dictionary pages 1 to 3 open only on an activated install; otherwise the full
		    	// version's store page opens instead.
		    	if (settings.playerName.equalsIgnoreCase(key)) {
		    		openFindForm(1);
		    	}
		    	else {
		    		openFullInMarket();
		    	}
	    	}
	    	else if (item.compareTo(menuTitles[2]) == 0) {
		    	if (settings.playerName.equalsIgnoreCase(key)) {
		    		openFindForm(2);
		    	}
		    	else {
		    		openFullInMarket();
		    	}
	    	}
	    	else if (item.compareTo(menuTitles[3]) == 0) {
		    	if (settings.playerName.equalsIgnoreCase(key)) {
		    		openFindForm(3);
		    	}
		    	else {
		    		openFullInMarket();
		    	}
	    	}
	    	else if (item.compareTo(menuTitles[4]) == 0) {
	    		openFullInMarket();
	    	}
	    	else if (item.compareTo(menuTitles[5]) == 0) {
	            openQuizGameInMarket();
	    	}
	    	else if (item.compareTo(menuTitles[6]) == 0) {
	    		openOptions();
	    	}
	    	else if (item.compareTo(menuTitles[7]) == 0) {
	    		openHelp();
	    	}
	    	else if (item.compareTo(menuTitles[8]) == 0) {
	        	AlertDialog.Builder adb = new AlertDialog.Builder(this);

	        	String serialInfo = "Nomor Urut: " + settings.wins + "\n\nKamus Lengkap Pro" + "\n" +
	        			"Versi " + getVersionName() + "\n" +
	        			"Dibuat Oleh Jordan Sample" + "\n" +
	        			"Hak Cipta \u00a9 2015-2017" + " " + "Sampleworks" + "\n" + "www.sampleworks.example";

	        	String aboutMsg;
	        	
	        	// Any nonzero language gives the Indonesian text, matching the rule that 0 means
	        	// English.
	        	if (settings.language != 0) {
		        	aboutMsg = "Kamus Lengkap Pro Trial" + "\n" +
		        			"Versi " + getVersionName() + "\n" +
		        			"Dibuat Oleh Jordan Sample" + "\n" +
		        			"Hak Cipta \u00a9 2016-2020" + " " + "Sampleworks" + "\n" + "www.sampleworks.example";
	        	}
	        	else {
		        	aboutMsg = "Kamus Lengkap Pro Trial" + "\n" +
		        			"Version " + getVersionName() + "\n" +
		        			"Developed by Jordan Sample" + "\n" +
		        			"Copyright \u00a9 2016-2020" + " " + "Sampleworks" + "\n" + "www.sampleworks.example";
	        	}
	        	
	        	adb.setMessage(aboutMsg);
	        	adb.setTitle(R.string.lbl_about);
	        	// The empty listener exists only so the button dismisses the dialog.
	        	adb.setNeutralButton("Ok", new DialogInterface.OnClickListener() {
	           			public void onClick(DialogInterface dialog, int which) {
	           			}
	        	});
	        	
	        	adb.show();
	    	}
	    	else if (item.compareTo(menuTitles[9]) == 0) {
		    	Intent intent = new Intent(Intent.ACTION_VIEW);
		    	intent.setData(Uri.parse("market://search?q=pub:Sampleworks"));
		    	startActivity(intent);
	    	}
	    	else if (item.compareTo(menuTitles[10]) == 0) {
		    	Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.sampleworks.example"));
		    	startActivity(intent);
	    	}
    	}
        super.onListItemClick(l, v, position, id);
    }
}

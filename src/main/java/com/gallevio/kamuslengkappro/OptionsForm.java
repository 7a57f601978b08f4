/*
 * Lets the user change the interface language, automatic pronunciation and the pronunciation
 * locale, each kept as a 0/1 flag in the shared settings. The check boxes are filled from the
 * current settings on creation. OK writes them back, saves, closes this screen and restarts the
 * main activity so its menu uses the new language. Cancel closes without saving.
 */
package com.gallevio.kamuslengkappro;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

public class OptionsForm extends Activity {
	/**
	 * Assigned by the main activity's openOptions just before this screen starts. The OK handler
	 * uses it to restart that activity.
	 */
	public static KamusLengkapPro mainActivity;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.options);
        
        setTitle(StringTable.get(KamusLengkapPro.settings.language, 4));
        
        CheckBox checkboxLanguage = (CheckBox)findViewById(R.id.chkLanguage);
        checkboxLanguage.setText(StringTable.get(KamusLengkapPro.settings.language, 16));
        // Checked means Indonesian (language 1), and unchecked means English (0).
        checkboxLanguage.setChecked(KamusLengkapPro.settings.language != 0);

        CheckBox checkboxAudio = (CheckBox)findViewById(R.id.chkAudio);
        checkboxAudio.setText(StringTable.get(KamusLengkapPro.settings.language, 43));
        checkboxAudio.setChecked(KamusLengkapPro.settings.autoPronounce != 0);

        CheckBox checkboxEngineTTSLocale = (CheckBox)findViewById(R.id.chkTTSLocale);
        checkboxEngineTTSLocale.setText(StringTable.get(KamusLengkapPro.settings.language, 35));
        checkboxEngineTTSLocale.setChecked(KamusLengkapPro.settings.pronunciationLocale != 0);

        Button btnOK = (Button)findViewById(R.id.btnOKOptions);
        btnOK.setText(StringTable.get(KamusLengkapPro.settings.language, 12));
        btnOK.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each box is looked up again and mapped to exactly 1 or 0. Any nonzero value
				// loaded earlier is therefore saved back as 1.
				CheckBox chkLanguage = (CheckBox)findViewById(R.id.chkLanguage);
				
				if (chkLanguage.isChecked()) {
	                KamusLengkapPro.settings.language = 1;
				}
				else {
	                KamusLengkapPro.settings.language = 0;
				}
				
				CheckBox chkAudio = (CheckBox)findViewById(R.id.chkAudio);
				
				if (chkAudio.isChecked()) {
	                KamusLengkapPro.settings.autoPronounce = 1;
				}
				else {
	                KamusLengkapPro.settings.autoPronounce = 0;
				}
				
				CheckBox chkTTSLocale = (CheckBox)findViewById(R.id.chkTTSLocale);
				
				if (chkTTSLocale.isChecked()) {
	                KamusLengkapPro.settings.pronunciationLocale = 1;
				}
				else {
					KamusLengkapPro.settings.pronunciationLocale = 0;
				}
				
	            // Saving must come before the restart, because the restarted main activity creates
	            // a fresh settings object in its onCreate.
	            KamusLengkapPro.settings.markAndSave();
				finish();
				mainActivity.restart();
			}
		});
        
        Button btnCancel = (Button)findViewById(R.id.btnCancelOptions);
        btnCancel.setText(StringTable.get(KamusLengkapPro.settings.language, 13));
        btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	
	private void addMenuItems(Menu menu) {
		menu.setQwertyMode(true);

        MenuItem closeMenuItem = menu.add(0, 0, 0, StringTable.get(KamusLengkapPro.settings.language, 14));
        closeMenuItem.setAlphabeticShortcut('t');
	}
	
	/**
	 * Only id 0, the close item, is handled here.
	 */
	private boolean handleMenuItem(MenuItem item) {
        switch (item.getItemId()) {
            case 0:
            	finish();
            	return true;
        }
        
        return false;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		addMenuItems(menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return handleMenuItem(item);
	}
}

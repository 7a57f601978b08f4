/*
 * Upgrade screen. It shows a price in a web view and offers to buy the full version, from both a
 * button and an options-menu item, through the main activity's store link.
 */
package com.gallevio.kamuslengkappro;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

public class RegisterInfoForm extends Activity {
	/**
	 * Set in the main activity's onCreate. Both the button and menu item 1 call buyFullVersion on
	 * it.
	 */
	public static KamusLengkapPro mainActivity;
	
    /**
     * Pads single digits with a leading zero; for example, 7 gives "07". For the 0 to 99 range
     * that priceSuffix is drawn from, the result is always two digits.
     */
    private String twoDigits(int x) {
    	if (x < 10) {
    		return("0" + String.valueOf(x));
    	}
    	else {
    		return(String.valueOf(x));
    	}
    }
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.register_info);
        
        setTitle("Ubah Ke Versi Penuh");
        
        Button btnEnterCode = (Button)findViewById(R.id.btnMasukkanKode);
        btnEnterCode.setText("Aktifkan");
        btnEnterCode.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mainActivity.buyFullVersion();
			}
		});
        
        WebView webview = (WebView)findViewById(R.id.webviewregisterinfo);
        
        // The two-digit suffix completes the price; for example, suffix 5 yields "Rp 70.105,-".
        String price = "Rp 70.1" + twoDigits(KamusLengkapPro.settings.priceSuffix) + ",-";
        
		StringBuffer buf = new StringBuffer();
		buf.append("<html>");
		buf.append("<body>");
		buf.append("<p>" + price + "</p>");
		buf.append("</body>");
		buf.append("</html>");
		
		webview.loadData(buf.toString(),"text/html","utf-8");
	}
	
	private void addMenuItems(Menu menu) {
		menu.setQwertyMode(true);

        MenuItem closeMenuItem = menu.add(0, 0, 0, R.string.lbl_ok);
        closeMenuItem.setAlphabeticShortcut('s');

        MenuItem activateMenuItem = menu.add(0, 1, 1, "Aktifkan");
        activateMenuItem.setAlphabeticShortcut('m');
        activateMenuItem.setIcon(R.drawable.password);
	}
	
	/**
	 * Id 0 closes the screen. Id 1 opens the store page, like the button.
	 */
	private boolean handleMenuItem(MenuItem item) {
        switch (item.getItemId()) {
            case 0:
            	finish();
            	return true;
            case 1:
            	mainActivity.buyFullVersion();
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

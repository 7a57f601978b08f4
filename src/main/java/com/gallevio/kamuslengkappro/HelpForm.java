/*
 * Shows the help page in a web view, choosing the English or Indonesian asset page from the
 * language in the shared settings. It also offers one options-menu item, which closes the screen.
 */
package com.gallevio.kamuslengkappro;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;

public class HelpForm extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.help);
        // The title and menu text both come from StringTable, keyed by the language in the
        // settings object. The main activity creates that object in its onCreate, so this screen
        // relies on that activity having run first.
        setTitle(StringTable.get(KamusLengkapPro.settings.language, 5));
        WebView webview = (WebView)findViewById(R.id.webviewhelp);
        webview.setInitialScale(100);
        // Swallow long clicks so no text selection or context menu appears
        webview.setOnLongClickListener(new View.OnLongClickListener() {
		    public boolean onLongClick(View view) {
		        return true;
		    }
		});
        webview.setLongClickable(false);
        // Language 0 selects the English page, and any other value selects the Indonesian one.
        webview.loadUrl(KamusLengkapPro.settings.language == 0 ? "file:///android_asset/en_help.html" : "file:///android_asset/id_help.html");
	}
	
	private void addMenuItems(Menu menu) {
		menu.setQwertyMode(true);

        MenuItem closeMenuItem = menu.add(0, 0, 0, StringTable.get(KamusLengkapPro.settings.language, 14));
        closeMenuItem.setAlphabeticShortcut('t');
	}
	
	/**
	 * Id 0 is the close item added above. Any other id returns false, so the event is left for
	 * others to handle.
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

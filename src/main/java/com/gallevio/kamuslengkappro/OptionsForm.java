package com.gallevio.kamuslengkappro;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

public class OptionsForm extends Activity {
	public static KamusLengkapPro mainActivity;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.options);
        
        setTitle(StringTable.get(KamusLengkapPro.settings.streak, 4));
        
        CheckBox checkboxLanguage = (CheckBox)findViewById(R.id.chkLanguage);
        checkboxLanguage.setText(StringTable.get(KamusLengkapPro.settings.streak, 16));
        checkboxLanguage.setChecked(KamusLengkapPro.settings.streak == 0 ? false : true);

        CheckBox checkboxAudio = (CheckBox)findViewById(R.id.chkAudio);
        checkboxAudio.setText(StringTable.get(KamusLengkapPro.settings.streak, 43));
        checkboxAudio.setChecked(KamusLengkapPro.settings.difficulty == 0 ? false : true);

        CheckBox checkboxEngineTTSLocale = (CheckBox)findViewById(R.id.chkTTSLocale);
        checkboxEngineTTSLocale.setText(StringTable.get(KamusLengkapPro.settings.streak, 35));
        checkboxEngineTTSLocale.setChecked(KamusLengkapPro.settings.bestScore == 0 ? false : true);

        Button btnOK = (Button)findViewById(R.id.btnOKOptions);
        btnOK.setText(StringTable.get(KamusLengkapPro.settings.streak, 12));
        btnOK.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CheckBox chkLanguage = (CheckBox)findViewById(R.id.chkLanguage);
				
				if (chkLanguage.isChecked()) {
	                KamusLengkapPro.settings.streak = 1;
				}
				else {
	                KamusLengkapPro.settings.streak = 0;
				}
				
				CheckBox chkAudio = (CheckBox)findViewById(R.id.chkAudio);
				
				if (chkAudio.isChecked()) {
	                KamusLengkapPro.settings.difficulty = 1;
				}
				else {
	                KamusLengkapPro.settings.difficulty = 0;
				}
				
				CheckBox chkTTSLocale = (CheckBox)findViewById(R.id.chkTTSLocale);
				
				if (chkTTSLocale.isChecked()) {
	                KamusLengkapPro.settings.bestScore = 1;
				}
				else {
					KamusLengkapPro.settings.bestScore = 0;
				}
				
	            KamusLengkapPro.settings.markAndSave();
				finish();
				mainActivity.restart();
			}
		});
        
        Button btnCancel = (Button)findViewById(R.id.btnCancelOptions);
        btnCancel.setText(StringTable.get(KamusLengkapPro.settings.streak, 13));
        btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	
	private void addMenuItems(Menu menu) {
		menu.setQwertyMode(true);

        MenuItem closeMenuItem = menu.add(0, 0, 0, StringTable.get(KamusLengkapPro.settings.streak, 14));
        closeMenuItem.setAlphabeticShortcut('t');
	}
	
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

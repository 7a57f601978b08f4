/*
 * Activation screen. The entered code is compared case-insensitively with the code derived from
 * the stored serial. On a match, the code is stored as the player name and saved, and a
 * confirmation dialog then rebuilds the main menu and brings the main activity forward. An empty
 * or wrong code only shows an error dialog.
 */
package com.gallevio.kamuslengkappro;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

public class RegisterForm extends Activity {
	public static KamusLengkapPro mainActivity;
	
	/**
	 * Calls buildMenu on the existing main instance before starting it. FLAG_ACTIVITY_CLEAR_TOP
	 * removes the activities stacked above the main activity in the task, this one included.
	 */
	private void openMainAfterActivation() {
    	mainActivity.buildMenu();
    	Intent intent = new Intent(this, KamusLengkapPro.class);
    	intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    	startActivity(intent);
	}
	    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.register);
        setTitle("Aktifkan");
        
        Button btnOK = (Button)findViewById(R.id.btnOKRegister);
        btnOK.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String code = ((EditText)findViewById(R.id.txtRegister)).getText().toString();
				
				// An empty entry is rejected before any comparison, with the same message as a
				// wrong code.
				if (code.length() > 0) {
					if (code.equalsIgnoreCase(KamusLengkapPro.registrationCode(KamusLengkapPro.settings.wins))) {
				    	// buildMenu and onListItemClick later compare against this stored code, so
				    	// saving it is what marks the install as activated.
				    	KamusLengkapPro.settings.playerName = code;
				        KamusLengkapPro.settings.markAndSave();
						showActivatedMessage("Kode benar! Aplikasi versi penuh telah aktif dan siap untuk anda gunakan.");
					}
					else {
						showMessage("Kode salah!");
					}
				}
				else {
					showMessage("Kode salah!");
				}
			}
		});
        
        Button btnCancel = (Button)findViewById(R.id.btnCancelRegister);
        btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	
	private void addMenuItems(Menu menu) {
		menu.setQwertyMode(true);

        MenuItem closeMenuItem = menu.add(0, 0, 0, R.string.lbl_close);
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
	
    private void showMessage(String s) {
    	AlertDialog.Builder dialog = new AlertDialog.Builder(this);
    	dialog.setMessage(s);
    	dialog.setTitle(R.string.lbl_register);
    	dialog.setNeutralButton("Ok", new DialogInterface.OnClickListener() {
   			public void onClick(DialogInterface dialog, int which) {
   			}
    	});
    	
    	dialog.show();
    }

    private void showActivatedMessage(String s) {
    	AlertDialog.Builder dialog = new AlertDialog.Builder(this);
    	dialog.setMessage(s);
    	dialog.setTitle(R.string.lbl_register);
    	// Unlike showMessage, pressing OK here goes on to the main menu.
    	dialog.setNeutralButton("Ok", new DialogInterface.OnClickListener() {
   			public void onClick(DialogInterface dialog, int which) {
   	    		openMainAfterActivation();
   			}
    	});
    	
    	dialog.show();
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

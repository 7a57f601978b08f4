/*
 * Shows a splash layout while a background thread waits up to five seconds, or less if the screen
 * is touched. The thread then starts the main menu activity, unless this activity is already
 * finishing.
 */
package com.gallevio.kamuslengkappro;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;

public class SplashScreen extends Activity {
	private Thread splashThread;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);

		splashThread = new Thread() {
            public void run() {
            	try {
            		// A touch on the screen wakes this wait early
            		synchronized (this) {
               			// Inside run, "this" is the thread itself, so the thread waits on its own
               			// monitor. That is the same object onTouchEvent locks and notifies.
               			wait(5000);
            		}
            	}
            	catch(InterruptedException ex) {
            		;
            	}
            	finally {
            		// Once back has closed the splash, the main menu is not opened
            		if (!isFinishing()) {
            			finish();

            			Intent intent = new Intent();
            			intent.setClassName("com.gallevio.kamuslengkappro", "com.gallevio.kamuslengkappro.KamusLengkapPro");
            			startActivity(intent);
            		}
            	}
            }
		};

		splashThread.start();
	}

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the initial press of a touch ends the wait, and every event is reported as
        // consumed.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            synchronized(splashThread) {
            	splashThread.notifyAll();
            }
        }

        return(true);
    }
}

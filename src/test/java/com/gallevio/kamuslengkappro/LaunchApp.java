package com.gallevio.kamuslengkappro;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.widget.ListAdapter;

import com.gallevio.kamuslengkappro.menu.HeaderRow;
import com.gallevio.kamuslengkappro.menu.IconRow;
import com.gallevio.kamuslengkappro.menu.MenuRow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Does the launcher's part: starts the splash, touches it, starts the activity it asks for and
 * prints that screen. Run it with: mvn -q test -Dtest=LaunchApp
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {
	// The intent that the splash sends once touched
	static Intent touchSplash() throws InterruptedException {
		SplashScreen splash = Robolectric.setupActivity(SplashScreen.class);
		Intent next = null;
		// Touches again until the splash goes on, as a touch before its wait begins is not seen
		for (int i = 0; next == null && i < 300; i++) {
			splash.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
			// 300 tries 20 ms apart wait about six seconds before giving up with null.
			Thread.sleep(20);
			next = shadowOf(splash).getNextStartedActivity();
		}
		return next;
	}

	static KamusLengkapPro start() throws InterruptedException {
		// Opens the main menu with the splash's own intent, as the launcher would.
		return Robolectric.buildActivity(KamusLengkapPro.class, touchSplash()).setup().get();
	}

	// The screen's title, then its menu rows in order, headers in brackets
	static String screen(KamusLengkapPro main) {
		StringBuilder text = new StringBuilder(main.getTitle() + "\n");
		ListAdapter rows = main.getListAdapter();
		for (int i = 0; i < rows.getCount(); i++) {
			MenuRow row = (MenuRow)rows.getItem(i);
			text.append(row.isHeader() ? "[" + ((HeaderRow)row).title + "]" : "    " + ((IconRow)row).title).append('\n');
		}
		return text.toString();
	}

	// Taps the main menu row with this title and returns the intent that it sends, if any
	static Intent choose(KamusLengkapPro main, String title) {
		ListAdapter rows = main.getListAdapter();
		for (int i = 0; i < rows.getCount(); i++) {
			MenuRow row = (MenuRow)rows.getItem(i);
			if (!row.isHeader() && ((IconRow)row).title.equals(title)) {
				shadowOf(main.getListView()).performItemClick(i);
			}
		}
		// Null when no row started an activity, as with About, which only shows a dialog.
		return shadowOf(main).getNextStartedActivity();
	}

	@Test
	public void launch() throws InterruptedException {
		System.out.print(screen(start()));
	}
}

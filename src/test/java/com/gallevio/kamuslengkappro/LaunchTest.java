/*
 * Checks the launch path. Touching the splash must start the main menu, which in its trial form
 * lists one dictionary under four headers. The serial kept in settings.wins must be at least 100
 * and must match what a fresh SettingsStore reads back.
 */
package com.gallevio.kamuslengkappro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
	@Test
	public void touchedSplashOpensTrialMenuAndSerialIsSaved() throws InterruptedException {
		Intent next = LaunchApp.touchSplash();
		assertEquals(KamusLengkapPro.class.getName(), next.getComponent().getClassName());
		KamusLengkapPro main = Robolectric.buildActivity(KamusLengkapPro.class, next).setup().get();
		assertEquals("Main Menu\n[DICTIONARIES]\n    English - Indonesian\n"
				+ "[STORE]\n    Get Kamus Lengkap Pro Full Version\n    Get Kamus Lengkap Quiz Game\n"
				+ "[MISCELLANEOUS]\n    Options\n    Help\n    About\n"
				+ "[NEW AND POPULAR]\n    More Apps and Games\n    Developer Website\n", LaunchApp.screen(main));
		int serial = KamusLengkapPro.settings.wins;
		assertTrue(serial >= 100);
		// A new SettingsStore reads the stored file, so equal values show that the serial was
		// written out and not only held in memory.
		assertEquals(serial, new SettingsStore(main).wins);
	}
}

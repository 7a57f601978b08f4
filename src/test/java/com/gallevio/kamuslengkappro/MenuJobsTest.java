/*
 * Tests the menu's jobs other than searching: the Options form, Help, About, the store and web
 * rows, the code entry and upgrade screens, and the SettingsStore file. Each test starts the app
 * fresh through LaunchApp, and each screen is opened from the intent a menu row sends or is
 * started directly. Settings are checked by building a new SettingsStore, which reads the stored
 * file, so the checks prove what was written and not just what KamusLengkapPro.settings holds.
 */
package com.gallevio.kamuslengkappro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MenuJobsTest {
	private static final String FULL_VERSION_PAGE = "market://details?id=com.sampleworks.kamuslengkapprofull";
	private KamusLengkapPro main;

	@Before
	public void launch() throws InterruptedException {
		main = LaunchApp.start();
	}

	private OptionsForm openOptions() {
		return Robolectric.buildActivity(OptionsForm.class, LaunchApp.choose(main, "Options")).setup().get();
	}

	@Test
	public void optionsShowTheSettingsAndOkRestartsTheMenuInTheChosenLanguage() {
		OptionsForm options = openOptions();
		CheckBox language = (CheckBox)options.findViewById(R.id.chkLanguage);
		CheckBox audio = (CheckBox)options.findViewById(R.id.chkAudio);
		CheckBox ukLocale = (CheckBox)options.findViewById(R.id.chkTTSLocale);
		// Fresh settings show the first language, automatic pronunciation on and the UK locale box
		// clear.
		assertFalse(language.isChecked());
		assertTrue(audio.isChecked());
		assertFalse(ukLocale.isChecked());

		language.setChecked(true);
		audio.setChecked(false);
		ukLocale.setChecked(true);
		// OK writes the three boxes as 1, 0 and 1, finishes the main menu and starts it again, and
		// the new menu shows its titles in the other language.
		options.findViewById(R.id.btnOKOptions).performClick();
		SettingsStore saved = new SettingsStore(main);
		assertEquals(Arrays.asList(1, 0, 1), Arrays.asList(saved.language, saved.autoPronounce, saved.pronunciationLocale));
		assertTrue(main.isFinishing());
		KamusLengkapPro restarted = Robolectric.buildActivity(KamusLengkapPro.class, shadowOf(main).getNextStartedActivity()).setup().get();
		assertTrue(LaunchApp.screen(restarted).startsWith("Menu Utama\n[KAMUS-KAMUS]\n    Inggris - Indonesia\n[TOKO]\n"));
	}

	@Test
	public void optionsCancelAndCloseKeepTheSettings() {
		OptionsForm options = openOptions();
		((CheckBox)options.findViewById(R.id.chkLanguage)).setChecked(true);
		// Cancel, and options menu item 0 below, both close the form without saving, so language
		// stays 0 and the main menu keeps running.
		options.findViewById(R.id.btnCancelOptions).performClick();
		assertTrue(options.isFinishing());

		options = openOptions();
		((CheckBox)options.findViewById(R.id.chkLanguage)).setChecked(true);
		shadowOf(options).clickMenuItem(0);
		assertTrue(options.isFinishing());
		assertEquals(0, new SettingsStore(main).language);
		assertFalse(main.isFinishing());
	}

	@Test
	public void helpShowsThePageInTheUiLanguage() throws IOException {
		HelpForm help = Robolectric.buildActivity(HelpForm.class, LaunchApp.choose(main, "Help")).setup().get();
		assertEquals("file:///android_asset/en_help.html", shadowOf((WebView)help.findViewById(R.id.webviewhelp)).getLastLoadedUrl());
		// Help picks its asset by the language setting; the last two lines check that both pages
		// exist in the assets and are not empty.
		KamusLengkapPro.settings.language = 1;
		help = Robolectric.setupActivity(HelpForm.class);
		assertEquals("file:///android_asset/id_help.html", shadowOf((WebView)help.findViewById(R.id.webviewhelp)).getLastLoadedUrl());
		assertTrue(main.getAssets().open("en_help.html").available() > 0);
		assertTrue(main.getAssets().open("id_help.html").available() > 0);
	}

	@Test
	public void aboutShowsTheVersionFromTheManifest() {
		// About starts no activity, so choose returns null; instead it shows a dialog whose text
		// includes the version.
		assertNull(LaunchApp.choose(main, "About"));
		AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("About", shadowOf(about).getTitle());
		assertTrue(shadowOf(about).getMessage().toString().contains("Version 5.7.8\n"));
	}

	@Test
	public void storeAndWebRowsOpenTheirPages() {
		// Each store and web row sends an intent whose data is the page to open.
		assertEquals(FULL_VERSION_PAGE, LaunchApp.choose(main, "Get Kamus Lengkap Pro Full Version").getDataString());
		assertEquals("market://details?id=com.sampleworks.kamuslengkapquizgame", LaunchApp.choose(main, "Get Kamus Lengkap Quiz Game").getDataString());
		assertEquals("market://search?q=pub:Sampleworks", LaunchApp.choose(main, "More Apps and Games").getDataString());
		assertEquals("http://www.sampleworks.example", LaunchApp.choose(main, "Developer Website").getDataString());
	}

	@Test
	public void emptyOrWrongCodeIsRefusedAndNothingIsSaved() {
		RegisterForm register = Robolectric.setupActivity(RegisterForm.class);
		// An empty code and a wrong one get the same alert, and playerName keeps its default xxx,
		// so nothing was saved.
		for (String code : new String[] { "", "123abc" }) {
			((EditText)register.findViewById(R.id.txtRegister)).setText(code);
			register.findViewById(R.id.btnOKRegister).performClick();
			assertEquals("Kode salah!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		}
		assertEquals("xxx", new SettingsStore(main).playerName);
	}

	@Test
	public void upgradePageShowsThePriceAndAktifkanOpensTheStore() {
		RegisterInfoForm info = Robolectric.setupActivity(RegisterInfoForm.class);
		String page = shadowOf((WebView)info.findViewById(R.id.webviewregisterinfo)).getLastLoadData().data;
		// The price's last two digits come from priceSuffix formatted with %02d, so a suffix of 7
		// reads 07.
		assertTrue(page.contains(String.format("Rp 70.1%02d,-", KamusLengkapPro.settings.priceSuffix)));
		info.findViewById(R.id.btnMasukkanKode).performClick();
		// Both the button and options menu item 1 open the full version's page, and the test reads
		// each intent through main's shadow.
		assertEquals(FULL_VERSION_PAGE, shadowOf(main).getNextStartedActivity().getDataString());
		shadowOf(info).clickMenuItem(1);
		assertEquals(FULL_VERSION_PAGE, shadowOf(main).getNextStartedActivity().getDataString());
	}

	@Test
	public void savedSettingsAreReadBackFieldByField() {
		SettingsStore settings = KamusLengkapPro.settings;
		settings.wins = 1234;
		settings.priceSuffix = 7;
		settings.language = 1;
		settings.pronunciationLocale = 1;
		settings.playerName = "abc";
		settings.autoPronounce = 0;
		settings.englishQuery = "go";
		settings.indonesianQuery = "ibu";
		settings.regularVerbQuery = "cook";
		settings.irregularVerbQuery = "swim";
		// version is never set in this test yet must read back as 1, so saving sets it; every
		// other field must come back exactly as written.
		settings.markAndSave();
		SettingsStore read = new SettingsStore(main);
		assertEquals(Arrays.asList(1, 1234, 7, 1, 1, 0), Arrays.asList(read.version, read.wins, read.priceSuffix, read.language, read.pronunciationLocale, read.autoPronounce));
		assertEquals(Arrays.asList("abc", "go", "ibu", "cook", "swim"), Arrays.asList(read.playerName, read.englishQuery, read.indonesianQuery, read.regularVerbQuery, read.irregularVerbQuery));
	}

	@Test
	public void withNoFileTheDefaultsAreWritten() throws IOException {
		// With the file deleted, building a SettingsStore writes the defaults, pipe-separated in
		// the exact order the assertion gives.
		main.deleteFile("klp.csp");
		new SettingsStore(main);
		FileInputStream file = main.openFileInput("klp.csp");
		assertEquals("0|0|0|0|0|xxx|1|make|anak|c|s", new String(file.readAllBytes()));
		file.close();
	}
}

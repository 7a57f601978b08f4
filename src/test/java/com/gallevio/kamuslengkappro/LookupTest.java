/*
 * Drives the English - Indonesian search screen the way a user would and checks what it lists and
 * the entry page it opens. Each test launches the app through LaunchApp and opens FindForm from
 * the menu row. search types the query, sets the whole-word box, clicks Find and idles the main
 * looper so that the work posted by runOnUiThread runs. openEntry follows the intent a list click
 * starts, and page returns the HTML the entry's WebView was given.
 */
package com.gallevio.kamuslengkappro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class LookupTest {
	private FindForm find;

	@Before
	public void openEnglishIndonesian() throws InterruptedException {
		KamusLengkapPro main = LaunchApp.start();
		find = Robolectric.buildActivity(FindForm.class, LaunchApp.choose(main, "English - Indonesian")).setup().get();
	}

	// Searches as a user does, waits for the progress dialog to close and returns the words listed
	private List<String> search(String query, boolean wholeWord) throws InterruptedException {
		((EditText)find.findViewById(R.id.txtFind)).setText(query);
		((CheckBox)find.findViewById(R.id.chkExactMatch)).setChecked(wholeWord);
		find.findViewById(R.id.btnFind).performClick();
		// Waits at most 250 rounds of 20 ms, about five seconds, while the latest dialog is a
		// ProgressDialog that is still showing; an empty query shows no dialog, so the loop then
		// ends at once.
		for (int i = 0; i < 250 && ShadowDialog.getLatestDialog() instanceof ProgressDialog && ShadowDialog.getLatestDialog().isShowing(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		List<String> words = new ArrayList<String>();
		ListAdapter list = find.getListAdapter();
		// The adapter stays null until the first search has completed.
		for (int i = 0; list != null && i < list.getCount(); i++) {
			words.add((String)list.getItem(i));
		}
		return words;
	}

	private TranslationViewForm openEntry() {
		return Robolectric.buildActivity(TranslationViewForm.class, shadowOf(find).getNextStartedActivity()).setup().get();
	}

	private String page(TranslationViewForm entry) {
		return shadowOf((WebView)entry.findViewById(R.id.webviewtranslationview)).getLastLoadDataWithBaseURL().data;
	}

	@Test
	public void findsPartAndWholeWordsAndOpensTheEntry() throws InterruptedException {
		assertEquals("English - Indonesian", find.getTitle());
		// The box starts with the saved English query, which is make in fresh settings.
		assertEquals("make", ((EditText)find.findViewById(R.id.txtFind)).getText().toString());
		// A part search lists make, make up and maker in file order; a whole-word search keeps
		// only make.
		assertEquals(Arrays.asList("make", "make up", "maker"), search("make", false));
		assertEquals(Arrays.asList("make"), search("make", true));
		shadowOf(find.getListView()).performItemClick(0);
		// Row 0 opens an entry page that shows the word in bold with its phonetic in italics,
		// followed by the meaning.
		assertTrue(page(openEntry()).contains("<strong>make (<em>meik</em>)</strong> membuat"));
	}

	@Test
	public void wordWithNoEntryShowsMessageAndEmptyQueryStartsNothing() throws InterruptedException {
		assertEquals(0, search("zzz", false).size());
		AlertDialog message = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Search Result", shadowOf(message).getTitle());
		assertEquals(StringTable.get(0, 25), shadowOf(message).getMessage());
		// The query is saved before the search runs, even when nothing is found, and a fresh
		// SettingsStore reads it back.
		assertEquals("zzz", new SettingsStore(find).englishQuery);

		int dialogs = ShadowDialog.getShownDialogs().size();
		search("", false);
		// An empty query opens no dialog and leaves the saved query as zzz.
		assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
		assertEquals("zzz", new SettingsStore(find).englishQuery);
	}

	@Test
	public void verbEntryShowsItsFormsSpeaksThemAndTrialPronunciationOpensStore() {
		// The static fields are set by hand as onListItemClick would set them, with sessionMode 2
		// for regular verbs and the forms and meaning joined by pipes.
		TranslationViewForm.word = "go";
		TranslationViewForm.phonetic = "gou";
		TranslationViewForm.meaning = "went|went|gone|gon|pergi";
		TranslationViewForm.sessionMode = 2;
		// US English is made available so that speaking can go ahead after init.
		ShadowTextToSpeech.addLanguageAvailability(Locale.US);
		TranslationViewForm entry = Robolectric.setupActivity(TranslationViewForm.class);
		String page = page(entry);
		assertTrue(page.contains("<p>go (<em>gou</em>)</p>"));
		assertTrue(page.contains("<p>went (<em>went</em>) </p>"));
		assertTrue(page.contains("<p>gone (<em>gon</em>) </p>"));
		assertTrue(page.contains("<p>pergi</p>"));

		TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
		shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
		// The three verb forms are spoken, with three spaces between each.
		assertEquals("go   went   gone", shadowOf(tts).getLastSpokenText());

		// In the trial, options menu item 0 opens the full version's store page.
		shadowOf(entry).clickMenuItem(0);
		assertEquals("market://details?id=com.sampleworks.kamuslengkapprofull", shadowOf(entry).getNextStartedActivity().getDataString());
	}

	@Test
	public void missingLanguageIsReported() throws InterruptedException {
		// No locale is made available here, so after a successful init the form shows string 34
		// and speaks nothing.
		search("make", true);
		shadowOf(find.getListView()).performItemClick(0);
		openEntry();
		TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
		shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
		assertEquals(StringTable.get(0, 34), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		assertNull(shadowOf(tts).getLastSpokenText());
	}
}

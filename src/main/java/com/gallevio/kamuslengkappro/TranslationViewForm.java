/*
 * Shows one dictionary entry in a WebView and can speak it with text-to-speech. The entry arrives
 * through static fields that must be set before the activity starts. onCreate picks the text to
 * speak from sessionMode, renders plain or verb HTML, and creates the TextToSpeech engine. onInit
 * later chooses the locale, may speak at once, and sets ttsIsInit, which controls whether the
 * pronounce item shows; handleMenuItem speaks only when the registration check passes.
 */
package com.gallevio.kamuslengkappro;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;

import java.util.Locale;
import java.util.StringTokenizer;

public class TranslationViewForm extends Activity implements TextToSpeech.OnInitListener {
	
	/**
	 * Read once in onCreate; in modes 2 and 3 meaning holds the five '|'-joined verb fields built
	 * by LzwDecoder.
	 */
	public static String word;
	public static String phonetic;
	public static String meaning;
	public static int sessionMode;
	private TextToSpeech tts;
	private boolean ttsIsInit = false;
	private String pronunText;

	private void addMenuItems(Menu menu) {
		menu.setQwertyMode(true);
		// Item ids 0 and 1 must match handleMenuItem and the findItem(0) call in
		// onPrepareOptionsMenu.
		menu.add(0, 0, 0, StringTable.get(KamusLengkapPro.settings.language, 32)).setAlphabeticShortcut('p');
		menu.add(0, 1, 0, StringTable.get(KamusLengkapPro.settings.language, 14)).setAlphabeticShortcut('t');
	}

	private void showMessage(String title, String message) {
		AlertDialog.Builder dlg = new AlertDialog.Builder(this);
		dlg.setMessage(message);
		dlg.setTitle(title);
		dlg.setNeutralButton(
			StringTable.get(KamusLengkapPro.settings.language, 12),
			new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
				}
			}
		);
		dlg.show();
	}

	private boolean handleMenuItem(MenuItem item) {
		if (item.getItemId() == 0) {
			String result = KamusLengkapPro.registrationCode(KamusLengkapPro.settings.wins);
			// Pronouncing needs playerName to equal, ignoring case, registrationCode(wins);
			// otherwise the item opens a store page with ACTION_VIEW.
			if (KamusLengkapPro.settings.playerName.equalsIgnoreCase(result)) {
				speakWord();
			} else {
				Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.sampleworks.kamuslengkapprofull"));
				startActivity(browserIntent);
			}
			return true;
		} else if (item.getItemId() == 1) {
			finish();
			return true;
		}
		return false;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.translation_view);
		setTitle(word);
        WebView myWebView = (WebView) findViewById(R.id.webviewtranslationview);
		String data;
		// Mode 0 speaks the word itself, and mode 1 speaks the phonetic field instead.
		if (sessionMode <= 1) {
			if (sessionMode == 0) {
				pronunText = word;
			} else if (sessionMode == 1) {
				pronunText = phonetic;
			}
			data = buildEntryHtml(word, phonetic, meaning);
		} else {
			// Reverses the join in LzwDecoder: "went|W|gone|G|pergi" gives simple past "went", its
			// phonetic "W", participle "gone", "G" and meaning "pergi". StringTokenizer skips
			// empty fields, so later values move up one.
			StringTokenizer st = new StringTokenizer(meaning, "|");
			String sPast = "";
			String sPastPhonetic = "";
			String pParticiple = "";
			String pParticiplePhonetic = "";
			String sMeaning = "";
			if (st.hasMoreTokens()) {
				sPast = st.nextToken();
			}
			if (st.hasMoreTokens()) {
				sPastPhonetic = st.nextToken();
			}
			if (st.hasMoreTokens()) {
				pParticiple = st.nextToken();
			}
			if (st.hasMoreTokens()) {
				pParticiplePhonetic = st.nextToken();
			}
			if (st.hasMoreTokens()) {
				sMeaning = st.nextToken();
			}
			// Three forms separated by three spaces, such as "go   went   gone".
			pronunText = word + "   " + sPast + "   " + pParticiple;
			data = buildVerbHtml(word, phonetic, sPast, sPastPhonetic, pParticiple, pParticiplePhonetic, sMeaning);
		}
		// Field text goes into the HTML as is, without escaping.
		myWebView.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
		
		// onInit is called later, so the pronounce item stays hidden until the engine is ready.
		tts = new TextToSpeech(this, this);
	}
	
	private String buildEntryHtml(String sWord, String sPhonetic, String sMeaning) {
		StringBuffer html = new StringBuffer();
		html.append("<html>");
		html.append("<body>");
		html.append("<div align = \"justify\">");
		html.append("<p><strong>" + sWord + " (<em>" + sPhonetic + "</em>)</strong> " + sMeaning + "</p>");
		html.append("<p>&nbsp; </p>");
	    html.append("</div>");
		html.append("</body>");
		html.append("</html>");
		return html.toString();
	}

	private String buildVerbHtml(String sWord, String sPhonetic, String sPast, String sPastPhonetic, String pParticiple, String pParticiplePhonetic, String sMeaning) {
		StringBuffer html = new StringBuffer();
		html.append("<html>");
		html.append("<body>");

		html.append("<p><strong>Infinitive:</strong></p>");
		html.append("<p>" + sWord + " (<em>" + sPhonetic + "</em>)</p>");
	    html.append("<p><strong>Simple Past:</strong></p>");
		html.append("<p>" + sPast + " (<em>" + sPastPhonetic + "</em>) </p>");
	    html.append("<p><strong>Past Participle:</strong></p>");
		html.append("<p>" + pParticiple + " (<em>" + pParticiplePhonetic + "</em>) </p>");
	    // The heading is string 23, the localized meaning label.
	    html.append("<p><strong>" + StringTable.get(KamusLengkapPro.settings.language, 23) + "</strong></p>");
		html.append("<p>" + sMeaning + "</p>");
		html.append("<p>&nbsp; </p>");
			
		html.append("</body>");
		html.append("</html>");
		return html.toString();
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
	
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);
        MenuItem item = menu.findItem(0);
        // Runs each time the menu opens, so the item appears once onInit has set ttsIsInit.
        item.setVisible(ttsIsInit);
		return true;
	}

	@Override
	public void onDestroy() {
		if (tts != null) {
			tts.stop();
			tts.shutdown();
		}
		super.onDestroy();
	}

	@Override
	public void onInit(int status) {
		// Cleared first so that only a successful language setting enables the pronounce item. A
		// missing or unsupported language shows string 34; a failed engine shows string 33.
		ttsIsInit = false;
		if (status == TextToSpeech.SUCCESS) {
			int result = 0;
			// pronunciationLocale 0 selects US pronunciation, any other value UK.
			if (KamusLengkapPro.settings.pronunciationLocale == 0) {
				result = tts.setLanguage(Locale.US);
			} else {
				result = tts.setLanguage(Locale.UK);
			}
			if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
				showMessage("Kamus Lengkap Pro", StringTable.get(KamusLengkapPro.settings.language, 34));
			} else {
				// Automatic pronunciation runs when autoPronounce is non-zero.
				if (KamusLengkapPro.settings.autoPronounce != 0) {
					speakWord(); 
				}
				ttsIsInit = true;
			}
		} else {
			showMessage("Kamus Lengkap Pro", StringTable.get(KamusLengkapPro.settings.language, 33));
		}
	}
	
	private void speakWord() {
		if (tts != null) {
	   		// A new request cuts off any speech in progress.
	   		tts.speak(pronunText, TextToSpeech.QUEUE_FLUSH, null);
		}
	}
}

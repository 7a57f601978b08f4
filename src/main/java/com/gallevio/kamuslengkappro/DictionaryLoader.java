/*
 * Runs dictionary lookups on a background thread against compressed asset files through one shared
 * instance. init stores the context and builds that instance. search picks an asset name from the
 * mode and the query's first character, then starts a worker. Under the instance's lock, the
 * worker streams the asset through an LzwDecoder into results and extras, then reports to findForm
 * on that worker thread.
 */
package com.gallevio.kamuslengkappro;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

public class DictionaryLoader {
	/**
	 * LzwDecoder fills these in step: each match adds one SearchResult here and one string to
	 * extras, so equal indexes describe the same entry.
	 */
	public Vector<SearchResult> results;
	public Vector<String> extras;

	public FindForm findForm;

	private static DictionaryLoader instance;

	private static Context appContext;
	
	public String query;
	public String fileName;
	public boolean exactMatch;
	public int mode;

	private DictionaryLoader() {
		results = new Vector<SearchResult>();
		extras = new Vector<String>();
	}

	public static DictionaryLoader getInstance() {
		return instance;
	}

	public static void init(Context context) {
		appContext = context;
		// Each call replaces the instance, so earlier vectors, query and findForm are dropped.
		instance = new DictionaryLoader();
	}

	/**
	 * A missing asset is logged and leaves the vectors empty.
	 */
	public void loadFile(String fileName, Vector<SearchResult> sr, Vector<String> ex, int delimiter, String origWord, boolean exactMatch) {
		AssetManager am = appContext.getAssets();
		try {
			InputStream is = am.open(fileName);
			LzwDecoder decoder = new LzwDecoder();
			decoder.configure(is, sr, ex, delimiter, origWord, exactMatch, mode);
			decoder.decode();
		} catch (IOException e) {
			Logger.log(e.getMessage());
			// Only am.open can throw IOException here, before the decoder has cleared the vectors,
			// so clearing them keeps the previous search's matches from being shown.
			sr.removeAllElements();
			ex.removeAllElements();
		}
	}

	public void search(String query, boolean exactMatch, int mode) {
		// The worker holds the same lock while it reads the shared fields and fills the vectors, so
		// a second search neither changes them mid-run nor loads alongside it.
		synchronized (this) {
			this.mode = mode;
			this.query = query;
			this.exactMatch = exactMatch;
			// An empty query throws here. The character is used as is, so in mode 0 "make" opens
			// "eim.dat" while "Make" opens "eiM.dat".
			char c = query.charAt(0);
			if (this.mode == 0) {
				fileName = "ei" + c + ".dat";
			} else if (this.mode == 1) {
				// Modes 1 to 3 set fileName only when settings.playerName equals, ignoring case,
				// what registrationCode returns for settings.wins.
				String result = KamusLengkapPro.registrationCode(KamusLengkapPro.settings.wins);
				if (KamusLengkapPro.settings.playerName.equalsIgnoreCase(result)) {
					fileName = "ie" + c + ".dat";
				}
			} else if (this.mode == 2) {
				String result = KamusLengkapPro.registrationCode(KamusLengkapPro.settings.wins);
				if (KamusLengkapPro.settings.playerName.equalsIgnoreCase(result)) {
					fileName = "rv.dat";
				}
			} else {
				String result = KamusLengkapPro.registrationCode(KamusLengkapPro.settings.wins);
				if (KamusLengkapPro.settings.playerName.equalsIgnoreCase(result)) {
					fileName = "irv.dat";
				}
			}
			new Thread(new Runnable() {
				public void run() {
					synchronized (DictionaryLoader.this) {
						try {
							if (DictionaryLoader.this.mode == 0) {
								// Delimiter 10 is the line-feed character, so each line of the
								// decoded asset is one record.
								loadFile(fileName, results, extras, 10, DictionaryLoader.this.query, DictionaryLoader.this.exactMatch);
								// findForm has to be assigned before a search runs; this callback
								// runs on the worker thread while the lock is still held.
								findForm.onSearchFinished(DictionaryLoader.this.mode);
							} else {
								String result = KamusLengkapPro.registrationCode(KamusLengkapPro.settings.wins);
								if (KamusLengkapPro.settings.playerName.equalsIgnoreCase(result)) {
									loadFile(fileName, results, extras, 10, DictionaryLoader.this.query, DictionaryLoader.this.exactMatch);
									findForm.onSearchFinished(DictionaryLoader.this.mode);
								}
							}
						} catch (Exception e) {
						}
					}
				}
			}).start();
		}
	}
}

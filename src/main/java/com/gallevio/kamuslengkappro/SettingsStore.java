/*
 * Holds the app's settings in public fields and persists them as one '|'-separated line in the
 * private file klp.csp. The constructor applies defaults, then loads the file and writes one out
 * when loading fails. Writes and reads use the same field order, so a new field has to go at the
 * same position in saveToFile, markAndSave and loadFromFile.
 */
package com.gallevio.kamuslengkappro;

import android.content.Context;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.StringTokenizer;

public class SettingsStore {
	public int version = 0;
	public int wins = 0;
	public int priceSuffix = 0;
	public int language = 0;
	public int pronunciationLocale = 0;
	/**
	 * Modes other than 0 and the pronounce menu item work only when this equals, ignoring case,
	 * registrationCode(wins).
	 */
	public String playerName = "xxx";
	public int autoPronounce = 0;

	public String englishQuery = "make";
	public String indonesianQuery = "anak";
	public String regularVerbQuery = "c";
	public String irregularVerbQuery = "s";
	Context context;
	private String fileName;

	public SettingsStore(Context context) {
		this.context = context;
		resetDefaults();
		// Set before loadFromFile runs, since both file methods open this name.
		fileName = "klp.csp";
		if (!loadFromFile()) {
			saveToFile();
		}
	}

	private void saveToFile() {
		try {
			FileOutputStream fOut = context.openFileOutput(fileName, Context.MODE_PRIVATE);
			OutputStreamWriter osw = new OutputStreamWriter(fOut);
			// Text fields must be non-empty and free of '|' to read back, since StringTokenizer
			// splits on each '|' and skips empty tokens, shifting every later field.
			String line = version + "|" + wins + "|" + priceSuffix + "|" + language + "|" + pronunciationLocale + "|" + playerName + "|" + autoPronounce + "|" + englishQuery + "|" + indonesianQuery + "|" + regularVerbQuery + "|" + irregularVerbQuery;
			osw.write(line);
			osw.flush();
			osw.close();
			fOut.close();
		} catch (Exception e) {
		}
	}

	public void resetDefaults() {
		version = 0;
		wins = 0;
		priceSuffix = 0;
		language = 0;
		pronunciationLocale = 0;
		playerName = "xxx";
		// The field initialiser sets autoPronounce 0, but the constructor always replaces it with 1
		// here.
		autoPronounce = 1;
		englishQuery = "make";
		indonesianQuery = "anak";
		regularVerbQuery = "c";
		irregularVerbQuery = "s";
	}

	public boolean loadFromFile() {
		try {
			StringBuffer sbf = new StringBuffer();
			FileInputStream fIn = context.openFileInput(fileName);
			InputStreamReader isr = new InputStreamReader(fIn);
			while(true) 
			{
				int c = isr.read();
				if (c == -1) {
					break;
				}
				sbf.append((char)c);
			}
			isr.close();
			fIn.close();
			// A line with fewer tokens leaves the remaining fields at their current values.
			StringTokenizer tk = new StringTokenizer(sbf.toString(), "|");
			if (tk.hasMoreTokens()) {
				// A non-numeric token throws NumberFormatException and load returns false, but
				// fields parsed before it keep their loaded values.
				version = Integer.valueOf(tk.nextToken());
			}
			if (tk.hasMoreTokens()) {
				wins = Integer.valueOf(tk.nextToken());
			}
			if (tk.hasMoreTokens()) {
				priceSuffix = Integer.valueOf(tk.nextToken());
			}
			if (tk.hasMoreTokens()) {
				language = Integer.valueOf(tk.nextToken());
			}
			if (tk.hasMoreTokens()) {
				pronunciationLocale = Integer.valueOf(tk.nextToken());
			}
			if (tk.hasMoreTokens()) {
				playerName = tk.nextToken();
			}
			if (tk.hasMoreTokens()) {
				autoPronounce = Integer.valueOf(tk.nextToken());
			}
			if (tk.hasMoreTokens()) {
				englishQuery = tk.nextToken();
			}
			if (tk.hasMoreTokens()) {
				indonesianQuery = tk.nextToken();
			}
			if (tk.hasMoreTokens()) {
				regularVerbQuery = tk.nextToken();
			}
			if (tk.hasMoreTokens()) {
				irregularVerbQuery = tk.nextToken();
			}
			return true;
		} catch (Exception e) {
			return false;
		}
	}
	
	public void markAndSave() {
		try {
			clearFile();
			FileOutputStream fOut = context.openFileOutput(fileName, Context.MODE_PRIVATE);
			OutputStreamWriter osw = new OutputStreamWriter(fOut);
			// Version is set to 1 before writing and stays 1 in memory even if the write fails.
			version = 1;
			String line = version + "|" + wins + "|" + priceSuffix + "|" + language + "|" + pronunciationLocale + "|" + playerName + "|" + autoPronounce + "|" + englishQuery + "|" + indonesianQuery + "|" + regularVerbQuery + "|" + irregularVerbQuery;
		    osw.write(line);
		    osw.flush();
		    osw.close();
		    fOut.close();
		} catch (Exception e) {
		}
	}

	public void clearFile() {
		try {
		    context.deleteFile(fileName);
		} catch (Exception e) {
		}
	}
}

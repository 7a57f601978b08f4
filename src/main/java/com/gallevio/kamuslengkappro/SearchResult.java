package com.gallevio.kamuslengkappro;

/**
 * One matching record: the word and its second field (the phonetic, or in Indonesian - English
 * the English word that is pronounced).
 */
public class SearchResult {
	public String word;
	/**
	 * Shown in brackets after the word on the entry page.
	 */
	public String phonetic;

	public SearchResult(String word, String phonetic) {
		this.word = word;
		this.phonetic = phonetic;
	}
}

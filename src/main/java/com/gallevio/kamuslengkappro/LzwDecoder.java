/*
 * Decompresses an LZW stream of 12-bit codes and filters the decoded text into dictionary matches.
 * configure must run first: it sets the stream, query and options and clears the caller's vectors.
 * decode then reads codes with readCode and expands each one through emitCode into characters.
 * handleChar gathers those characters into delimiter-ended records, splits them on '|' and appends
 * matching entries.
 */
package com.gallevio.kamuslengkappro;

import java.io.InputStream;
import java.util.StringTokenizer;
import java.util.Vector;

public class LzwDecoder {
	private final int maxResults = 250;
	/**
	 * 4096 is 2 to the 12th, the count of distinct 12-bit codes; it sizes both the code table and
	 * the character stack.
	 */
	private final int maxTableSize = 4096;
	private final int codeBits = 8;
	private final int nibbleBits = 4;
	private final int firstCode = 256;
	private final int nibbleMask = 0x0F;
	private TableEntry[] table;
	private InputStream input;
	private int[] codeBuffer;
	private boolean highNibble;
	private int pendingNibble;
	private Vector<SearchResult> results;
	private Vector<String> extras;
	private String query;
	private boolean exactMatch;
	private StringBuffer currentWord = new StringBuffer();
	private int stackIndex;
	private int delimiter;
	private int matchCount;
	private int mode;

	private void handleChar(int c) {
		boolean selected = false;
		char c1 = (char) c;
		if (c1 == delimiter)
		{
			// An empty buffer, as after two delimiters in a row, is skipped; otherwise the last
			// character before the delimiter is dropped as well.
			int length = currentWord.length();
			if (length > 0)
			{
				currentWord.setLength(length - 1);
				String record = currentWord.toString();
				// StringTokenizer skips empty fields, so a record such as "a||b" yields word "a"
				// and phonetic "b".
				StringTokenizer st = new StringTokenizer(record, "|");
				String word = "";
				String phonetic = "";
				String meaning = "";
				if (st.hasMoreTokens()) {
					word = st.nextToken();
				}
				if (st.hasMoreTokens()) {
					phonetic = st.nextToken();
				}
				if (st.hasMoreTokens()) {
					meaning = st.nextToken();
				}
				// Both branches apply the same case-sensitive test: with exactMatch the whole word
				// must equal the query, otherwise the query may appear anywhere, so "ak" selects
				// "anak".
				if (mode <= 1) {
					if (exactMatch) {
						if (word.compareTo(query) == 0) {
							selected = true;
						}
					} else {
						if (word.indexOf(query) != -1) {
							selected = true;
						}
					}
				} else { // REGULAR AND IRREGULAR VERB
					if (exactMatch) {
						if (word.compareTo(query) == 0) {
							selected = true;
						}
					} else {
						if (word.indexOf(query) != -1) {
							selected = true;
						}
					}
				}
				if (selected) {
					// only partial matches are capped at maxResults
					if (exactMatch || matchCount < maxResults) {
						SearchResult sr = new SearchResult(word, phonetic);
						results.addElement(sr);
						// Modes 0 and 1 keep only the third field. The verb modes rejoin the third
						// to seventh fields, so tokens go|P|went|W|gone|G|pergi give
						// "went|W|gone|G|pergi", with absent fields left empty.
						if (mode <= 1) {
							extras.addElement(meaning);
						} else {
							String joined = meaning + '|' + (st.hasMoreTokens() ? st.nextToken() : "") + '|' + (st.hasMoreTokens() ? st.nextToken() : "") + '|' + (st.hasMoreTokens() ? st.nextToken() : "") + '|' + (st.hasMoreTokens() ? st.nextToken() : "");
							extras.addElement(joined);
						}
						if (!exactMatch) {
							matchCount++;
						}
					}
				}
				currentWord.setLength(0);
			}
		} else {
			currentWord.append(c1);
		}
	}

	// Reads the next 12-bit code; two codes are packed into three bytes.
	private int readCode() {
		try {
			int next;
			int result;

			// Two codes share three bytes: on the first call bytes 0x12 and 0x34 give 0x123 and
			// keep 0x4; on the next call, byte 0x56 gives 0x456.
			next = input.read();
			if (next == -1) {
				return -1;
			}

			if (highNibble) {
				result = (pendingNibble << codeBits) + next;
			} else {
				int nextNext = input.read();
				result = (next << nibbleBits) + (nextNext >> nibbleBits);
				pendingNibble = nextNext & nibbleMask;
			}

			highNibble = !highNibble;

			return result;
		} catch (Exception e) {
			return -1;
		}
	}

	private void emitCode(int code) {
		// Follows prefix links back to a literal below 256, pushing suffixes, then replays the
		// stack in reverse. Afterwards codeBuffer[stackIndex] holds the string's first character,
		// which decode uses for the next table entry.
		stackIndex = -1;

		while (code >= firstCode) {
			codeBuffer[++stackIndex] = table[code].suffix;
			code = table[code].prefix;
		}

		codeBuffer[++stackIndex] = code;

		for (int i = stackIndex; i >= 0; i--) {
			handleChar(codeBuffer[i]);
		}
	}

	public void decode() {
		int next;
		int last;
		int nextCode = firstCode;

		if (currentWord.length() > 0) {
			currentWord.setLength(0);
		}
		codeBuffer = new int[maxTableSize];
		table = new TableEntry[maxTableSize];

		last = readCode();

		if (last >= 0) {
			codeBuffer[0] = last;
			handleChar(codeBuffer[0]);
			stackIndex = 0;

			for (;;) {
				next = readCode();
				if (next < 0)
					break;
				if (next < nextCode) {
					emitCode(next);
					// A known code adds last plus this string's first character; the table stops
					// growing once full.
					if (nextCode < maxTableSize) {
						table[nextCode++] = new TableEntry(last,
								codeBuffer[stackIndex]);
					}
				} else {
					// A code not yet in the table can only be the previous string plus its own
					// first character. If last decoded to "ab", the new entry is "aba", and it
					// must exist before emitCode reads it.
					table[nextCode++] = new TableEntry(last,
							codeBuffer[stackIndex]);
					emitCode(next);
				}

				last = next;
			}
		}
	}

	public void configure(InputStream input, Vector<SearchResult> results, Vector<String> extras, int delimiter, String query, boolean exactMatch, int mode) {
		this.input = input;
		highNibble = false;
		this.results = results;
		this.extras = extras;
		results.removeAllElements();
		extras.removeAllElements();
		this.delimiter = delimiter;
		this.query = query;
		this.exactMatch = exactMatch;
		matchCount = 0;
		this.mode = mode;
	}
}

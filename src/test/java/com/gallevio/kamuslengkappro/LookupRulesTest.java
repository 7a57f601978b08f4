/*
 * Tests the record reader and DictionaryLoader directly, with no screens. pack builds a 12-bit
 * code stream by hand so that each test controls the exact codes LzwDecoder sees. decode feeds
 * that stream into a fresh decoder, which fills the shared results and extras vectors. Records are
 * pipe-separated fields ending in CR LF. The last tests load the bundled eim.dat and search
 * through the loader's own lists.
 */
package com.gallevio.kamuslengkappro;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Vector;

@RunWith(RobolectricTestRunner.class)
public class LookupRulesTest {
	private Vector<SearchResult> results = new Vector<SearchResult>();
	private Vector<String> extras = new Vector<String>();

	// Packs 12-bit codes two into three bytes, an odd last one into two, as LzwDecoder reads them
	private static InputStream pack(int... codes) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (int i = 0; i < codes.length; i += 2) {
			// Example: codes 97 and 256 give the bytes 6 (97 >> 4), 17 (the low nibble 1 shifted
			// up, joined with 256 >> 8 = 1) and 0 (256 & 255).
			out.write(codes[i] >> 4);
			if (i + 1 < codes.length) {
				out.write((codes[i] & 15) << 4 | codes[i + 1] >> 8);
				out.write(codes[i + 1] & 255);
			} else {
				// An odd last code keeps its low nibble in the top of a second byte, and the rest
				// of that byte is zero.
				out.write((codes[i] & 15) << 4);
			}
		}
		return new ByteArrayInputStream(out.toByteArray());
	}

	private void decode(InputStream input, String query, boolean exactMatch, int mode) {
		LzwDecoder decoder = new LzwDecoder();
		decoder.configure(input, results, extras, 10, query, exactMatch, mode);
		decoder.decode();
	}

	@Before
	public void startLoader() {
		// The loader singleton and the static settings are created here because these tests use
		// them without launching the app.
		DictionaryLoader.init(RuntimeEnvironment.getApplication());
		KamusLengkapPro.settings = new SettingsStore(RuntimeEnvironment.getApplication());
	}

	@Test
	public void codeNotYetInTableRepeatsThePreviousStringAndItsFirstCharacter() {
		// 256 is read before it is in the table: it stands for "a" + 'a'
		decode(pack('a', 256, '|', 'b', '|', 'c', '\r', '\n'), "aaa", true, 0);
		// The decoded record is aaa|b|c: an exact match on aaa gives one result whose second field
		// is b, and the rest is kept as the extra.
		assertEquals(1, results.size());
		assertEquals("b", results.get(0).phonetic);
		assertEquals("c", extras.get(0));
	}

	@Test
	public void reconfiguredDecoderReadsTheNextStreamFromItsFirstCode() {
		// Five codes: the first stream ends halfway through a three-byte pair
		LzwDecoder decoder = new LzwDecoder();
		decoder.configure(pack('a', '|', 'b', '\r', '\n'), results, extras, 10, "a", true, 0);
		decoder.decode();
		// The second decode runs on the same object. A first result of d shows that it neither
		// resumes mid-pair nor keeps the first stream's match at index 0.
		decoder.configure(pack('c', '|', 'd', '\r', '\n'), results, extras, 10, "c", true, 0);
		decoder.decode();
		assertEquals("d", results.get(0).phonetic);
	}

	@Test
	public void onlyPartMatchesAreCappedAt250() {
		String records = "ab|x|y\r\n".repeat(260);
		decode(pack(records.chars().toArray()), "a", false, 0);
		// With 260 identical records, a part match stops at 250 while an exact match keeps all
		// 260. A count of 260 rather than 510 shows that each decode empties the vectors first.
		assertEquals(250, results.size());
		decode(pack(records.chars().toArray()), "ab", true, 0);
		assertEquals(260, results.size());
	}

	@Test
	public void verbRecordJoinsItsFormsAndMeaning() {
		// Mode 2 keeps the second field as the phonetic and joins every field after it, pipes
		// included, into the extra.
		decode(pack("go|gou|went|went|gone|gon|pergi\r\n".chars().toArray()), "go", false, 2);
		assertEquals("gou", results.get(0).phonetic);
		assertEquals("went|went|gone|gon|pergi", extras.get(0));
	}

	@Test
	public void missingFileGivesNoResults() {
		DictionaryLoader loader = DictionaryLoader.getInstance();
		loader.loadFile("eim.dat", results, extras, 10, "make", false);
		assertEquals(3, results.size());
		// A file that cannot be opened leaves both lists empty instead of keeping the three
		// entries from eim.dat.
		loader.loadFile("ei1.dat", results, extras, 10, "1", false);
		assertEquals(0, results.size());
		assertEquals(0, extras.size());
	}

	@Test
	public void fullVersionDictionariesLoadNothingWithoutTheCode() throws InterruptedException {
		DictionaryLoader loader = DictionaryLoader.getInstance();
		// The loader is primed with eim.dat's three results and its file name, so a search that
		// loaded anything would change the count.
		loader.loadFile("eim.dat", loader.results, loader.extras, 10, "make", false);
		loader.fileName = "eim.dat";
		for (int mode = 1; mode <= 3; mode++) {
			loader.search("maker", true, mode);
			// search works on another thread, so the test waits before reading the lists.
			Thread.sleep(200);
			assertEquals(3, loader.results.size());
		}
	}
}

/*
 * Supplies UI text in two parallel rows, English at index 0 and Indonesian at index 1, looked up
 * by a shared string id.
 */
package com.gallevio.kamuslengkappro;

public class StringTable {
	/**
	 * An id is a position within a row, so both rows must keep the same order and length: 44
	 * strings each, ids 0 to 43. A new string has to be added to both rows at the same position.
	 * For example, id 12 is "OK" or "Setuju" for dialog buttons, id 32 is the pronounce menu
	 * label, and ids 33 and 34 are the text-to-speech error messages.
	 */
	private static final String[][] table = {
		{ "English - Indonesian", "Indonesian - English", "Regular Verb", "Irregular Verb", "Options", "Help",
			"About", "More Apps and Games", "Developer Website", "Exit", "Main Menu",
			"Kamus Lengkap Pro\nVersion 5.7.8\nDeveloped by Jane Sample\nCopyright 2016-2020 Sample Studio\nwww.samplestudio.example",
			"OK", "Cancel", "Close", "Back", "Use Indonesian as UI Texts", "Automatic Rotate", "Click here!",
			"Enter full English word or characters", "Enter full Indonesian word or characters",
			"Enter full English verb (infinitive) or characters:",
			"This app will exit. The language change will take effect after you run this application again.",
			"The Indonesian Meaning:", "Search Result", "No search result. Try another word or select other searching options.",
			"Begin", "Match whole word only", "Contain", "End", "Dictionary", "Searching, please wait...", "Play the Pronunciation",
			"The current device does not support TTS for pronunciation.", "The Pronunciation language is not available. Try selecting other pronunciation locale under the Options menu.", "Use UK as a pronunciation locale",
			"DICTIONARIES", "MISCELLANEOUS", "STORE", "NEW AND POPULAR", "Get Kamus Lengkap Pro Full Version", "Get Kamus Lengkap Quiz Game", "Skip", "Auto Pronounce" },
	    { "Inggris - Indonesia", "Indonesia - Inggris", "Kata Kerja Beraturan", "Kata Kerja gak Beraturan", "Pilihan",
			"Bantuan", "Tentang", "Aplikasi dan Games Lainnya", "Website Developer", "Keluar", "Menu Utama",
			"Kamus Lengkap Pro\nVersi 5.7.8\nDibuat oleh Jane Sample\nHak Cipta 2016-2020 Sample Studio\nwww.samplestudio.example",
			"Setuju", "Batal", "Tutup", "Kembali", "Gunakan Bahasa Indonesia sebagai Teks UI",
			"Berputar Otomatis", "Tekan disini!", "Masukkan kata Inggris atau huruf",
			"Masukkan kata Indonesia atau huruf", "Masukkan Kata Kerja Inggris atau huruf",
			"Aplikasi akan keluar. Perubahan bahasa akan muncul setelah anda menjalankannya lagi.",
			"Artinya:", "Hasil Pencarian", "Hasil pencarian kosong. Silahkan cari kata yang lain atau pilih opsi pencarian lainnya.",
			"Diawali", "Sama persis", "Berisi", "Diakhiri", "Kamus", "Sedang mencari, tunggu sebentar...", "Mainkan Cara Pengucapan",
			"Perangkat anda tidak mendukung TTS untuk cara pengucapan.", "Logat bahasa pengucapan yang dibutuhkan tidak tersedia. Coba pilih logat bahasa pengucapan yang lain di menu Pilihan", "Gunakan UK sebagai logat bahasa pengucapan",
			"KAMUS-KAMUS", "LAIN-LAIN", "TOKO", "BARU DAN POPULER", "Dapatkan Kamus Lengkap Pro Versi Penuh", "Dapatkan Kamus Lengkap Quiz Game", "Lewati", "Ucapan Otomatis" },
	};
	
    public static String get(int lang, int sid)
    {
        // Callers pass settings.language as the language, so only 0 or 1 is valid; other values or
        // ids throw ArrayIndexOutOfBoundsException.
        return table[lang][sid];
    }
}

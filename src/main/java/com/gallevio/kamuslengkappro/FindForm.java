/*
 * Lets the user search the dictionary picked by the static dictionaryIndex, which must be set
 * before the activity starts, and lists the words found. A click on Find saves the query to the
 * shared settings, shows a progress dialog and hands the search to the DictionaryLoader singleton.
 * The loader calls onSearchFinished back from its worker thread. The list there is built from the
 * loader's results, and a clicked row reads results and extras at the same index, so those two
 * lists must stay aligned.
 */
package com.gallevio.kamuslengkappro;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * Searches one dictionary (dictionaryIndex 0 English - Indonesian, 1 Indonesian - English, 2
 * regular verbs, 3 irregular verbs) and lists the words found.
 */
public class FindForm extends ListActivity {
	public static KamusLengkapPro mainActivity;
	public static int dictionaryIndex;
	private ProgressDialog progressDialog;

	// The query last searched in this dictionary
	private String savedQuery() {
		// Indexes 0 to 2 each pick their own query; any other value, 3 included, falls through to
		// the irregular-verb query, as the default branch in saveQuery does.
		switch (dictionaryIndex) {
			case 0:
				return KamusLengkapPro.settings.englishQuery;
			case 1:
				return KamusLengkapPro.settings.indonesianQuery;
			case 2:
				return KamusLengkapPro.settings.regularVerbQuery;
		}
		return KamusLengkapPro.settings.irregularVerbQuery;
	}

	private void saveQuery(String query) {
		switch (dictionaryIndex) {
			case 0:
				KamusLengkapPro.settings.englishQuery = query;
				break;
			case 1:
				KamusLengkapPro.settings.indonesianQuery = query;
				break;
			case 2:
				KamusLengkapPro.settings.regularVerbQuery = query;
				break;
			default:
				KamusLengkapPro.settings.irregularVerbQuery = query;
		}
		// Writes the settings out so that savedQuery returns this query the next time the form
		// opens.
		KamusLengkapPro.settings.markAndSave();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.find);
		setTitle(StringTable.get(KamusLengkapPro.settings.language, dictionaryIndex));
		// Registers this form so the loader knows whose onSearchFinished to call; a newer FindForm
		// replaces an older one.
		DictionaryLoader.getInstance().findForm = this;

		final EditText txtFind = (EditText)findViewById(R.id.txtFind);
		txtFind.setText(savedQuery());
		// Both verb dictionaries share one hint: index 0 gives string 19, index 1 gives 20, and 2
		// or 3 give 21.
		txtFind.setHint(StringTable.get(KamusLengkapPro.settings.language, dictionaryIndex < 2 ? 19 + dictionaryIndex : 21));

		final CheckBox chkExactMatch = (CheckBox)findViewById(R.id.chkExactMatch);
		chkExactMatch.setText(StringTable.get(KamusLengkapPro.settings.language, 27));

		Button btnFind = (Button)findViewById(R.id.btnFind);
		btnFind.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String query = txtFind.getText().toString();
				// search picks its file by the first character, so an empty query starts nothing
				if (query.length() > 0) {
					saveQuery(query);
					// The dialog field must be set before the search starts, because
					// onSearchFinished dismisses it.
					progressDialog = ProgressDialog.show(FindForm.this, "", StringTable.get(KamusLengkapPro.settings.language, 31));
					DictionaryLoader.getInstance().search(query, chkExactMatch.isChecked(), dictionaryIndex);
				}
			}
		});
	}

	// Called on the loader's worker thread once its results are in
	public void onSearchFinished(int mode) {
		// The loader's thread may not touch views, so dismissing the dialog and setting the
		// adapter are posted to the UI thread.
		runOnUiThread(new Runnable() {
			public void run() {
				progressDialog.dismiss();
				ArrayList<String> words = new ArrayList<String>();
				// Words are added in the order of results, so a list position equals the index
				// into results and extras that onListItemClick uses.
				for (SearchResult result : DictionaryLoader.getInstance().results) {
					words.add(result.word);
				}
				setListAdapter(new ArrayAdapter<String>(FindForm.this, android.R.layout.simple_list_item_1, words));
				// An empty result still replaces the list with an empty adapter before the message
				// appears.
				if (words.isEmpty()) {
					new AlertDialog.Builder(FindForm.this)
						.setTitle(StringTable.get(KamusLengkapPro.settings.language, 24))
						.setMessage(StringTable.get(KamusLengkapPro.settings.language, 25))
						.setNeutralButton(StringTable.get(KamusLengkapPro.settings.language, 12), null)
						.show();
				}
			}
		});
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		SearchResult result = DictionaryLoader.getInstance().results.get(position);
		TranslationViewForm.word = result.word;
		TranslationViewForm.phonetic = result.phonetic;
		TranslationViewForm.meaning = DictionaryLoader.getInstance().extras.get(position);
		// The entry reaches TranslationViewForm through its static fields, which must be filled
		// before the activity starts; sessionMode carries the dictionary index.
		TranslationViewForm.sessionMode = dictionaryIndex;
		startActivity(new Intent(this, TranslationViewForm.class));
	}
}

/*
 * Renders main-menu rows, telling headers from entries through isHeader and casting to HeaderRow
 * or IconRow to match. areAllItemsEnabled and isEnabled make header positions unclickable, so only
 * entries reach the list's click handler. getView builds a new TextView on every call and ignores
 * convertView, so the 0 resource passed to the superclass is never inflated.
 */
package com.gallevio.kamuslengkappro.menu;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Shows header rows as bold titles that cannot be clicked and icon rows as an icon beside the title.
 */
public class MenuAdapter extends ArrayAdapter<MenuRow> {
	public MenuAdapter(Context context, ArrayList<MenuRow> rows) {
		super(context, 0, rows);
	}

	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}

	@Override
	public boolean isEnabled(int position) {
		return !getItem(position).isHeader();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MenuRow row = getItem(position);
		TextView view = new TextView(getContext());
		view.setPadding(16, 16, 16, 16);
		if (row.isHeader()) {
			view.setText(((HeaderRow)row).title);
			view.setTypeface(Typeface.DEFAULT_BOLD);
		} else {
			view.setText(((IconRow)row).title);
			view.setCompoundDrawablesWithIntrinsicBounds(((IconRow)row).icon, 0, 0, 0);
			view.setCompoundDrawablePadding(16);
			view.setTextSize(18);
		}
		return view;
	}
}

package com.gallevio.kamuslengkappro.menu;

/**
 * A menu entry: its title beside an icon drawable.
 */
public class IconRow implements MenuRow {
	public String title;
	/**
	 * Drawable resource id shown left of the title.
	 */
	public int icon;

	public IconRow(String title, int icon) {
		this.title = title;
		this.icon = icon;
	}

	public boolean isHeader() {
		return false;
	}
}

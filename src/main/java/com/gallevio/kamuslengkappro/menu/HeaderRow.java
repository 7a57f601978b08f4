package com.gallevio.kamuslengkappro.menu;

/**
 * A section title in the main menu; it cannot be chosen.
 */
public class HeaderRow implements MenuRow {
	public String title;

	public HeaderRow(String title) {
		this.title = title;
	}

	/**
	 * Always true, so MenuAdapter disables this row and draws it bold.
	 */
	public boolean isHeader() {
		return true;
	}
}

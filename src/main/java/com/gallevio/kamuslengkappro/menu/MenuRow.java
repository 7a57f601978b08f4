package com.gallevio.kamuslengkappro.menu;

/**
 * One row of the main menu: a header, or an entry that can be chosen.
 */
public interface MenuRow {
	/**
	 * True means the row is a HeaderRow, false an IconRow; callers cast on this.
	 */
	public boolean isHeader();
}

/*
 * One LZW table entry: a prefix code plus one appended character.
 */
package com.gallevio.kamuslengkappro;

class TableEntry {
	int prefix;
	int suffix;
	
	public TableEntry(int prefix, int suffix) {
		this.prefix = prefix;
		this.suffix = suffix;
	}
}

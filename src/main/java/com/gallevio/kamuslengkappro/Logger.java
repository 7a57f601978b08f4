/*
 * Offers a static logging hook whose body discards its argument.
 */
package com.gallevio.kamuslengkappro;

public final class Logger {
	public static void log(Object s) {
	}
}

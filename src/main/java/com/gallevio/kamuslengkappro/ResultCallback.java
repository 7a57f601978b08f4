/*
 * Declares a single callback that receives a query string.
 */
package com.gallevio.kamuslengkappro;

interface ResultCallback {
	public void onResult(String query);
}

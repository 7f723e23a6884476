package com.jalnorix.player.callback;

// TEMP(issue 6): owner issue 3
/** Told the result of a request; null when it failed. */
public interface ResultCallback {

	void onResult(Object result);
}

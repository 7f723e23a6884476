/*
 * One-method interface through which a load hands its outcome back to its caller.
 */
package com.jalnorix.player.callback;

/**
 * Told on the main thread what a request brought back: the parsed reply, or null when it failed.
 */
public interface ResultCallback {

	void onResult(Object result);
}

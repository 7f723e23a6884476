/*
 * Implementations cast obj to the type the request named; null means the request failed.
 */
package com.jalnorix.bbs.http.callback;

/**
 * Receives the reply of a forum request on the main thread: the parsed reply, or null when no
 * reply came.
 */
public interface ResponseCallback {

	void onResult(Object obj);
}

/*
 * Carries a callback and its result to the main thread, where run() calls onResult; the result may
 * be null.
 */
package com.jalnorix.bbs.http;

import com.jalnorix.bbs.http.callback.ResponseCallback;

/**
 * Hands a request's result to its callback on the main thread.
 */
class ResultRunnable implements Runnable {

	final ResponseCallback callback;
	final Object result;

	ResultRunnable(ResponseCallback callback, Object result) {
		this.callback = callback;
		this.result = result;
	}

	@Override
	public void run() {
		callback.onResult(result);
	}
}

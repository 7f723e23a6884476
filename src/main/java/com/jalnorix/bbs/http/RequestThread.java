/*
 * Runs one forum POST off the main thread: run() posts params, parses the body with Gson into
 * type, and posts a ResultRunnable to the main looper.
 */
package com.jalnorix.bbs.http;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.jalnorix.bbs.http.callback.ResponseCallback;
import com.jalnorix.player.net.HttpHelper;

import java.util.Map;

/**
 * One request of UserProcessor: posts, parses, then hands the result to the main thread.
 */
class RequestThread extends Thread {

	final String path;
	final Map<String, String> params;
	final Class<?> type;
	final ResponseCallback callback;

	RequestThread(String path, Map<String, String> params, Class<?> type, ResponseCallback callback) {
		super("bbs-request");
		this.path = path;
		this.params = params;
		this.type = type;
		this.callback = callback;
	}

	@Override
	public void run() {
		// A null body gives a null result, so callbacks see a missing reply and an unparseable one
		// alike, as null.
		String body = HttpHelper.post(path, params);
		Object result = null;
		if (body != null) {
			try {
				result = new Gson().fromJson(body, type);
			} catch (JsonParseException e) {
				result = null;
			}
		}
		// Reached on every path after post returns, so the callback fires even when the reply is
		// missing or malformed.
		new Handler(Looper.getMainLooper()).post(new ResultRunnable(callback, result));
	}
}

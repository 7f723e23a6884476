/*
 * Runs one comment post off the main thread and hands the outcome to the callback on the main
 * thread. doInBackground sends the form fields and parses the reply; onPostExecute delivers the
 * parsed comment, or null when anything failed.
 */
package com.jalnorix.player.net;

import android.os.AsyncTask;

import com.google.gson.Gson;
import com.jalnorix.player.callback.ResultCallback;
import com.jalnorix.player.json.CommentJson;

import java.util.Map;

/**
 * Posts a comment and hands on the comment the server stored.
 */
class CommentPostTask extends AsyncTask<Void, Void, CommentJson> {
	final Map<String, String> params;
	final ResultCallback callback;

	CommentPostTask(Map<String, String> params, ResultCallback callback) {
		this.params = params;
		this.callback = callback;
	}

	@Override
	protected CommentJson doInBackground(Void... args) {
		String body = HttpHelper.post("/api/comment/post", params);
		try {
			// A failed request gives a null body, and a reply that isn't a comment makes Gson
			// throw a runtime exception. Both end as null, so the callback must accept null.
			return body == null ? null : new Gson().fromJson(body, CommentJson.class);
		} catch (RuntimeException e) {
			return null;
		}
	}

	@Override
	protected void onPostExecute(CommentJson result) {
		callback.onResult(result);
	}
}

/*
 * Fetches a comment page in the background. Then, on the main thread, it parses the page, records
 * page and hasMore on the owning request and calls back. The shared AppContext.isLoading is raised
 * when the task is built and lowered when it finishes.
 */
package com.jalnorix.player.net;

import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalnorix.player.callback.ResultCallback;
import com.jalnorix.player.json.CommentJson;
import com.jalnorix.player.json.CommentListDataJson;
import com.jalnorix.player.ui.AppContext;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Fetches one page of a plugin's comments; the request keeps the page and whether more follow.
 */
class CommentListTask extends AsyncTask<Void, Void, JsonObject> {
	final CommentRequest owner;
	final int id;
	final int page;
	final ResultCallback callback;

	CommentListTask(CommentRequest owner, int id, int page, ResultCallback callback) {
		this.owner = owner;
		this.id = id;
		this.page = page;
		this.callback = callback;
		AppContext.isLoading = true;
	}

	@Override
	protected JsonObject doInBackground(Void... params) {
		String body = HttpHelper.get("/api/comment/list?toolid=" + id + "&page="
				+ page + "&pagesize=" + CommentRequest.PAGE_SIZE);
		try {
			// No body, or a reply that is not a JSON object, gives null, which onPostExecute
			// passes on as a null result.
			return body == null ? null : JsonParser.parseString(body).getAsJsonObject();
		} catch (RuntimeException e) {
			return null;
		}
	}

	@Override
	protected void onPostExecute(JsonObject reply) {
		AppContext.isLoading = false;
		CommentListDataJson json = null;
		if (reply != null) {
			json = new CommentListDataJson();
			json.List = new ArrayList<CommentJson>(Arrays.asList(new Gson().fromJson(
					reply.get("list"), CommentJson[].class)));
			// The owner's page and hasMore change only when a reply arrived, so a failed page can
			// be asked for again.
			owner.page = page;
			owner.hasMore = reply.get("hasMore").getAsBoolean();
		}
		callback.onResult(json);
	}
}

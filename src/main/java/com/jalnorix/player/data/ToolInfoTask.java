/*
 * Runs the tool request in the background and passes the result to the callback on the main
 * thread.
 */
package com.jalnorix.player.data;

import android.os.AsyncTask;

import com.google.gson.Gson;
import com.jalnorix.player.callback.ResultCallback;
import com.jalnorix.player.json.Tool;
import com.jalnorix.player.net.HttpHelper;

/**
 * Fetches the plugins with the given id (the server's list filtered by id) and hands on the first.
 */
class ToolInfoTask extends AsyncTask<Void, Void, Tool> {
	final int id;
	final ResultCallback callback;

	ToolInfoTask(int id, ResultCallback callback) {
		this.id = id;
		this.callback = callback;
	}

	@Override
	protected Tool doInBackground(Void... params) {
		String body = HttpHelper.get("/api/plugin/tools?id=" + id);
		try {
			Tool[] tools = body == null ? null : new Gson().fromJson(body, Tool[].class);
			// No body, a JSON null, an empty array or a parse error all give null; otherwise the
			// first tool is returned, e.g. [A, B] gives A.
			return tools == null || tools.length == 0 ? null : tools[0];
		} catch (RuntimeException e) {
			return null;
		}
	}

	@Override
	protected void onPostExecute(Tool result) {
		callback.onResult(result);
	}
}

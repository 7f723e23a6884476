/*
 * Fetches the query's matches over HTTP, decodes the JSON array with Gson and, on the main thread,
 * replaces the panel's results and titles in one pass.
 */
package com.jalnorix.player.ui.overlay;

import android.os.AsyncTask;

import com.google.gson.Gson;
import com.jalnorix.player.R;
import com.jalnorix.player.json.SearchGlInfo;
import com.jalnorix.player.net.HttpHelper;
import com.jalnorix.player.util.MessageUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Fetches the strategy articles that match the query and puts them in the panel's list.
 */
class SearchTask extends AsyncTask<Void, Void, SearchGlInfo[]> {
	final SearchPanel panel;
	final String query;

	SearchTask(SearchPanel panel, String query) {
		this.panel = panel;
		this.query = query;
	}

	@Override
	protected SearchGlInfo[] doInBackground(Void... params) {
		try {
			// The query is URL-encoded as UTF-8, so "a b" is sent as a+b.
			String body = HttpHelper.get("/api/search/gl?keyword="
					+ URLEncoder.encode(query, "UTF-8"));
			return new Gson().fromJson(body, SearchGlInfo[].class);
		} catch (UnsupportedEncodingException e) {
			return null;
		} catch (RuntimeException e) {
			// Any runtime failure, from the request or a malformed body, becomes null and ends in
			// the network toast.
			return null;
		}
	}

	@Override
	protected void onPostExecute(SearchGlInfo[] found) {
		if (found == null) {
			MessageUtil.showToast(panel.context,
					panel.context.getString(R.string.error_network));
			return;
		}
		panel.results.clear();
		panel.titles.clear();
		for (SearchGlInfo info : found) {
			panel.results.add(info);
			panel.titles.add(info.title);
		}
		panel.adapter.notifyDataSetChanged();
	}
}

/*
 * Fetches the user's two archive lists off the main thread and stores them in AppContext.adConfig.
 * ArchiveManageActivity then shows them, or a failure text appears in its empty view.
 */
package com.jalnorix.player.ui.cundang;

import android.os.AsyncTask;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jalnorix.player.R;
import com.jalnorix.player.json.GameInfo.Archive;
import com.jalnorix.player.net.AdConfig;
import com.jalnorix.player.net.HttpHelper;
import com.jalnorix.player.ui.AppContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Loads the user's archives and more archives into AppContext.adConfig.
 */
class MineLoadTask extends AsyncTask<Void, Void, Boolean> {
	final ArchiveManageActivity owner;

	MineLoadTask(ArchiveManageActivity owner) {
		this.owner = owner;
	}

	static List<Archive> load(String more) {
		String body = HttpHelper.get("/api/archive/mine?more=" + more);
		// The copy into an ArrayList is needed because ArchiveManageActivity.deleteChecked removes
		// from these lists, and the list from Arrays.asList alone would refuse that with
		// UnsupportedOperationException.
		return body == null ? null : new ArrayList<Archive>(Arrays.asList(new Gson().fromJson(body,
				Archive[].class)));
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		AdConfig config = AppContext.getInstance().adConfig;
		config.archives = load("0");
		config.moreArchives = load("1");
		// Both fields are written even when one load failed, and a single null list makes the
		// whole load count as failed.
		return config.archives != null && config.moreArchives != null;
	}

	@Override
	protected void onPostExecute(Boolean loaded) {
		if (loaded) {
			owner.showArchives();
		} else {
			((TextView) owner.findViewById(R.id.manage_empty)).setText("加载失败，请检查网络");
		}
	}
}

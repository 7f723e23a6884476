/*
 * Fetches the game list from the server off the main thread and gives it to SaveFragment's
 * adapter. The empty view's text tells a failed load (a null body) apart from a load that worked
 * but found nothing.
 */
package com.jalnorix.player.ui.cundang;

import android.os.AsyncTask;

import com.google.gson.Gson;
import com.jalnorix.player.json.GameInfo;
import com.jalnorix.player.net.HttpHelper;

import java.util.Arrays;
import java.util.List;

/**
 * Loads the games that have archives into the archives tab.
 */
class GamesLoadTask extends AsyncTask<Void, Void, List<GameInfo>> {
	final SaveFragment owner;

	GamesLoadTask(SaveFragment owner) {
		this.owner = owner;
	}

	@Override
	protected List<GameInfo> doInBackground(Void... params) {
		String body = HttpHelper.get("/api/archive/games");
		// Arrays.asList wraps the parsed array in a fixed-size list backed by it.
		return body == null ? null : Arrays.asList(new Gson().fromJson(body, GameInfo[].class));
	}

	@Override
	protected void onPostExecute(List<GameInfo> games) {
		if (games == null) {
			owner.emptyView.setText("加载失败，请检查网络");
		} else {
			owner.emptyView.setText("暂无存档");
			owner.adapter.setGames(games);
			owner.adapter.notifyDataSetChanged();
		}
	}
}

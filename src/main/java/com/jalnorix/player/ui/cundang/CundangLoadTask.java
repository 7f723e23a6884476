/*
 * Fetches the game with the given id from the server off the main thread and hands it to
 * CundangActivity.showGame.
 */
package com.jalnorix.player.ui.cundang;

import android.os.AsyncTask;

import com.google.gson.Gson;
import com.jalnorix.player.json.GameInfo;
import com.jalnorix.player.net.HttpHelper;

/**
 * Loads the game of CundangActivity by its id; nothing changes when it can't be had.
 */
class CundangLoadTask extends AsyncTask<Void, Void, GameInfo> {
	final CundangActivity owner;
	final int id;

	CundangLoadTask(CundangActivity owner, int id) {
		this.owner = owner;
		this.id = id;
	}

	@Override
	protected GameInfo doInBackground(Void... params) {
		String body = HttpHelper.get("/api/archive/games?id=" + id);
		GameInfo[] games = body == null ? null : new Gson().fromJson(body, GameInfo[].class);
		// The reply is an array and only its first game is used; a missing body, a null JSON value
		// and an empty array all give null.
		return games == null || games.length == 0 ? null : games[0];
	}

	@Override
	protected void onPostExecute(GameInfo game) {
		// On null nothing is shown, so the page stays empty with no error text.
		if (game != null) {
			owner.showGame(game);
		}
	}
}

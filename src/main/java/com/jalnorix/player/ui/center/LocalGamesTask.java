/*
 * AsyncTask that asks the shared GameInfoLoader for the local games off the main thread, then
 * swaps the list into the adapter on the UI thread.
 */
package com.jalnorix.player.ui.center;

import android.os.AsyncTask;

import com.jalnorix.player.json.AppInfo;
import com.jalnorix.player.ui.AppContext;

import java.util.List;

/**
 * Loads the local games into LocalGameView.
 */
class LocalGamesTask extends AsyncTask<Void, Void, List<AppInfo>> {
	final LocalGameView owner;

	LocalGamesTask(LocalGameView owner) {
		this.owner = owner;
	}

	@Override
	protected List<AppInfo> doInBackground(Void... params) {
		return AppContext.getInstance().gameInfoLoader.getLocalGames();
	}

	@Override
	protected void onPostExecute(List<AppInfo> games) {
		// The list is replaced whole, and notifying the adapter redraws the rows.
		owner.adapter.games = games;
		owner.adapter.notifyDataSetChanged();
	}
}

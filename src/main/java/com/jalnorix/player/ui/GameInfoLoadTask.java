/*
 * Reloads only the game data, without the app config, and announces it to the plugin lists by
 * broadcast.
 */
package com.jalnorix.player.ui;

import android.content.Intent;
import android.os.AsyncTask;

import com.jalnorix.player.net.GameInfoLoader;

/**
 * Loads the game data into a fresh loader, then puts it in the app's loader and tells the plugin
 * screens.
 */
class GameInfoLoadTask extends AsyncTask<Void, Void, Boolean> {
	final AppContext owner;
	final GameInfoLoader loader;

	GameInfoLoadTask(AppContext owner) {
		this.owner = owner;
		// A fresh loader keeps the background work away from the lists that adapters read on the
		// main thread.
		loader = new GameInfoLoader(owner);
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		return loader.loadAll();
	}

	@Override
	protected void onPostExecute(Boolean result) {
		// On failure the old data stays and no broadcast is sent.
		if (result) {
			owner.gameInfoLoader.update(loader);
			// A current app that was already chosen is kept; only an unset one takes the first
			// matched game.
			if (owner.appInfo == null) {
				owner.appInfo = loader.getCurrentApp();
			}
			owner.sendBroadcast(new Intent("com.liux.app.action.ChajianListView_Refresh")
					.setPackage(owner.getPackageName()));
		}
	}
}

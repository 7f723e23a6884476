/*
 * Runs the startup load. The app config is fetched first, and only if it arrives is the game data
 * loaded, both off the main thread. On success, the results go to AppContext in onPostExecute; on
 * failure, nothing in the app's data changes.
 */
package com.jalnorix.player.ui;

import android.content.Intent;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.jalnorix.player.json.AppConfig;
import com.jalnorix.player.net.GameInfoLoader;
import com.jalnorix.player.net.HttpHelper;

/**
 * Loads the app config and the home data (the installed games matched with the server's, and
 * the home lists) into a fresh loader, then hands them to the app on the main thread and sends
 * HomeGameListView_Refresh. A failed load sets noNetwork and lets the next home screen try again.
 */
class HomeLoadTask extends AsyncTask<Void, Void, Boolean> {
	final AppContext owner;
	final GameInfoLoader loader;
	AppConfig config;

	HomeLoadTask(AppContext owner) {
		this.owner = owner;
		loader = new GameInfoLoader(owner);
	}

	@Override
	protected void onPreExecute() {
		// Runs on the main thread before the background work, so screens see the search as under
		// way at once.
		AppContext.searchingGame = true;
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		try {
			// A failed GET gives a null body, which Gson turns into null. A malformed reply throws
			// and is caught. Both leave config null.
			config = new Gson().fromJson(HttpHelper.get("/api/home/config"), AppConfig.class);
		} catch (RuntimeException e) {
			config = null;
		}
		// The && skips loadAll when the config is missing, so no game data is fetched in that
		// case.
		return config != null && loader.loadAll();
	}

	@Override
	protected void onPostExecute(Boolean loaded) {
		AppContext.searchingGame = false;
		AppContext.noNetwork = !loaded;
		if (!loaded) {
			// Cleared so that the next home screen calls start again.
			AppContext.started = false;
			return;
		}
		owner.gameInfoLoader.update(loader);
		if (owner.appInfo == null) {
			owner.appInfo = loader.getCurrentApp();
		}
		owner.appConfig = config;
		// The chat rooms are taken from this same config, which the load guarantees is not null.
		owner.chatroomManager.setChatrooms(config.chatrooms);
		owner.showAdImages();
		owner.sendBroadcast(new Intent("com.example.app.action.HomeGameListView_Refresh")
				.setPackage(owner.getPackageName()));
	}
}

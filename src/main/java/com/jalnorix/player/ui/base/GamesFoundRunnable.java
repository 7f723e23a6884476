/*
 * Main-thread half of ResumeThread's game search. It always clears the shared searchingGame flag
 * that ResumeThread set, even when nothing was found, so a later resume can search again.
 */
package com.jalnorix.player.ui.base;

import android.content.Intent;

import com.jalnorix.player.net.GameInfoLoader;
import com.jalnorix.player.ui.AppContext;

/**
 * ResumeThread's result on the main thread: the app takes the games found and the home screen
 * is told.
 */
class GamesFoundRunnable implements Runnable {
	final GameInfoLoader loader;
	final boolean found;

	GamesFoundRunnable(GameInfoLoader loader, boolean found) {
		this.loader = loader;
		this.found = found;
	}

	@Override
	public void run() {
		AppContext app = AppContext.getInstance();
		AppContext.searchingGame = false;
		if (found) {
			app.gameInfoLoader.update(loader);
			// appInfo is filled only when it is empty, so a current app that is already set is
			// kept.
			if (app.appInfo == null) {
				app.appInfo = loader.getCurrentApp();
			}
			app.sendBroadcast(new Intent("com.example.app.action.HomeGameListView_Refresh")
					.setPackage(app.getPackageName()));
		}
	}
}

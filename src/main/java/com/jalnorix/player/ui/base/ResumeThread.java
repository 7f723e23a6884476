/*
 * Background half of the resume-time game search. It runs loadAll off the main thread and hands
 * the loader and its result to GamesFoundRunnable on the UI thread.
 */
package com.jalnorix.player.ui.base;

import com.jalnorix.player.net.GameInfoLoader;
import com.jalnorix.player.ui.AppContext;

/**
 * On every return to the home screen the installed games are matched with the server's again, as
 * a game may have been installed or removed meanwhile. Until the first home data load is done,
 * that load does it.
 */
class ResumeThread extends Thread {
	final HomeActivity owner;

	ResumeThread(HomeActivity owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		AppContext app = AppContext.getInstance();
		// A null appConfig means the first home load has not finished. searchingGame skips this
		// run while an earlier search's result is still waiting to be applied.
		if (app.appConfig == null || AppContext.searchingGame) {
			return;
		}
		AppContext.searchingGame = true;
		GameInfoLoader loader = new GameInfoLoader(app);
		boolean found = loader.loadAll();
		owner.runOnUiThread(new GamesFoundRunnable(loader, found));
	}
}

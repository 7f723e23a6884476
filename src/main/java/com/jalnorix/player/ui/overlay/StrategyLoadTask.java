/*
 * On a background thread, fetches the strategy channels of the game that was current when the task
 * was built. Then, on the UI thread, it stores them on that game and tells the loading panel
 * through its handler, or shows a network error toast. The panel gets the list only through
 * game.strategies, so the store must come before message 312.
 */
package com.jalnorix.player.ui.overlay;

import android.os.AsyncTask;

import com.jalnorix.player.R;
import com.jalnorix.player.json.ChannelInfo;
import com.jalnorix.player.json.GameInfo;
import com.jalnorix.player.net.ChannelModel;
import com.jalnorix.player.ui.AppContext;
import com.jalnorix.player.util.MessageUtil;

import java.util.List;

/**
 * Loads the current game's strategy channels; then the panel shows them (312).
 */
class StrategyLoadTask extends AsyncTask<Void, Void, List<ChannelInfo>> {
	final LoadingPanel panel;
	final GameInfo game;

	StrategyLoadTask(LoadingPanel panel) {
		this.panel = panel;
		// The game is taken here, not in doInBackground, so the result lands on this game even if
		// the current game changes while it loads.
		this.game = AppContext.getInstance().appInfo.getGameInfo();
	}

	@Override
	protected List<ChannelInfo> doInBackground(Void... params) {
		return ChannelModel.loadStrategies(game);
	}

	@Override
	protected void onPostExecute(List<ChannelInfo> result) {
		// A null list is the failure case, and game.strategies then keeps its old value; an empty
		// list counts as success.
		if (result != null) {
			game.strategies = result;
			panel.handler.sendEmptyMessage(312);
		} else {
			MessageUtil.showToast(panel.context,
					panel.context.getString(R.string.error_network));
		}
	}
}

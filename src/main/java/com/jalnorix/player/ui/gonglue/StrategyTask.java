/*
 * Runs one of three loads off the main thread and applies the outcome to StrategyFragment on the
 * main thread. The mode, the model and the game are taken at construction, so the task works on
 * the model that was current when it was created.
 */
package com.jalnorix.player.ui.gonglue;

import android.content.Context;
import android.os.AsyncTask;

import com.jalnorix.player.R;
import com.jalnorix.player.json.ChannelInfo;
import com.jalnorix.player.json.GameInfo;
import com.jalnorix.player.net.ChannelModel;
import com.jalnorix.player.ui.AppContext;
import com.jalnorix.player.util.MessageUtil;

import java.util.List;

/**
 * The strategy tab's loading: the game's channels, a channel's first page, or its next page.
 */
class StrategyTask extends AsyncTask<Void, Void, Boolean> {
	static final int STRATEGIES = 0;
	static final int REFRESH = 1;
	static final int MORE = 2;

	final StrategyFragment owner;
	final int what;
	final ChannelModel model;
	final GameInfo game;
	private List<ChannelInfo> strategies;

	StrategyTask(StrategyFragment owner, int what) {
		this.owner = owner;
		this.what = what;
		this.model = owner.model;
		// Read on the main thread for every mode, so AppContext.appInfo must be set even though
		// only STRATEGIES uses game.
		this.game = AppContext.getInstance().appInfo.getGameInfo();
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		if (what == STRATEGIES) {
			strategies = ChannelModel.loadStrategies(game);
			return strategies != null;
		}
		return what == REFRESH ? model.refresh() : model.loadMore();
	}

	@Override
	protected void onPostExecute(Boolean ok) {
		Context context = owner.getActivity();
		// A null activity means the fragment was detached while the task ran; then nothing is
		// touched.
		if (context == null) {
			return;
		}
		if (what == STRATEGIES) {
			if (ok) {
				// Stored on the shared GameInfo, where the adapter reads it, so the notify that
				// follows shows the new channels.
				game.strategies = strategies;
				owner.strategyAdapter.notifyDataSetChanged();
			} else {
				MessageUtil.showToast(context, R.string.error_network);
			}
			return;
		}
		if (what == REFRESH) {
			owner.articleList.onRefreshComplete();
		} else {
			owner.articleList.onLoadMoreComplete();
		}
		if (!ok) {
			MessageUtil.showToast(context, what == MORE ? R.string.error_load_more
					: R.string.error_network);
			return;
		}
		owner.channelAdapter.notifyDataSetChanged();
		if (what == MORE) {
			// After a page, loadedCount tells how many articles arrived: 20 gives the load_count
			// text with 20, while 0 gives load_done.
			MessageUtil.showToast(context, model.loadedCount > 0 ? context.getString(
					R.string.load_count, model.loadedCount) : context.getString(R.string.load_done));
		}
	}
}

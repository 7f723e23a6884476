/*
 * canRefresh runs in the background; back on the main thread its answer picks between
 * panel.refreshData and the list's empty state.
 */
package com.jalnorix.player.ui.overlay;

import android.os.AsyncTask;

/**
 * Starts a chosen channel: a channel the model can load gets its first page (refreshData),
 * any other shows the empty state.
 */
class ChannelDataTask extends AsyncTask<Void, Void, Boolean> {
	final ChannelPanel panel;

	ChannelDataTask(ChannelPanel panel) {
		this.panel = panel;
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		return panel.channelModel.canRefresh();
	}

	@Override
	protected void onPostExecute(Boolean result) {
		if (result) {
			panel.refreshData();
		} else {
			panel.listView.setEmptyState();
		}
	}
}

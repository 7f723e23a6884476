/*
 * Runs channelModel.refresh in the background; on success it notifies the panel's adapter and
 * shows the empty state when the articles list is empty, and on failure it only toasts.
 */
package com.jalnorix.player.ui.overlay;

import android.os.AsyncTask;

import com.jalnorix.player.R;
import com.jalnorix.player.util.MessageUtil;

/**
 * Loads the channel's first page into the list.
 */
class RefreshDataTask extends AsyncTask<Void, Void, Boolean> {
	final ChannelPanel panel;

	RefreshDataTask(ChannelPanel panel) {
		this.panel = panel;
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		return panel.channelModel.refresh();
	}

	@Override
	protected void onPostExecute(Boolean result) {
		if (!result) {
			MessageUtil.showToast(panel.context,
					panel.context.getString(R.string.error_network));
			return;
		}
		panel.adapter.notifyDataSetChanged();
		if (panel.channelModel.articles.isEmpty()) {
			panel.listView.setEmptyState();
		}
	}
}

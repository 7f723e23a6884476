/*
 * Handles pull-to-refresh for LatestPluginsView. The background step returns 1 on a successful
 * refresh, -1 when it fails and 0 when offline, and the UI step reacts to each.
 */
package com.jalnorix.player.ui.chajian;

import android.os.AsyncTask;

import com.jalnorix.player.R;
import com.jalnorix.player.util.MessageUtil;

class LatestPluginsRefreshTask extends
		AsyncTask<Void, Void, Integer> {
	final LatestPluginsView owner;

	LatestPluginsRefreshTask(LatestPluginsView owner) {
		this.owner = owner;
	}

	@Override
	protected Integer doInBackground(Void... params) {
		if (owner.pluginSource.isOnline()) {
			if (owner.pluginSource.refreshPlugins()) { // 刷新成功
				return 1;
			} else { // 刷新失败
				return -1;
			}
		} else { // 无网络
			return 0;
		}
	}

	@Override
	protected void onPostExecute(Integer result) {
		// Called before the switch so the refresh state ends in every case.
		owner.listView.onRefreshComplete();

		switch (result) {
		case -1: // 刷新失败
			MessageUtil.showToast(owner.context, owner.context.getString(R.string.refresh_failed));
			break;
		case 0: // 无网络
			// Offline leaves the adapter untouched and only switches the list to its empty state.
			owner.listView.setEmptyState();
			break;
		case 1: // 刷新成功
			owner.adapter.notifyDataSetChanged();
			break;
		}
	}
}

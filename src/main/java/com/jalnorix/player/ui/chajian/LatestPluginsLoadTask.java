/*
 * Fetches plugins for LatestPluginsView off the UI thread. On success it redraws the list and
 * updates its visibility; a failed fetch changes nothing on screen.
 */
package com.jalnorix.player.ui.chajian;

import android.os.AsyncTask;

class LatestPluginsLoadTask extends AsyncTask<Void, Void, Boolean> {

	final LatestPluginsView owner;

	LatestPluginsLoadTask(LatestPluginsView owner) {
		this.owner = owner;
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		return owner.pluginSource.fetch();
	}

	@Override
	protected void onPostExecute(Boolean result) {
		if (result) { // 加载数据至ListView
			owner.adapter.notifyDataSetChanged();
			owner.updateVisibility();
		}
	}
}

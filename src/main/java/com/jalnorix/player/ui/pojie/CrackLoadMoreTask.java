/*
 * Runs the plugin manager's refreshPlugins off the main thread, then on the main thread ends the
 * list's refresh state and reports the outcome. A false result shows a no-data message. A true
 * result redraws the list and shows the manager's newCount of new items, or shows a nothing-new
 * message when that count is zero.
 */
package com.jalnorix.player.ui.pojie;

import android.os.AsyncTask;

import com.jalnorix.player.R;
import com.jalnorix.player.util.MessageUtil;

/**
 * Background step for a pull-to-refresh request. The result is whatever refreshPlugins returns.
 */
class CrackLoadMoreTask extends AsyncTask<Void, Void, Boolean> {
	final CrackPanel owner;

	CrackLoadMoreTask(CrackPanel crackPanel) {
		this.owner = crackPanel;
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		return owner.dataManager.refreshPlugins();
	}

	@Override
	protected void onPostExecute(Boolean result) {
		this.owner.listView.onRefreshComplete();
		if (!result) {
			MessageUtil.showMessage(this.owner.context,
					this.owner.context.getString(R.string.refresh_no_data));
		} else {
			// check new loading data status
			if (this.owner.dataManager.newCount > 0) {
				this.owner.adapter.notifyDataSetChanged();
				MessageUtil.showMessage(
						this.owner.context,
						this.owner.context
								.getString(R.string.loadmore_info_format,
										this.owner.dataManager.newCount));
			} else
				// no new data
				MessageUtil.showMessage(this.owner.context, this.owner.context
						.getString(R.string.load_no_data));
		}
	}
}

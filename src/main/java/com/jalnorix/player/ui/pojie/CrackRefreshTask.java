package com.jalnorix.player.ui.pojie;

import android.os.AsyncTask;

import com.jalnorix.player.R;
import com.jalnorix.player.util.MessageUtil;

/**
 * Background step for a load-more request. Result codes: 1 means a page loaded, -1 means the
 * load failed, 0 means there is nothing more to load.
 */
class CrackRefreshTask extends AsyncTask<Void, Void, Integer> {
	final CrackPanel owner;

	CrackRefreshTask(CrackPanel crackPanel) {
		this.owner = crackPanel;
	}

	@Override
	protected Integer doInBackground(Void... params) {
		if (owner.dataManager.hasMore()) {
			if (owner.dataManager.fetch())
				return 1;
			else
				return -1;
		} else
			return 0;
	}

	@Override
	protected void onPostExecute(Integer result) {
		// The loading indicator is cleared before any result branch, including the failure case.
		this.owner.listView.onLoadMoreComplete();
		switch (result) {
		case 0:
			this.owner.listView.setNoMore();
			break;
		case -1:
			// update failed
			MessageUtil.showMessage(
					this.owner.context,
					this.owner.context
							.getString(R.string.refresh_install_failed));
			break;
		case 1:
			// refresh newest data
			this.owner.adapter.notifyDataSetChanged();
			break;
		default:
			break;
		}
	}
}

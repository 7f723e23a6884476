/*
 * Runs a load-more fetch for LatestPluginsView and reports the outcome as a toast.
 */
package com.jalnorix.player.ui.chajian;

import android.os.AsyncTask;

import com.jalnorix.player.R;
import com.jalnorix.player.util.MessageUtil;

class LatestPluginsMoreTask extends AsyncTask<Void, Void, Boolean> {
	final LatestPluginsView owner;

	LatestPluginsMoreTask(LatestPluginsView owner) {
		this.owner = owner;
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		return owner.pluginSource.fetch();
	}

	@Override
	protected void onPostExecute(Boolean result) {
		// Ends the load-more state first, whatever the result, so the list does not stay waiting.
		owner.listView.onLoadMoreComplete();

		if (!result) { // 加载数据失败
			MessageUtil.showToast(owner.context, owner.context
					.getString(R.string.load_more_error));
		} else { // 加载数据成功
			// newCount comes from the fetch just made. For example, 4 new plugins redraws the list
			// and toasts load_success with 4, while 0 only toasts load_all.
			if (owner.pluginSource.newCount > 0) { // 有新的数据
				owner.adapter.notifyDataSetChanged();
				MessageUtil.showToast(
						owner.context,
						owner.context.getString(R.string.load_success,
								owner.pluginSource.newCount));
			} else { // 无新的数据
				MessageUtil.showToast(owner.context,
						owner.context.getString(R.string.load_all));
			}
		}
	}
}

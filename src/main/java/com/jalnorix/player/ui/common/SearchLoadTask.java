/*
 * Loads the next page of search results off the UI thread and reports back to SearchActivity. The
 * background step returns a code that the UI step maps to an action: 1 refreshes the adapter, -1
 * shows the search_no_more toast, and 0 marks the list as having no more pages.
 */
package com.jalnorix.player.ui.common;

import android.os.AsyncTask;

import com.jalnorix.player.R;
import com.jalnorix.player.util.LogUtil;

class SearchLoadTask extends AsyncTask<Void, Void, Integer> {
	final SearchActivity activity;
	
	SearchLoadTask(SearchActivity activity){
		this.activity = activity;
	}

	/**
	 * The code is 0 when searchData has no more pages, 1 when loadMore succeeds and -1 when it
	 * fails.
	 */
	protected Integer runInBackground(Void... params) {
		if (activity.searchData.hasMore()) {
			if (activity.searchData.loadMore()) {
				return 1;
			} else {
				return -1;
			}
		}
		return 0;
	}

	protected void showResult(Integer result) {
		// Runs first in every case, so the load-more state ends even when nothing new arrived.
		activity.resultListView.onLoadMoreComplete();
		LogUtil.d("SearchActivity", "" + result);
		switch (result) {
		case -1:
			activity.showToast(activity.getString(R.string.search_no_more));
			break;
		case 0:
			activity.resultListView.setNoMore();
			break;
		case 1:
			activity.resultAdapter.notifyDataSetChanged();
			break;

		default:
			break;
		}
	}

	@Override
	protected Integer doInBackground(Void... params) {
		return runInBackground(params);
	}

	@Override
	protected void onPostExecute(Integer result) {
		showResult(result);
	}

}

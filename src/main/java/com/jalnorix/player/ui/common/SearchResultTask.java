/*
 * Runs a new search through activity.searchData off the UI thread, then on the UI thread ends the
 * list refresh and reports by toast. The toast is a failure notice, a no-result notice, or the
 * result total after the adapter is refreshed.
 */
package com.jalnorix.player.ui.common;

import android.os.AsyncTask;

import com.jalnorix.player.R;

class SearchResultTask extends AsyncTask<Void, Void, Boolean>{
	
	final SearchActivity activity;
	
	SearchResultTask(SearchActivity activity){
		this.activity = activity;
	}

	protected Boolean runInBackground(Void... params) {
		return activity.searchData.search();
	}

	protected void showResult(Boolean result) {
		// Done before the result check, so the refresh also stops after a failed search.
		activity.resultListView.onRefreshComplete();
		if (!result) {
			activity.showToast(activity.getString(R.string.search_failure));
		} else {
			// A successful search with total 0 shows the no-result toast and leaves the adapter
			// unnotified.
			if (activity.searchData.total > 0) {
				activity.resultAdapter.notifyDataSetChanged();
				activity.showToast(activity.getString(R.string.search_result_tip, activity.searchData.total));
			} else {
				activity.showToast(activity.getString(R.string.search_no_result));
			}
		}
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		return runInBackground(params);
	}

	@Override
	protected void onPostExecute(Boolean result) {
		showResult(result);
	}

}

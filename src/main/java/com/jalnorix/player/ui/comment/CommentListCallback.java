/*
 * Handles the first load of the comment list: a non-null result replaces the activity's list and
 * the adapter's. The views are updated either way, so a failed first load leaves the empty layout
 * showing.
 */
package com.jalnorix.player.ui.comment;

import com.jalnorix.player.callback.ResultCallback;
import com.jalnorix.player.json.CommentListDataJson;

class CommentListCallback implements ResultCallback {

	final CommentActivity activity;

	CommentListCallback(CommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(Object result) {
		CommentListDataJson json = (CommentListDataJson) result;
		if (json != null) {
			activity.comments = json.List;

			activity.adapter.setComments(activity.comments);
			activity.adapter.notifyDataSetChanged();
		}

		activity.updateViews();
	}

}

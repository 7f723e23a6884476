/*
 * Handles a pull-to-refresh reply. It always ends the refresh indicator first. On success it
 * counts the fetched comments whose ids are not already shown, toasts that count, and then
 * replaces the shown list with the fetched one. A null result only shows the load-failed toast and
 * leaves the list unchanged.
 */
package com.jalnorix.player.ui.comment;

import com.jalnorix.player.R;
import com.jalnorix.player.callback.ResultCallback;
import com.jalnorix.player.json.CommentJson;
import com.jalnorix.player.json.CommentListDataJson;
import com.jalnorix.player.util.MessageUtil;

class RefreshCallback implements ResultCallback {

	final CommentActivity activity;

	RefreshCallback(CommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(Object result) {
		activity.commentList.onRefreshComplete();

		if (result == null) {
			MessageUtil.showToast(activity.context, R.string.load_failed);
		} else {
			CommentListDataJson json = (CommentListDataJson) result;

			int newCount = 0;
			// Compares every fetched id against every shown id. Example: shown ids 5, 4, 3 and
			// fetched ids 7, 6, 5, 4 give newCount 2.
			for (CommentJson fetched : json.List) {
				boolean isNew = true;
				for (CommentJson shown : activity.comments) {
					if (fetched.Id == shown.Id) {
						isNew = false;
					}
				}
				if (isNew) {
					newCount++;
				}
			}

			if (newCount > 0) {
				String message = String.format(
						activity.context.getString(R.string.comment_has_updated),
						newCount);
				MessageUtil.showToast(activity.context, message);
			} else {
				MessageUtil.showToast(activity.context, R.string.comment_has_no_update);
			}

			// Cleared and refilled in place, so the activity and the adapter keep working on the
			// same list object.
			activity.comments.clear();
			activity.comments.addAll(json.List);
			activity.adapter.setComments(activity.comments);
			activity.adapter.notifyDataSetChanged();
		}
	}

}

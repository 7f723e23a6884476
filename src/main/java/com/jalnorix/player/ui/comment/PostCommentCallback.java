/*
 * When postComment returns a CommentJson, clears the input, puts the new comment first, scrolls to
 * the top and toasts success. A null result only shows a failure toast and keeps the typed text.
 */
package com.jalnorix.player.ui.comment;

import com.jalnorix.player.callback.ResultCallback;
import com.jalnorix.player.json.CommentJson;
import com.jalnorix.player.util.MessageUtil;

class PostCommentCallback implements ResultCallback {

	final CommentActivity activity;

	PostCommentCallback(CommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(Object result) {
		CommentJson json = (CommentJson) result;
		if (json != null) {
			activity.commentInput.setText("");

			// Inserting at index 0 keeps the newest comment first. The updateViews call then
			// leaves the empty layout if this was the first comment.
			activity.comments.add(0, json);
			activity.adapter.setComments(activity.comments);
			activity.adapter.notifyDataSetChanged();
			activity.commentList.setSelection(0);
			activity.updateViews();

			MessageUtil.showToast(activity.context, "评论成功");
		} else {
			MessageUtil.showToast(activity.context, "评论失败，请检查网络");
		}
	}

}

/*
 * Sends the typed text as a comment on the current item, but only with a signed-in user. Otherwise
 * it opens login and sends nothing. The reply goes to the activity's postCallback.
 */
package com.jalnorix.player.ui.comment;

import android.view.View;

import com.jalnorix.player.ui.AppContext;

class PostCommentClickListener implements View.OnClickListener {

	final CommentActivity activity;

	PostCommentClickListener(CommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (AppContext.getInstance().getUserInfo() == null) {
			AppContext.startLogin(activity.context);
			return;
		}

		// Read at click time, so it is whatever the field holds at that moment.
		String content = activity.commentInput.getText().toString();
		activity.commentService.postComment(activity.plugin.id, content, activity.postCallback);

	}

}

package com.jalnorix.player.widget;

import com.jalnorix.player.callback.ResultCallback;
import com.jalnorix.player.util.MessageUtil;

// TEMP(issue 6): owner issue 3
/** Closes the comment dialog and says how the post went. */
class CommentCallback implements ResultCallback {
	final CommentSubmitListener owner;

	CommentCallback(CommentSubmitListener owner) {
		this.owner = owner;
	}

	@Override
	public void onResult(Object result) {
		owner.owner.dismiss();
		MessageUtil.showToast(owner.owner.context, result != null ? "评论成功" : "评论失败");
	}
}

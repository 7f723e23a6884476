/*
 * Result handler for a comment post, reaching the dialog through its CommentSubmitListener's
 * owner. A non-null result counts as success and null as failure, and the dialog closes in both
 * cases.
 */
package com.jalnorix.player.widget;

import com.jalnorix.player.callback.ResultCallback;
import com.jalnorix.player.util.MessageUtil;

/**
 * Closes the comment dialog once the post is done, telling how it went.
 */
class CommentCallback implements ResultCallback {
	final CommentSubmitListener owner;

	CommentCallback(CommentSubmitListener owner) {
		this.owner = owner;
	}

	@Override
	public void onResult(Object result) {
		owner.owner.dismiss();
		MessageUtil.showToast(owner.owner.context, result != null ? "评论成功" : "评论失败，请检查网络");
	}
}

package com.jalnorix.bbs.ui.user;

import com.jalnorix.bbs.http.callback.ResponseCallback;
import com.jalnorix.bbs.http.response.MessageListResponse;

/**
 * Hands a conversation reply to MsgPrivateDetailActivity.showMessages, which deals with the null
 * and error cases; the cast also lets null through.
 */
class ConversationCallback implements ResponseCallback {

	final MsgPrivateDetailActivity activity;

	ConversationCallback(MsgPrivateDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(Object obj) {
		activity.showMessages((MessageListResponse) obj);
	}
}

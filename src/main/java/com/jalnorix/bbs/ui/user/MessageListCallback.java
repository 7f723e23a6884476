package com.jalnorix.bbs.ui.user;

import com.jalnorix.bbs.http.callback.ResponseCallback;
import com.jalnorix.bbs.http.response.MessageListResponse;

/**
 * Hands one list reply to MessageActivity.showMessages together with the page index it was built
 * for: 0 for system messages, 1 for private ones.
 */
class MessageListCallback implements ResponseCallback {

	final MessageActivity activity;
	final int page;

	MessageListCallback(MessageActivity activity, int page) {
		this.activity = activity;
		this.page = page;
	}

	@Override
	public void onResult(Object obj) {
		activity.showMessages(page, (MessageListResponse) obj);
	}
}

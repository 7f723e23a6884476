/*
 * Turns the user reply into the page. A null reply or a non-zero ResultCode shows a toast and
 * leaves the views as they were, while ResultCode 0 fills the page and sets the app-wide unread
 * count.
 */
package com.jalnorix.bbs.ui.user;

import com.jalnorix.bbs.common.AppState;
import com.jalnorix.bbs.common.AppUtils;
import com.jalnorix.bbs.http.callback.ResponseCallback;
import com.jalnorix.bbs.http.response.UserInfoResponse;

class UserInfoLoadCallback implements ResponseCallback {

	final UserInfoActiviy activity;

	UserInfoLoadCallback(UserInfoActiviy activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(Object obj) {
		UserInfoResponse r = (UserInfoResponse) obj;
		if (r == null) {
			AppUtils.showToast(activity.context, "加载失败，请检查是否网络原因");
		} else if (r.ResultCode != 0) {
			AppUtils.showToast(activity.context, r.ResultDescripts);
		} else {
			activity.showUser(r);
			AppState.unreadMessages.setCount(r.Profile.UnreadCount);
			AppState.unreadMessages.update();
		}
	}
}

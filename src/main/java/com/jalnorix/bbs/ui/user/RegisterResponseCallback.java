/*
 * Handles the register reply after dismissing the loading dialog. A null reply or a nonzero
 * ResultCode shows a toast and leaves the screen open. On success it saves the nickname, fills
 * AppState and resets the unread badge to 0.
 */
package com.jalnorix.bbs.ui.user;

import com.jalnorix.bbs.common.AppState;
import com.jalnorix.bbs.common.AppUtils;
import com.jalnorix.bbs.http.callback.ResponseCallback;
import com.jalnorix.bbs.http.response.UserInfoResponse;
import com.jalnorix.bbs.widget.LoadingDialog;
import com.jalnorix.lib.util.PreferenceHelper;

/**
 * A registered account is logged in as a password login is (LoginSuccess), then CloseLogin
 * closes the login screen and this screen closes.
 */
class RegisterResponseCallback implements ResponseCallback {

	final RegisterActivity activity;

	RegisterResponseCallback(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(Object obj) {
		UserInfoResponse r = (UserInfoResponse) obj;
		LoadingDialog.dismiss();
		if (r == null) {
			AppUtils.showToast(activity.context, "注册失败，请检查是否网络原因");
		} else if (r.ResultCode != 0) {
			AppUtils.showToast(activity.context, r.ResultDescripts);
		} else {
			PreferenceHelper.getInstance(activity.context).putString("loginUserName", r.Nickname);
			AppState.accessKey = r.AccessKey;
			AppState.isLoggedIn = true;
			// A new account starts with no unread messages, and update() pushes that 0 to the
			// badge.
			AppState.unreadMessages.setCount(0);
			AppState.unreadMessages.update();
			AppUtils.showToast(activity.context, "注册成功");
			activity.finish();
			// The broadcasts are sent after finish(). finish only schedules the close, so
			// activity.context can still send them here.
			AppUtils.sendBroadcast(activity.context, "com.jalnorix.bbs.action.LoginSuccess");
			AppUtils.sendBroadcast(activity.context, "com.jalnorix.bbs.action.CloseLogin");
		}
	}
}

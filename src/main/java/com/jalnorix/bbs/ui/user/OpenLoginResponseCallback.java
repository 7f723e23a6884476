/*
 * Handles the third-party login result in the same way as the password login. On success it saves
 * the nickname and access key, sets global login state, clears the unread count, finishes the
 * login screen and broadcasts login success.
 */
package com.jalnorix.bbs.ui.user;

import android.content.Context;

import com.jalnorix.bbs.common.AppState;
import com.jalnorix.bbs.common.AppUtils;
import com.jalnorix.bbs.http.callback.ResponseCallback;
import com.jalnorix.bbs.http.response.UserInfoResponse;
import com.jalnorix.bbs.widget.LoadingDialog;
import com.jalnorix.lib.util.PreferenceHelper;

class OpenLoginResponseCallback implements ResponseCallback {

	final OpenLoginReceiver receiver;
	final Context context;
	
	OpenLoginResponseCallback(OpenLoginReceiver receiver, Context context) {
		this.receiver = receiver;
		this.context = context;
	}

	@Override
	public void onResult(Object obj) {

		UserInfoResponse r = (UserInfoResponse) obj;

		LoadingDialog.dismiss();

		if (r != null) {

			if (r.ResultCode != 0) {//登陆失败

				AppUtils.showToast(context, r.ResultDescripts);
			} else {//登陆成功

				PreferenceHelper.getInstance(context).putString("loginUserName", r.Nickname);
				
				// Unlike the password login, the access key is saved here on every success; the
				// remember flag does not gate it.
				PreferenceHelper.getInstance(context).putString("AccessKey", r.AccessKey);

				AppUtils.log("ForumLoginActivity", r.Nickname);

				AppState.accessKey = r.AccessKey;
				AppState.isLoggedIn = true;
				//清空未读消息
				AppState.unreadMessages.setCount(0);
				AppState.unreadMessages.update();

				// Toasts, navigation and the broadcast use the context passed in by the receiver,
				// not the activity's own.
				AppUtils.showToast(context, "登录成功");
				
				// The login activity is reached through the receiver that created this callback.
				receiver.activity.finish();

				if (receiver.activity.navigateAfterLogin) {

					AppUtils.navigateTo(context, 0);
				}
				System.out.println("==================>发送二次成功广播");
				AppUtils.sendBroadcast(context, "com.jalnorix.bbs.action.LoginSuccess");
			}
		} else {//登录失败

			AppUtils.showToast(context, "登录失败，请检查是否网络原因");
		}
	}
}

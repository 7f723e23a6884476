package com.jalnorix.bbs.ui.user;

import com.jalnorix.bbs.common.AppUtils;
import com.jalnorix.bbs.http.callback.ResponseCallback;
import com.jalnorix.bbs.http.response.UserInfoResponse;
import com.jalnorix.bbs.widget.LoadingDialog;

/**
 * Dismisses the loading dialog first. On no reply or a nonzero ResultCode it shows a toast and
 * keeps the typed text. On success it clears the input and reloads the whole conversation through
 * loadMessages.
 */
class SendMessageCallback implements ResponseCallback {

	final MsgPrivateDetailActivity activity;

	SendMessageCallback(MsgPrivateDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(Object obj) {
		UserInfoResponse r = (UserInfoResponse) obj;
		LoadingDialog.dismiss();
		if (r == null) {
			AppUtils.showToast(activity.context, "发送失败，请检查是否网络原因");
		} else if (r.ResultCode != 0) {
			AppUtils.showToast(activity.context, r.ResultDescripts);
		} else {
			activity.messageInput.setText("");
			activity.loadMessages();
		}
	}
}

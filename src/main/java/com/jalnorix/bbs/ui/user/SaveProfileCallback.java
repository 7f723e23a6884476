package com.jalnorix.bbs.ui.user;

import android.app.Activity;
import android.content.Intent;

import com.jalnorix.bbs.common.AppUtils;
import com.jalnorix.bbs.http.callback.ResponseCallback;
import com.jalnorix.bbs.http.response.UserInfoResponse;
import com.jalnorix.bbs.widget.LoadingDialog;

/**
 * Dismisses the loading dialog first. On no reply or a nonzero ResultCode it shows a toast and
 * keeps the form open. On success it returns the reply, itself a UserInfo, as the "data" result
 * with RESULT_OK and closes the editor.
 */
class SaveProfileCallback implements ResponseCallback {

	final EditUserInfoActivity activity;

	SaveProfileCallback(EditUserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(Object obj) {
		UserInfoResponse r = (UserInfoResponse) obj;
		LoadingDialog.dismiss();
		if (r == null) {
			AppUtils.showToast(activity.context, "保存失败，请检查是否网络原因");
		} else if (r.ResultCode != 0) {
			AppUtils.showToast(activity.context, r.ResultDescripts);
		} else {
			AppUtils.showToast(activity.context, "保存成功");
			activity.setResult(Activity.RESULT_OK, new Intent().putExtra("data", r));
			activity.finish();
		}
	}
}

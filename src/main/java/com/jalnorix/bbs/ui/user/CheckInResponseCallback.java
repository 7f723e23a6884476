/*
 * Handles the check-in result by closing the loading dialog and showing a toast. On success it
 * also updates the activity's points label, refreshes the activity, hides the check-in view and
 * broadcasts the web check-in action.
 */
package com.jalnorix.bbs.ui.user;

import android.view.View;

import com.jalnorix.bbs.R;
import com.jalnorix.bbs.common.AppUtils;
import com.jalnorix.bbs.http.callback.ResponseCallback;
import com.jalnorix.bbs.http.response.UserInfoResponse;
import com.jalnorix.bbs.widget.LoadingDialog;

class CheckInResponseCallback implements ResponseCallback {

	final CheckInClickListener owner;

	CheckInResponseCallback(CheckInClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onResult(Object obj) {

		LoadingDialog.dismiss();

		UserInfoResponse r = (UserInfoResponse) obj;
		// A null response counts as failure, and so does any nonzero ResultCode; only ResultCode 0
		// takes the success branch.
		if (r == null || r.ResultCode != 0) {
			AppUtils.showToast(owner.activity.context, owner.activity.getString(R.string.userinfo_sign_error));
		} else {
			// On success, the points label is set from the cached userInfo.Point plus the 10
			// check-in points, not from anything in the response.
			AppUtils.showToast(owner.activity.context, "签到成功");

			//积分+10
			owner.activity.pointText.setText(owner.activity.userInfo.Point + 10 + "");
			owner.activity.refreshAfterCheckIn();
			//签到隐藏
			owner.activity.checkInView.setVisibility(View.GONE);
			// This notifies any receivers registered for the web check-in action that a check-in
			// succeeded.
			AppUtils.sendBroadcast(owner.activity.context, "com.jalnorix.bbs.action.WebCheckinMain");
		}
	}

}

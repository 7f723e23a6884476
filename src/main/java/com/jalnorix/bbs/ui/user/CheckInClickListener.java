/*
 * Handles a tap on the check-in control: it shows a loading dialog and then asks the activity's
 * user processor to check in.
 */
package com.jalnorix.bbs.ui.user;

import android.view.View;

import com.jalnorix.bbs.widget.LoadingDialog;

class CheckInClickListener implements View.OnClickListener {

	final UserInfoActiviy activity;

	CheckInClickListener(UserInfoActiviy activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		LoadingDialog.show(v, "操作中");
		// The callback is built on this listener, and it reaches the activity back through the
		// listener's activity field.
		activity.userProcessor.checkIn(new CheckInResponseCallback(this));
	}

}

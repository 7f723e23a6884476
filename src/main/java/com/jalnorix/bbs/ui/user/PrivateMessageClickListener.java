/*
 * Opens the private-message detail screen for the profile being viewed, passing the activity's
 * userInfo as the toUser extra.
 */
package com.jalnorix.bbs.ui.user;

import android.content.Intent;
import android.view.View;

class PrivateMessageClickListener implements View.OnClickListener {

	final UserInfoActiviy activity;

	PrivateMessageClickListener(UserInfoActiviy activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		Intent intent = new Intent(activity.context, MsgPrivateDetailActivity.class);
		intent.putExtra("toUser",
				activity.userInfo);
		activity.startActivity(intent);
	}
}

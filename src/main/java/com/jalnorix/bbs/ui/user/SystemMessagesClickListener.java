/*
 * Opens the message screen when its view is clicked, using the user page it was built with as both
 * context and starter.
 */
package com.jalnorix.bbs.ui.user;

import android.content.Intent;
import android.view.View;

class SystemMessagesClickListener implements View.OnClickListener {

	final UserInfoActiviy activity;

	SystemMessagesClickListener(UserInfoActiviy activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity.context, MessageActivity.class));
	}
}

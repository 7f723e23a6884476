/*
 * Starts logout on tap: it shows a loading dialog and calls the user processor with a callback
 * tied to this listener.
 */
package com.jalnorix.bbs.ui.user;

import android.view.View;

import com.jalnorix.bbs.widget.LoadingDialog;

class LogoutClickListener implements View.OnClickListener {
	
	final UserInfoActiviy activity;
	
	LogoutClickListener(UserInfoActiviy activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {

		LoadingDialog.show(v, "退出中");
		activity.userProcessor.logout(new LogoutResponseCallback(this));
	}
	
}

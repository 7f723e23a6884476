/*
 * When the comment input is tapped with no user signed in, opens the login screen. With a user
 * signed in it does nothing, and the field behaves normally.
 */
package com.jalnorix.player.ui.comment;

import android.view.View;

import com.jalnorix.player.ui.AppContext;

class LoginCheckClickListener implements View.OnClickListener {

	final CommentActivity activity;

	LoginCheckClickListener(CommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// 获取当前用户信息
		if (AppContext.getInstance().getUserInfo() == null) {
			AppContext.startLogin(activity.context);
		}
	}

}

/*
 * Click handler that goes through UserMenuFragment: the fragment's login check chooses between its
 * login screen and starting UserInfoActiviy from the fragment's activity.
 */
package com.jalnorix.player.ui.base;

import android.content.Intent;
import android.view.View;

import com.jalnorix.bbs.ui.user.UserInfoActiviy;

/**
 * The avatar: the login screen for a logged-out user, else the user's page.
 */
class AvatarClickListener implements View.OnClickListener {
	final UserMenuFragment owner;

	AvatarClickListener(UserMenuFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (!owner.isLoggedIn()) {
			owner.openLogin();
			return;
		}
		owner.activity.startActivity(new Intent(owner.activity, UserInfoActiviy.class));
	}
}

/*
 * Adds nothing to UserInfoLoadTask, so the same fetch and merge run for its owner.
 */
package com.jalnorix.player.ui.base;

/**
 * The user tab's panel fetches the user's profile as the right menu does.
 */
class UserInfoRefreshTask extends UserInfoLoadTask {

	UserInfoRefreshTask(UserMenuFragment owner) {
		super(owner);
	}
}

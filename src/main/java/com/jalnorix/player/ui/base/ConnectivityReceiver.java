/*
 * Broadcast handler for HomeActivity. It reads the shared AppContext state and pushes it into the
 * title bar's avatar and both user panels, the right menu and the user tab's fragment.
 */
package com.jalnorix.player.ui.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnorix.player.R;
import com.jalnorix.player.ui.AppContext;

/**
 * Home data loaded or user changed: once the home data has come, the load-failed dialog is no
 * longer due; the title bar's avatar and the user panels show the current user.
 */
class ConnectivityReceiver extends BroadcastReceiver {
	final HomeActivity owner;

	ConnectivityReceiver(HomeActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// A non-null appConfig marks that home data has arrived, so awaitingData is cleared; this
		// receiver never sets it back.
		if (AppContext.getInstance().appConfig != null) {
			owner.awaitingData = false;
		}
		// The real avatar needs both a login and a loaded Profile. Otherwise the default avatar
		// shows, even for a logged-in user whose profile has not been fetched yet.
		if (owner.rightMenu.isLoggedIn() && AppContext.getInstance().adConfig.userInfo.Profile != null) {
			ImageLoader.getInstance().displayImage(
					AppContext.getInstance().adConfig.userInfo.Profile.Avatar, owner.avatarView,
					owner.imageOptions);
		} else {
			owner.avatarView.setImageResource(R.drawable.default_avatar);
		}
		owner.rightMenu.refreshUserInfo();
		Fragment userTab = owner.fragmentManager.findFragmentByTag(owner
				.getString(R.string.menu_user));
		// The user tab is looked up by its menu title tag. It is refreshed only when it exists and
		// has a view, so a tab that was never created or has had its view torn down is skipped.
		if (userTab != null && userTab.getView() != null) {
			((UserMenuFragment) userTab).refreshUserInfo();
		}
	}
}

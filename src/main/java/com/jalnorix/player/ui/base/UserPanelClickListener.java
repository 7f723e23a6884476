/*
 * Click handler that asks HomeActivity's side menu to select the user item. It passes the user
 * menu title, the same string that tags the user tab fragment.
 */
package com.jalnorix.player.ui.base;

import android.view.View;

import com.jalnorix.player.R;

/**
 * The title bar's user panel opens the user tab, as the side menu's item does.
 */
class UserPanelClickListener implements View.OnClickListener {
	final HomeActivity owner;

	UserPanelClickListener(HomeActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.sideMenu.selectItem(R.id.item_info, owner.getString(R.string.menu_user));
	}
}

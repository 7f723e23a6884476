/*
 * Click handler that delegates to HomeActivity's sliding menu; the menu's toggle decides between
 * opening and closing.
 */
package com.jalnorix.player.ui.base;

import android.view.View;

/**
 * The title bar's menu button opens the side menu, or closes it when it shows.
 */
class MenuButtonClickListener implements View.OnClickListener {
	final HomeActivity owner;

	MenuButtonClickListener(HomeActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.slidingMenu.toggle();
	}
}

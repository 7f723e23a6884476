/*
 * Opens HomeActivity's ad overlay when the side menu's ad button is tapped.
 */
package com.jalnorix.player.ui.base;

import android.view.View;

class SideMenuAdClickListener implements View.OnClickListener {

	final SideMenu owner;

	SideMenuAdClickListener(SideMenu owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		((HomeActivity)owner.activity).showAdOverlay();
	}
}

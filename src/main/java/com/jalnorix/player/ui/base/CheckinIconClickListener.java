/*
 * A subclass with no overrides, so the icon and the button share one gate and one dialog.
 */
package com.jalnorix.player.ui.base;

/**
 * The check-in icon does what the check-in button does.
 */
class CheckinIconClickListener extends CheckinButtonClickListener {

	CheckinIconClickListener(UserMenuFragment owner) {
		super(owner);
	}
}

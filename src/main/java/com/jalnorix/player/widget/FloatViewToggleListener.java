/*
 * Toggles the stored flag for the floating-view settings dialog, and swaps the background of the
 * dialog's link image to match.
 */
package com.jalnorix.player.widget;

import android.view.View;

import com.jalnorix.player.ui.AppSettings;

class FloatViewToggleListener implements View.OnClickListener {
	final PermissionDialog owner;

	FloatViewToggleListener(PermissionDialog dialog) {
		owner = dialog;
	}

	@Override
	public void onClick(View v) {
		// The flag defaults to true when nothing is stored. On the first click show is true, so
		// the first background is applied and false is saved.
		boolean show = AppSettings.getInstance().getBoolean(
				"app_show_floatview_setting_dialog", true);
		if (show) {
			owner.linkView.setBackgroundResource(2130837545);
		} else {
			owner.linkView.setBackgroundResource(2130837544);
		}
		// The inverted value is written only after the background has been chosen from the old
		// value.
		AppSettings.getInstance().putBoolean("app_show_floatview_setting_dialog", !show);
	}
}

/*
 * Click listener for a float-view checkbox that writes the box's state to AppSettings under a key
 * for each package.
 */
package com.jalnorix.player.ui.setting;

import android.view.View;

import com.jalnorix.player.ui.AppSettings;

/** Saves the float-view switch of the row's game as the checkbox now shows it. */
class AppFloatCheckListener implements View.OnClickListener {
	final AppFloatHolder holder;

	AppFloatCheckListener(AppFloatHolder holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		// The key is app_floatview_ followed by the package name, e.g.
		// app_floatview_com.example.game. The checkbox has already toggled when onClick runs, so
		// isChecked gives the new state.
		AppSettings.getInstance().putBoolean(
				"app_floatview_" + holder.appInfo.getPackageName(),
				holder.enableCheckBox.isChecked());
	}
}

/*
 * Writes the box's checked state under SettingsPanel's per-package key; a CheckBox has already
 * toggled when its click listener runs.
 */
package com.jalnorix.player.ui.overlay;

import android.view.View;
import android.widget.CheckBox;

import com.jalnorix.player.ui.AppSettings;

/**
 * Keeps the game's float-view switch as the box shows it.
 */
class FloatSwitchListener implements View.OnClickListener {
	final SettingsPanel panel;

	FloatSwitchListener(SettingsPanel panel) {
		this.panel = panel;
	}

	@Override
	public void onClick(View v) {
		AppSettings.getInstance().putBoolean(panel.key(), ((CheckBox) v).isChecked());
	}
}

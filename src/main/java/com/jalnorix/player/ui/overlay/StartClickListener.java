/*
 * When the start button is tapped, asks the native side to run the script at the panel's
 * sourcePath, and posts message 0 to the panel's handler only when that call returns true.
 */
package com.jalnorix.player.ui.overlay;

import android.view.View;

import com.jalnorix.player.jni.JniNative;

/**
 * Hands the chosen record to the script engine; once it runs, the panel hides for the game.
 */
class StartClickListener implements View.OnClickListener {
	final RecordsPanel panel;

	StartClickListener(RecordsPanel panel) {
		this.panel = panel;
	}

	@Override
	public void onClick(View v) {
		// A false result leaves the panel as it is, and nothing is sent.
		if (JniNative.startScript(panel.sourcePath)) {
			panel.handler.sendEmptyMessage(0);
		}
	}
}

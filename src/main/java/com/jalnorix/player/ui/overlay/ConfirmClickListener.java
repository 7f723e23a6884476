/*
 * Reads and trims the typed path, points copyTarget at a file of the same name in RESROOT/records,
 * and lets RecordCopyClickListener do the copy.
 */
package com.jalnorix.player.ui.overlay;

import android.view.View;

import com.jalnorix.player.jni.JniNative;

import java.io.File;

/**
 * Imports the typed path: the file is copied into the records folder as a chosen file is
 * (import_success, or import_failed when there is no such file), then the records reload.
 */
class ConfirmClickListener implements View.OnClickListener {
	final RecordsPanel panel;

	ConfirmClickListener(RecordsPanel panel) {
		this.panel = panel;
	}

	@Override
	public void onClick(View v) {
		panel.sourcePath = panel.pathInput.getText().toString().trim();
		// copyTarget is static, shared by every RecordsPanel; a typed /sdcard/a.lua targets
		// RESROOT/records/a.lua.
		RecordsPanel.copyTarget = JniNative.RESROOT + "/records/"
				+ new File(panel.sourcePath).getName();
		new RecordCopyClickListener(panel).onClick(v);
	}
}

/*
 * Deletes every .lua file FileUtil lists in RESROOT/records, clears the chosen record since it no
 * longer exists, and toasts records_deleted.
 */
package com.jalnorix.player.ui.overlay;

import android.view.View;

import com.jalnorix.player.R;
import com.jalnorix.player.jni.JniNative;
import com.jalnorix.player.util.FileUtil;
import com.jalnorix.player.util.MessageUtil;

import java.io.File;

/**
 * Deletes every record of the records folder.
 */
class ClearClickListener implements View.OnClickListener {
	final RecordsPanel panel;

	ClearClickListener(RecordsPanel panel) {
		this.panel = panel;
	}

	@Override
	public void onClick(View v) {
		for (File f : FileUtil.listFiles(JniNative.RESROOT + "/records",
				new String[] { ".lua" })) {
			// A failed delete is ignored; the toast shows either way.
			f.delete();
		}
		panel.sourcePath = null;
		MessageUtil.showToast(panel.context, R.string.records_deleted);
	}
}

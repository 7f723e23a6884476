/*
 * Deletes sourcePath only when it is a direct child of RESROOT/records, so a file picked while
 * browsing other folders is never removed.
 */
package com.jalnorix.player.ui.overlay;

import android.view.View;

import com.jalnorix.player.R;
import com.jalnorix.player.jni.JniNative;
import com.jalnorix.player.util.FileUtil;
import com.jalnorix.player.util.MessageUtil;

import java.io.File;

/**
 * Deletes the record chosen in the create list.
 */
class DeleteClickListener implements View.OnClickListener {
	final RecordsPanel panel;

	DeleteClickListener(RecordsPanel panel) {
		this.panel = panel;
	}

	@Override
	public void onClick(View v) {
		File records = new File(JniNative.RESROOT + "/records");
		if (panel.sourcePath != null
				&& records.equals(new File(panel.sourcePath).getParentFile())
				&& FileUtil.deleteFile(panel.sourcePath)) {
			// Cleared only after FileUtil.deleteFile reports success; on failure the choice stays
			// and no toast shows.
			panel.sourcePath = null;
			MessageUtil.showToast(panel.context, R.string.records_deleted);
		}
	}
}

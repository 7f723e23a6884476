/*
 * Handles the message that reports the outcome of an archive operation for an ActionDialog. A what
 * of 0 records the result, a what of 2 or any other value only shows a toast, and the dialog is
 * dismissed in every case.
 */
package com.jalnorix.player.widget;

import android.os.Handler;
import android.os.Message;

import com.jalnorix.player.json.GameInfo;
import com.jalnorix.player.util.MessageUtil;

class ArchiveHandler extends Handler {
	final ActionDialog owner;

	ArchiveHandler(ActionDialog dialog) {
		this.owner = dialog;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0) {
			// obj is optional on success; when it is present it must be a GameInfo.Archive, and
			// its id becomes the record's internet id.
			if (msg.obj != null) {
				GameInfo.Archive ar = (GameInfo.Archive) msg.obj;
				owner.archiveInfo.setInternetid(ar.id);
			}
			// The record is written back by its path, so archiveInfo must already hold a path; the
			// callback handler then receives that same archiveInfo object.
			owner.archiveDao.updateByPath(owner.archiveInfo.getPath(), owner.archiveInfo);
			if (owner.callbackHandler != null) {
				Message m = new Message();
				m.obj = owner.archiveInfo;
				owner.callbackHandler.sendMessage(m);
			}
			MessageUtil.showToast(owner.context, 2131493274);
		} else if (msg.what == 2) {
			MessageUtil.showToast(owner.context, 2131493267);
		} else {
			MessageUtil.showToast(owner.context, 2131493275);
		}
		owner.dismiss();
	}
}

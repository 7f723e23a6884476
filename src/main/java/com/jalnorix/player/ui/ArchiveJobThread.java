/*
 * Runs one archive job on its own thread. The job's result code goes into a message obtained from
 * the handler, and the message is sent, so the result is handled on the handler's thread.
 */
package com.jalnorix.player.ui;

import android.os.Handler;
import android.os.Message;

import com.jalnorix.player.json.GameInfo.Archive;
import com.jalnorix.player.ui.cundang.ArchiveFiles;
import com.jalnorix.player.ui.cundang.ArchiveInfo;

/**
 * Saves (0), uploads (1) or installs (2) an archive in the background and sends the result code
 * to the handler.
 */
class ArchiveJobThread extends Thread {
	final AppContext owner;
	final int job;
	final Object target;
	final Handler handler;

	ArchiveJobThread(AppContext owner, int job, Object target, Handler handler) {
		this.owner = owner;
		this.job = job;
		this.target = target;
		this.handler = handler;
	}

	@Override
	public void run() {
		Message msg = handler.obtainMessage();
		if (job == 0) {
			msg.what = ArchiveFiles.save((ArchiveInfo) target, msg);
		} else if (job == 1) {
			msg.what = ArchiveFiles.upload(owner, (String) target, msg);
		} else {
			// Any job other than 0 or 1 is treated as an install, so target must then be an
			// Archive or the cast throws.
			msg.what = ArchiveFiles.install((Archive) target);
		}
		handler.sendMessage(msg);
	}
}

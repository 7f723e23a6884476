/*
 * Acts as both the worker and its own main-looper Handler. The thread downloads with itself as the
 * progress listener and posts state codes as message what values; handleMessage applies them to
 * the shared DownloadInfo and DownloadCenter.
 */
package com.jalnorix.player.ui.center;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.jalnorix.player.json.DownloadInfo;
import com.jalnorix.player.net.HttpHelper;
import com.jalnorix.player.net.ProgressListener;
import com.jalnorix.player.ui.AppContext;
import com.jalnorix.player.ui.cundang.ArchiveFiles;
import com.jalnorix.player.util.FileUtil;
import com.jalnorix.player.util.MessageUtil;

import java.io.File;

/**
 * One download: run() fetches the file on its own thread (an archive is unpacked too) and sends
 * what happened to the UI thread, where handleMessage tells the download manager.
 */
class DownloadTask extends Handler implements Runnable, ProgressListener {
	final DownloadCenter center;
	final DownloadInfo info;

	DownloadTask(DownloadCenter center, DownloadInfo info) {
		// Bound to the main looper, so handleMessage runs on the UI thread, where DownloadCenter's
		// lists may change.
		super(Looper.getMainLooper());
		this.center = center;
		this.info = info;
	}

	@Override
	public void run() {
		File file = center.fileOf(info);
		// Creates the download folder if it is missing.
		file.getParentFile().mkdirs();
		boolean ok = HttpHelper.download(info.url, file, this);
		// Only a successful download of type 2 is unpacked, and a failed unpack marks the whole
		// download failed.
		if (ok && info.type == 2) {
			ok = FileUtil.unzip(file, ArchiveFiles.folderOf(info.url));
		}
		sendEmptyMessage(ok ? DownloadInfo.STATE_DONE : DownloadInfo.STATE_FAILED);
	}

	@Override
	public void onProgress(long done, long total) {
		// A zero or unknown total reports 0; for example, 512 of 2048 bytes gives 25.
		int percent = total > 0 ? (int) (done * 100 / total) : 0;
		// A message goes out only when the whole percent changes, so progress sends about a
		// hundred messages per download at most.
		if (percent != info.progress) {
			info.progress = percent;
			sendEmptyMessage(DownloadInfo.STATE_RUNNING);
		}
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == DownloadInfo.STATE_DONE) {
			info.progress = 100;
			info.state = DownloadInfo.STATE_DONE;
			center.finished(info);
			return;
		}
		if (msg.what == DownloadInfo.STATE_FAILED) {
			info.state = DownloadInfo.STATE_FAILED;
			MessageUtil.showToast(AppContext.getInstance(), info.name + " 下载失败");
		}
		// Progress and failure both end in a refresh broadcast; success refreshes inside finished.
		center.refresh();
	}
}

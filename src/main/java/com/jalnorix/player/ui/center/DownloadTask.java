package com.jalnorix.player.ui.center;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.jalnorix.player.json.DownloadInfo;
import com.jalnorix.player.net.HttpHelper;
import com.jalnorix.player.net.ProgressListener;
import com.jalnorix.player.ui.AppContext;
import com.jalnorix.player.util.FileUtil;
import com.jalnorix.player.util.MessageUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * One download: run() fetches the file on its own thread (an archive is unpacked too) and sends
 * what happened to the UI thread, where handleMessage tells the download manager.
 */
class DownloadTask extends Handler implements Runnable, ProgressListener {
	final DownloadCenter center;
	final DownloadInfo info;

	DownloadTask(DownloadCenter center, DownloadInfo info) {
		super(Looper.getMainLooper());
		this.center = center;
		this.info = info;
	}

	@Override
	public void run() {
		File file = center.fileOf(info);
		file.getParentFile().mkdirs();
		boolean ok = HttpHelper.download(info.url, file, this);
		if (ok && info.type == 2) {
			ok = unzip(file, center.archiveDirOf(info));
		}
		sendEmptyMessage(ok ? DownloadInfo.STATE_DONE : DownloadInfo.STATE_FAILED);
	}

	@Override
	public void onProgress(long done, long total) {
		int percent = total > 0 ? (int) (done * 100 / total) : 0;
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
		center.refresh();
	}

	private static boolean unzip(File zip, File dir) {
		try {
			ZipFile zipFile = new ZipFile(zip);
			try {
				for (ZipEntry entry : Collections.list(zipFile.entries())) {
					File target = new File(dir, entry.getName());
					if (entry.getName().contains("..")) {
						// an entry may not leave the archive folder
						continue;
					}
					if (entry.isDirectory()) {
						target.mkdirs();
						continue;
					}
					target.getParentFile().mkdirs();
					InputStream in = zipFile.getInputStream(entry);
					try {
						FileUtil.copy(in, target);
					} finally {
						in.close();
					}
				}
			} finally {
				zipFile.close();
			}
			return true;
		} catch (IOException e) {
			return false;
		}
	}
}

/*
 * Owns both download lists and the rule that maps a url to a file. DownloadTask workers report
 * back through finished and refresh, and DownloadPage views read the same list objects.
 */
package com.jalnorix.player.ui.center;

import android.content.Intent;
import android.net.Uri;

import com.jalnorix.player.json.DownloadInfo;
import com.jalnorix.player.ui.AppContext;
import com.jalnorix.player.util.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The download manager: fetches files from the server into external storage, one thread each,
 * and keeps the running and the finished downloads. Its lists change on the UI thread only; every
 * change and every step of progress is broadcast as ACTION_REFRESH.
 */
public class DownloadCenter {
	public static final String ACTION_REFRESH = "Download_Refresh";

	public final List<DownloadInfo> downloading = new ArrayList<DownloadInfo>();
	public final List<DownloadInfo> downloaded = new ArrayList<DownloadInfo>();
	/**
	 * Ids start at 1 and only grow; a retried download keeps the id it got first.
	 */
	private int nextId = 1;

	/** Starts a new download, or a failed one again. Call it on the UI thread. */
	public void start(DownloadInfo info) {
		// On a retry the info is already listed, so it is reset and restarted without a new id or
		// a second entry.
		if (!downloading.contains(info)) {
			info.downId = nextId++;
			downloading.add(info);
		}
		info.state = DownloadInfo.STATE_RUNNING;
		info.progress = 0;
		new Thread(new DownloadTask(this, info)).start();
		refresh();
	}

	/** Where a download is kept: the last part of its url under the download folder. */
	public File fileOf(DownloadInfo info) {
		// Downloads whose urls end in the same name share one file: for example, a/x.apk and
		// b/x.apk both map to download/x.apk.
		return new File(FileUtil.getRootPath() + "/download/"
				+ info.url.substring(info.url.lastIndexOf('/') + 1));
	}

	/** Opens the installer of a downloaded app or tool. */
	public void install(DownloadInfo info) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(fileOf(info)),
				"application/vnd.android.package-archive");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		AppContext.getInstance().startActivity(intent);
	}

	void finished(DownloadInfo info) {
		downloading.remove(info);
		downloaded.add(0, info);
		// Only type 1 opens the installer by itself. Other types, such as unpacked archives, just
		// move to the finished list.
		if (info.type == 1) {
			install(info);
		}
		refresh();
	}

	/**
	 * The broadcast stays within this app, where the DownloadRefreshReceiver of each attached page
	 * picks it up.
	 */
	void refresh() {
		AppContext app = AppContext.getInstance();
		app.sendBroadcast(new Intent(ACTION_REFRESH).setPackage(app.getPackageName()));
	}
}

// TEMP(issue 4): owner issue 6
package com.jalnorix.player.util;

import com.jalnorix.player.json.DownloadInfo;
import com.jalnorix.player.ui.cundang.ArchiveFiles;

/** Stand-in until issue 6's downloads: fetches an archive (type 2) into its folder. */
class TempDownloadThread extends Thread {
	final DownloadInfo info;

	TempDownloadThread(DownloadInfo info) {
		this.info = info;
	}

	@Override
	public void run() {
		if (info.type == 2) {
			ArchiveFiles.download(info.url);
		}
	}
}

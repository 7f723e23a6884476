/*
 * Click listener for a family row's download button. It copies the row's FamilyInfo title, image
 * and download url into a new DownloadInfo of type 1. It then passes that to
 * MessageUtil.startDownload, which asks the user how to download.
 */
package com.jalnorix.player.ui.setting;

import android.view.View;

import com.jalnorix.player.json.DownloadInfo;
import com.jalnorix.player.json.FamilyInfo;
import com.jalnorix.player.util.MessageUtil;

/** A family row's download button downloads that app. */
class DownloadTabUnused implements View.OnClickListener {
	final FamilyHolder holder;
	/**
	 * The item is fixed when the listener is built, so a recycled row needs a new listener for its
	 * new item.
	 */
	final FamilyInfo item;

	DownloadTabUnused(FamilyHolder holder, FamilyInfo item) {
		this.holder = holder;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		DownloadInfo info = new DownloadInfo();
		// Type 1 is passed through as it stands; the readers of DownloadInfo give it meaning.
		info.setType(1);
		info.setName(item.title);
		info.setPic(item.img);
		info.setUrl(item.download_url);
		MessageUtil.startDownload(holder.context, info);
	}
}

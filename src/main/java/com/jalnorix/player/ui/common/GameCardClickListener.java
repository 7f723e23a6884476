/*
 * Dispatches clicks from a GameCard's buttons by view id. The detail button shows the game's
 * detail through MessageUtil. The download button builds a type 1 DownloadInfo from the game's
 * name, icon and download_url. The helper button launches the helper package when the card found
 * its package info, or else downloads the helper in the same way.
 */
package com.jalnorix.player.ui.common;

import android.content.Intent;
import android.view.View;

import com.jalnorix.player.R;
import com.jalnorix.player.json.DownloadInfo;
import com.jalnorix.player.util.MessageUtil;

/**
 * 
 * Card的ClickListener
 * 
 * 
 */

class GameCardClickListener implements View.OnClickListener {

	final GameCard card;
	

	GameCardClickListener(GameCard card) {
		this.card = card;
	}
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.btn_game_detail) {
			MessageUtil.showGameDetail(card.context, card.gameInfo);
		} else if (id == R.id.btn_game_download) {
			DownloadInfo info = new DownloadInfo();
			info.setType(1);
			info.setName(card.gameInfo.name);
			info.setPic(card.gameInfo.icon);
			info.setUrl(card.gameInfo.download_url);
			MessageUtil.startDownload(card.context, info);
		} else if (id == R.id.btn_game_download_helper) {
			// 助手下载 / 启动
			if (card.helperPackage != null) {
				Intent intent = card.context.getPackageManager()
						.getLaunchIntentForPackage(card.gameInfo.helper.pkgname);
				// getLaunchIntentForPackage returns null when the package has no launcher
				// activity; the click then does nothing.
				if (intent != null) {
					card.context.startActivity(intent);
				}
			} else {
				DownloadInfo info = new DownloadInfo();
				info.setType(1);
				info.setName(card.gameInfo.helper.name);
				info.setPic(card.gameInfo.helper.icon);
				info.setUrl(card.gameInfo.helper.url);
				MessageUtil.startDownload(card.context, info);
			}
		} 
	}
	
}

/*
 * Opens the current game's detail_url, then sends message 0, which FloatingHandler turns into
 * hiding the panel and stopping the service.
 */
package com.jalnorix.player.ui.overlay;

import android.view.View;

import com.jalnorix.player.ui.AppContext;
import com.jalnorix.player.util.MessageUtil;

/**
 * Opens the game's detail page and hides the panel.
 */
class BannerPictureListener implements View.OnClickListener {
	final BannerPanel panel;

	BannerPictureListener(BannerPanel panel) {
		this.panel = panel;
	}

	@Override
	public void onClick(View v) {
		MessageUtil.openUrl(panel.context,
				AppContext.getInstance().appInfo.getGameInfo().detail_url);
		panel.handler.sendEmptyMessage(0);
	}
}

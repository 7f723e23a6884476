/*
 * Click handler for the side menu's notice item. It reads the notice url from the shared
 * AppContext config when clicked.
 */
package com.jalnorix.player.ui.base;

import android.view.View;

import com.jalnorix.player.json.AppConfig;
import com.jalnorix.player.ui.AppContext;
import com.jalnorix.player.util.MessageUtil;
import com.jalnorix.player.util.StringUtil;

/**
 * Opens the notice page of the app config.
 */
class SideMenuNoticeClickListener implements View.OnClickListener {
	final SideMenu owner;

	SideMenuNoticeClickListener(SideMenu owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		AppConfig config = AppContext.getInstance().appConfig;
		// Nothing happens before the config has loaded, or when the config carries no notice url.
		if (config != null && StringUtil.isNotEmpty(config.notice)) {
			MessageUtil.openUrl(owner.activity, config.notice);
		}
	}
}

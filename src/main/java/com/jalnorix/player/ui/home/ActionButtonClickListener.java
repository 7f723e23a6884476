/*
 * Click handler for the home launch button, acting on the app chosen by the owner's
 * gameInfoLoader.
 */
package com.jalnorix.player.ui.home;

import android.content.Intent;
import android.view.View;

import com.jalnorix.player.json.AppInfo;
import com.jalnorix.player.ui.AppContext;
import com.jalnorix.player.ui.AppSettings;
import com.jalnorix.player.ui.overlay.FloatingService;

/**
 * 启动游戏: launches the current game, which becomes AppContext.appInfo, and starts the floating
 * panel's service for it when its float-view switch is on. Without an installed current game the
 * button does nothing.
 */
class ActionButtonClickListener implements View.OnClickListener {
	final HomeContentView owner;

	ActionButtonClickListener(HomeContentView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		AppInfo app = owner.gameInfoLoader.getCurrentApp();
		// A game id of zero or below counts as no known game, so nothing is launched.
		if (app == null || app.game == null || app.game.id <= 0) {
			return;
		}
		Intent launch = owner.context.getPackageManager().getLaunchIntentForPackage(
				app.packageName);
		if (launch == null) {
			return;
		}
		// Set before the service starts, because FloatingService stops itself when pkgname differs
		// from AppContext.appInfo's package.
		AppContext.getInstance().appInfo = app;
		// Same key and default (on) that SettingsPanel and FloatingService use.
		if (AppSettings.getInstance().getBoolean("app_floatview_" + app.packageName, true)) {
			owner.context.startService(new Intent(owner.context, FloatingService.class)
					.putExtra("pkgname", app.packageName));
		}
		owner.context.startActivity(launch);
	}
}

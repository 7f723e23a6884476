/*
 * Each start first checks the current app, its game data, the package and the switch, and stops
 * itself when any check fails; then it checks the overlay permission. The panel and its
 * FloatingHandler are created once and the handler is installed in AppContext, so listeners
 * elsewhere can post to it. The shown flag keeps repeated starts from showing the panel twice and
 * lets hidePanel and onDestroy call hide only once.
 */
package com.jalnorix.player.ui.overlay;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.provider.Settings;

import com.jalnorix.player.json.AppInfo;
import com.jalnorix.player.ui.AppContext;
import com.jalnorix.player.ui.AppSettings;
import com.jalnorix.player.widget.PermissionDialog;

/**
 * Shows the floating panel over the running game. Its intent names the game by the extra
 * "pkgname": the current game (AppContext.appInfo, with its game data) whose float-view switch
 * is on. Without the overlay permission it shows PermissionDialog instead, unless that dialog
 * was turned off.
 */
public class FloatingService extends Service {

	FloatingPanel panel;

	private boolean shown;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		AppInfo game = AppContext.getInstance().appInfo;
		// A null intent leaves pkgname null, which fails the package check below.
		String pkgname = intent == null ? null : intent.getStringExtra("pkgname");
		if (game == null || game.getGameInfo() == null
				|| !game.getPackageName().equals(pkgname)
				|| !AppSettings.getInstance().getBoolean("app_floatview_" + pkgname, true)) {
			stopSelf();
			return START_NOT_STICKY;
		}
		if (!Settings.canDrawOverlays(this)) {
			if (AppSettings.getInstance().getBoolean(
					"app_show_floatview_setting_dialog", true)) {
				new PermissionDialog(this).show();
			}
			stopSelf();
			return START_NOT_STICKY;
		}
		if (panel == null) {
			// This becomes AppContext's shared handler, the one ChannelItemClickListener posts to.
			AppContext.getInstance().handler = new FloatingHandler(this);
			panel = new FloatingPanel(this, AppContext.getInstance().handler);
		}
		if (!shown) {
			panel.show();
			shown = true;
		}
		return START_NOT_STICKY;
	}

	/** Takes the panel off the screen and ends the service. */
	final void hidePanel() {
		if (shown) {
			panel.hide();
			shown = false;
		}
		// Stops the service even when the panel was not shown.
		stopSelf();
	}

	@Override
	public void onDestroy() {
		if (shown) {
			panel.hide();
			shown = false;
		}
		super.onDestroy();
	}
}

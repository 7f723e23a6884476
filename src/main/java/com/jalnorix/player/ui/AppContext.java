package com.jalnorix.player.ui;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * The application: the one shared instance and the app-wide state that the screens read.
 */
public class AppContext extends Application {

	private static AppContext instance;

	public static AppContext getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		// Universal Image Loader is set up once, before any display call.
		if (!ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().init(
					ImageLoaderConfiguration.createDefault(this));
		}
	}

	/**
	 * Registers a receiver of the app's own broadcasts for the given actions.
	 */
	public void registerBroadcastReceiver(BroadcastReceiver receiver,
			String[] actions) {
		IntentFilter filter = new IntentFilter();
		for (String action : actions) {
			filter.addAction(action);
		}
		registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
	}

	public void unregisterBroadcastReceiver(BroadcastReceiver receiver) {
		if (receiver != null) {
			unregisterReceiver(receiver);
		}
	}

	// ---- plugins and comments (issue 3)


	// ---- archives (issue 4)


	// ---- cracks, search, hot zones (issue 5)

	/** The hot zones that HotGameActivity shows as cards (type 2); filled by loadHotZones. */
	public com.jalnorix.player.net.GameInfoLoader hotZoneLoader = new com.jalnorix.player.net.GameInfoLoader(
			this, "/api/hotzone/list");

	/** Loads the hot zones from the server (blocking: call it off the UI thread). */
	public boolean loadHotZones() {
		return hotZoneLoader.loadHotZones();
	}

	/** The installed package's info; throws when it is not installed. */
	public android.content.pm.PackageInfo getPackageInfo(String packageName)
			throws android.content.pm.PackageManager.NameNotFoundException {
		return getPackageManager().getPackageInfo(packageName, 0);
	}


	// ---- settings and downloads (issue 6)


	// ---- overlay, strategies, scripts (issue 7)


	// ---- login and user (issue 8)


	// ---- home (issue 9)

}

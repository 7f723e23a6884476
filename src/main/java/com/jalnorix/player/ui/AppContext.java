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


	// ---- settings and downloads (issue 6)


	// ---- overlay, strategies, scripts (issue 7)

	// TEMP(issue 7): owner issue 3
	public com.jalnorix.player.json.AppInfo appInfo;

	/** The floating panel's handler while its service runs; its message 0 hides the panel. */
	public android.os.Handler handler;

	/** The installed package's info; throws when the package is not installed. */
	public android.content.pm.PackageInfo getPackageInfo(String pkgname)
			throws android.content.pm.PackageManager.NameNotFoundException {
		return getPackageManager().getPackageInfo(pkgname, 0);
	}


	// ---- login and user (issue 8)


	// ---- home (issue 9)

}

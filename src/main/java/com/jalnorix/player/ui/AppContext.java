package com.jalnorix.player.ui;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.jalnorix.player.json.AppInfo;
import com.jalnorix.player.ui.center.DownloadCenter;
import com.jalnorix.player.net.ServerImageDownloader;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.List;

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
					new ImageLoaderConfiguration.Builder(this).imageDownloader(
							new ServerImageDownloader(this)).build());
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

	/** The app's version name, read from its package when the app is attached. */
	public static String versionName = "";

	/** The installed games the float-view switches list (loadAppInfoList fills it). */
	public List<AppInfo> appInfoList = new ArrayList<AppInfo>();

	/** The download manager: the running and the finished downloads. */
	public final DownloadCenter downloadCenter = new DownloadCenter();

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		try {
			versionName = base.getPackageManager().getPackageInfo(
					base.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			versionName = "";
		}
	}

	/** Refills appInfoList with the installed apps other than system apps and this one. */
	public void loadAppInfoList() {
		PackageManager pm = getPackageManager();
		appInfoList.clear();
		for (ApplicationInfo app : pm.getInstalledApplications(0)) {
			if ((app.flags & ApplicationInfo.FLAG_SYSTEM) == 0
					&& !app.packageName.equals(getPackageName())) {
				AppInfo info = new AppInfo();
				info.appName = String.valueOf(pm.getApplicationLabel(app));
				info.packageName = app.packageName;
				info.drawable = pm.getApplicationIcon(app);
				appInfoList.add(info);
			}
		}
	}


	// ---- overlay, strategies, scripts (issue 7)


	// ---- login and user (issue 8)


	// ---- home (issue 9)

}

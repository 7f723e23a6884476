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

	/** The account: the logged-in user (adConfig.userInfo) and the user's archives. */
	public com.jalnorix.player.net.AdConfig adConfig = new com.jalnorix.player.net.AdConfig();

	/** The game whose archives CundangActivity shows. */
	public com.jalnorix.player.json.GameInfo currentGame;

	/** The saved archive of the open ActionDialog; deleteArchive/deleteBookmark report to archiveHandler. */
	public com.jalnorix.player.ui.cundang.ArchiveInfo currentArchive;
	public android.os.Handler archiveHandler;

	/** Set as an ActionDialog opens: the game's data holds files / the archive has a saved copy. */
	public boolean primaryReady;
	public boolean secondaryReady;

	// TEMP(issue 4): owner issue 3
	public java.util.List<com.jalnorix.player.json.AppInfo> installedApps = new java.util.ArrayList<com.jalnorix.player.json.AppInfo>();

	// TEMP(issue 4): owner issue 3
	public com.jalnorix.player.net.GameInfoLoader gameInfoLoader = new com.jalnorix.player.net.GameInfoLoader();

	// TEMP(issue 4): owner issue 3
	public com.jalnorix.player.json.AppInfo findInstalledApp(String pkgname) {
		try {
			android.content.pm.ApplicationInfo info = getPackageManager().getApplicationInfo(pkgname, 0);
			com.jalnorix.player.json.AppInfo app = new com.jalnorix.player.json.AppInfo();
			app.packageName = pkgname;
			app.appName = info.loadLabel(getPackageManager()).toString();
			app.drawable = info.loadIcon(getPackageManager());
			return app;
		} catch (android.content.pm.PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	/** Where a game keeps its data: Android/data/<package> in external storage. */
	public static String getGameDataPath(String pkgname) {
		return android.os.Environment.getExternalStorageDirectory() + "/Android/data/" + pkgname;
	}

	/** Puts the files of the downloaded archive playhub_helpers/archive/<name> into the game's data. */
	public void applyArchive(String pkgname, String name, String propsname) {
		boolean done = com.jalnorix.player.ui.cundang.ArchiveFiles.apply(pkgname,
				com.jalnorix.player.util.FileUtil.getRootPath() + "/archive/" + name, propsname);
		com.jalnorix.player.util.MessageUtil.showToast(this, done ? "存档已覆盖到游戏" : "存档使用失败");
	}

	public void installArchive(com.jalnorix.player.json.GameInfo.Archive archive, android.os.Handler handler) {
		new ArchiveJobThread(this, 2, archive, handler).start();
	}

	public void saveArchive(com.jalnorix.player.ui.cundang.ArchiveInfo info, android.os.Handler handler) {
		new ArchiveJobThread(this, 0, info, handler).start();
	}

	public void uploadArchive(String pkname, android.os.Handler handler) {
		new ArchiveJobThread(this, 1, pkname, handler).start();
	}

	public void deleteArchive() {
		archiveHandler.sendEmptyMessage(com.jalnorix.player.ui.cundang.ArchiveFiles.delete(this, true));
	}

	public void deleteBookmark() {
		archiveHandler.sendEmptyMessage(com.jalnorix.player.ui.cundang.ArchiveFiles.delete(this, false));
	}

	/** A saved archive's creation time, from its folder's name (the time in ms). */
	public static String getCreateDate(String path) {
		return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.CHINA).format(
				new java.util.Date(Long.parseLong(new java.io.File(path).getName())));
	}


	// ---- cracks, search, hot zones (issue 5)


	// ---- settings and downloads (issue 6)


	// ---- overlay, strategies, scripts (issue 7)


	// ---- login and user (issue 8)


	// ---- home (issue 9)

}

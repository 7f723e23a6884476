/*
 * Holds the process-wide state of the app and starts its background loads. onCreate sets the
 * static instance that other classes reach through getInstance, then installs the image
 * downloader. start opens the user session and runs HomeLoadTask, which fills gameInfoLoader,
 * appConfig and the chat rooms and announces them by broadcast. loadGameInfos reloads only the
 * game data. Archive jobs run on ArchiveJobThread and report to a Handler. Most fields are public
 * or static values shared with the screens, and the tasks write them in their main-thread
 * callbacks.
 */
package com.jalnorix.player.ui;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalnorix.bbs.common.AppState;
import com.jalnorix.bbs.common.AppUtils;
import com.jalnorix.bbs.http.UserProcessor;
import com.jalnorix.lib.util.PreferenceHelper;
import com.jalnorix.player.json.AppConfig;
import com.jalnorix.player.json.AppInfo;
import com.jalnorix.player.json.ChatroomInfo;
import com.jalnorix.player.json.GameInfo;
import com.jalnorix.player.json.UserInfo;
import com.jalnorix.player.net.AdConfig;
import com.jalnorix.player.net.GameInfoLoader;
import com.jalnorix.player.net.ServerImageDownloader;
import com.jalnorix.player.ui.center.DownloadCenter;
import com.jalnorix.player.ui.chat.ChatroomManager;
import com.jalnorix.player.ui.cundang.ArchiveFiles;
import com.jalnorix.player.ui.cundang.ArchiveInfo;
import com.jalnorix.player.util.FileUtil;
import com.jalnorix.player.util.MessageUtil;
import com.jalnorix.player.util.ScreenUtils;
import com.jalnorix.player.util.StringUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The application: the one shared instance and the app-wide state that the screens read.
 */
public class AppContext extends Application {
	/**
	 * Null until onCreate runs. AppSettings.getInstance, and through it every HttpHelper request,
	 * depends on this being set.
	 */
	private static AppContext instance;

	public static AppContext getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// This must come before the image loader setup: ServerImageDownloader resolves urls
		// through HttpHelper, which reads AppSettings, which needs this instance.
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
		// A non-exported receiver gets only broadcasts from this app. The app's own sends set its
		// package name, so they still reach it.
		registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
	}

	public void unregisterBroadcastReceiver(BroadcastReceiver receiver) {
		if (receiver != null) {
			unregisterReceiver(receiver);
		}
	}

	/** The home and plugin data; load it with loadGameInfos(). */
	public GameInfoLoader gameInfoLoader = new GameInfoLoader(this);

	/** The game whose plugins ChajianActivity shows. */
	public GameInfo gameInfo;

	/** The current game. */
	public AppInfo appInfo;

	/** The apps installed on the device (see GameInfoLoader.listInstalledApps). */
	public List<AppInfo> installedApps = new ArrayList<AppInfo>();

	/**
	 * Set from the connectivity check in loadGameInfos, and from the outcome of HomeLoadTask.
	 */
	public static boolean noNetwork = false;

	/** True while a comment page is loading. */
	public static boolean isLoading = false;

	/** The installed app of that package, or null. */
	public AppInfo findInstalledApp(String pkgname) {
		// An app that isn't installed raises NameNotFoundException, which becomes null.
		try {
			return GameInfoLoader.toAppInfo(getPackageManager(),
					getPackageInfo(pkgname));
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	public PackageInfo getPackageInfo(String pkgname)
			throws PackageManager.NameNotFoundException {
		return getPackageManager().getPackageInfo(pkgname, 0);
	}

	/** The logged-in user (one with an access key), or null. */
	public UserInfo getUserInfo() {
		// A user stored without an access key counts as logged out. CommentRequest then posts as a
		// guest.
		if (adConfig == null || adConfig.userInfo == null
				|| StringUtil.isEmpty(adConfig.userInfo.AccessKey)) {
			return null;
		}
		return adConfig.userInfo;
	}

	/**
	 * Reads the installed apps and the network state, then loads the game data in the background;
	 * when it has come, ChajianListView_Refresh is sent.
	 */
	public void loadGameInfos() {
		// The network state is read once, before the task starts. GameInfoLoadTask does not update
		// noNetwork afterwards.
		noNetwork = !GameInfoLoader.isOnline(this);
		loadInstalledApps();
		// Each call starts a new task. If two run at once, the one that finishes last decides the
		// data, because update replaces the contents.
		new GameInfoLoadTask(this).execute();
	}

	/** Refills installedApps from the package manager. */
	void loadInstalledApps() {
		// Cleared and refilled on the calling thread. A reader on another thread could see the
		// list empty for a moment.
		installedApps.clear();
		installedApps.addAll(GameInfoLoader.listInstalledApps(this));
	}

	/** The game whose archives CundangActivity shows. */
	public GameInfo currentGame;

	/** The saved archive of the open ActionDialog; deleteArchive/deleteBookmark report to archiveHandler. */
	public ArchiveInfo currentArchive;
	/**
	 * deleteArchive and deleteBookmark send to this handler, so it must be set before either is
	 * called.
	 */
	public Handler archiveHandler;

	/** Set as an ActionDialog opens: the game's data holds files / the archive has a saved copy. */
	public boolean gameDataReady;
	public boolean archiveFileReady;

	/** Where a game keeps its data: Android/data/<package> in external storage. */
	public static String getGameDataPath(String pkgname) {
		// For package p, this gives the external storage root followed by "/Android/data/p".
		return Environment.getExternalStorageDirectory() + "/Android/data/" + pkgname;
	}

	/** Puts the files of the downloaded archive playhub_helpers/archive/<name> into the game's data. */
	public void applyArchive(String pkgname, String name, String propsname) {
		// The archive folder is FileUtil.getRootPath() + "/archive/" + name. The result is
		// reported only through the toast.
		boolean done = ArchiveFiles.apply(pkgname,
				FileUtil.getRootPath() + "/archive/" + name, propsname);
		MessageUtil.showToast(this, done ? "存档已覆盖到游戏" : "存档使用失败");
	}

	public void installArchive(GameInfo.Archive archive, Handler handler) {
		// The job codes are the ones ArchiveJobThread reads: 2 installs, 0 saves, 1 uploads. Each
		// call starts a new thread, and the result code arrives at the handler as the message's
		// what.
		new ArchiveJobThread(this, 2, archive, handler).start();
	}

	public void saveArchive(ArchiveInfo info, Handler handler) {
		new ArchiveJobThread(this, 0, info, handler).start();
	}

	public void uploadArchive(String pkname, Handler handler) {
		new ArchiveJobThread(this, 1, pkname, handler).start();
	}

	public void deleteArchive() {
		// Runs ArchiveFiles.delete on the calling thread and sends its code as an empty message.
		// The boolean is what separates this call from deleteBookmark.
		archiveHandler.sendEmptyMessage(ArchiveFiles.delete(this, true));
	}

	public void deleteBookmark() {
		archiveHandler.sendEmptyMessage(ArchiveFiles.delete(this, false));
	}

	/** A saved archive's creation time, from its folder's name (the time in ms). */
	public static String getCreateDate(String path) {
		// The folder name is parsed as milliseconds, so a name that is not a number throws
		// NumberFormatException. The time is formatted in the device's time zone.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(
				new Date(Long.parseLong(new File(path).getName())));
	}

	/** The hot zones that HotGameActivity shows as cards (type 2): those of the home data. */
	public GameInfoLoader hotZoneLoader = gameInfoLoader;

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
			// attachBaseContext runs before onCreate, so versionName is known before any screen
			// starts.
			versionName = base.getPackageManager().getPackageInfo(
					base.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			versionName = "";
		}
	}

	/** Refills appInfoList with the installed apps other than system apps and this one. */
	public void loadAppInfoList() {
		appInfoList.clear();
		appInfoList.addAll(GameInfoLoader.listInstalledApps(this));
	}

	/** The floating panel's handler while its service runs; its message 0 hides the panel. */
	public Handler handler;

	public static final String ACTION_USER_REFRESH = "com.example.app.action.UserInfoView_Refresh";

	/** The account data; adConfig.userInfo is the logged-in user (null when logged out). */
	public AdConfig adConfig = new AdConfig();

	/**
	 * Created and registered only once, by startUserSession, so repeated calls don't register a
	 * second receiver.
	 */
	private LoginStateReceiver loginStateReceiver;

	/** Opens the login screen (ForumLoginActivity), as bbs AppUtils.startLogin / showLogin do. */
	public static void startLogin(Context context) {
		AppUtils.startLogin(context);
	}

	/**
	 * Called once by the home start: from then on the forum's LoginSuccess and WebCheckinMain
	 * load the user and LoginOutSuccess clears it; an AccessKey kept by a login with 记住 logs its
	 * user in again now.
	 */
	public void startUserSession() {
		if (loginStateReceiver == null) {
			loginStateReceiver = new LoginStateReceiver(this);
			registerBroadcastReceiver(loginStateReceiver, new String[] {
					LoginStateReceiver.LOGIN, LoginStateReceiver.LOGOUT, LoginStateReceiver.CHECKIN });
		}
		// The key is kept in preferences by a remembered login; null means no login was
		// remembered.
		String key = PreferenceHelper.getInstance(this).getString("AccessKey", null);
		// Skipped when the forum already counts as logged in, so the same session isn't loaded
		// twice.
		if (!AppState.isLoggedIn && key != null) {
			loadUser(key);
		}
	}

	/** Loads the logged-in user again (in the background) into adConfig.userInfo. */
	public void loadUser() {
		// Does nothing while logged out.
		if (AppState.isLoggedIn) {
			loadUser(AppState.accessKey);
		}
	}

	void loadUser(String accessKey) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("AccessKey", accessKey);
		// The reply goes to UserLoadCallback together with the key that was used for the request.
		new UserProcessor().request("/api/user/info", params,
				UserInfo.class, new UserLoadCallback(this, accessKey));
	}

	/** Sets the user (null: logged out) and tells the views (UserInfoView_Refresh). */
	void setUser(UserInfo user) {
		adConfig.userInfo = user;
		// setPackage keeps the broadcast inside this app, so the non-exported receivers registered
		// above receive it.
		sendBroadcast(new Intent(ACTION_USER_REFRESH).setPackage(getPackageName()));
	}

	/** The logged-in user's unread messages changed (bbs AppState.unreadMessages.update). */
	public void setUnreadCount(int count) {
		// Ignored when there is no user or the user has no profile.
		if (adConfig.userInfo != null && adConfig.userInfo.Profile != null) {
			adConfig.userInfo.Profile.UnreadCount = count;
			// The same user is set again only to send the refresh broadcast with the new count.
			setUser(adConfig.userInfo);
		}
	}

	/** True once start() has set off the home data load (false again when it failed). */
	public static boolean started = false;

	/** True while the installed games are matched with the server's games. */
	public static boolean searchingGame = false;

	/** The home title bar's and the side menu's ad images: the open-screen image shows there. */
	public static ImageView homeAdImage, menuAdImage;

	public List<AppInfo> hotAppList = new ArrayList<AppInfo>();
	public List<AppInfo> newAppList = new ArrayList<AppInfo>();

	/** The app config (open-screen ad, hot activities, notice, chat rooms); null until loaded. */
	public AppConfig appConfig;

	public final ChatroomManager chatroomManager = new ChatroomManager();

	/** The chat room ChatroomActivity shows. */
	public ChatroomInfo currentChatroom;

	/**
	 * Starts the user session, and loads the app config and the home data in the background;
	 * HomeGameListView_Refresh tells the home screen when they have come.
	 */
	public void start() {
		// Set before the load starts. HomeLoadTask sets it back to false on failure, so a later
		// start can try again.
		started = true;
		startUserSession();
		// The installed apps are read on the main thread before the background load begins.
		loadInstalledApps();
		new HomeLoadTask(this).execute();
	}

	/** A new home screen shows the open-screen image in its ad images when it is known. */
	public static void onHomeCreated() {
		// Covers a home screen created after the config arrived. For one created before,
		// HomeLoadTask calls showAdImages itself once the load succeeds.
		if (instance.appConfig != null) {
			instance.showAdImages();
		}
	}

	final void showAdImages() {
		// With no open-screen entry or no image, nothing is shown.
		String img = appConfig.openScreen == null ? null : appConfig.openScreen.img;
		// An ad image view that hasn't been set yet is skipped.
		if (img != null && homeAdImage != null) {
			ImageLoader.getInstance().displayImage(img, homeAdImage);
		}
		if (img != null && menuAdImage != null) {
			ImageLoader.getInstance().displayImage(img, menuAdImage);
		}
	}

	/**
	 * Sizes the view to the screen's width; its height follows the image's width and height when
	 * they are known (not 0), else the image itself.
	 */
	public static void adjustImageSize(Context context, ImageView view, int width,
			int height) {
		ViewGroup.LayoutParams params = view.getLayoutParams();
		params.width = ScreenUtils.getScreenWidth(context);
		// For example, a 1080-pixel screen and a 640×320 image give a height of 1080 × 320 / 640 =
		// 540. Integer division truncates, so 640×333 gives 561.
		params.height = width > 0 && height > 0 ? params.width * height / width
				: ViewGroup.LayoutParams.WRAP_CONTENT;
		// With adjustViewBounds on, a wrap-content height keeps the image's aspect ratio.
		view.setAdjustViewBounds(true);
		view.setLayoutParams(params);
	}
}

package com.jalnorix.player.ui;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalnorix.player.json.AppConfig;
import com.jalnorix.player.json.AppInfo;
import com.jalnorix.player.json.ChatroomInfo;
import com.jalnorix.player.net.AdConfig;
import com.jalnorix.player.net.GameInfoLoader;
import com.jalnorix.player.ui.chat.ChatroomManager;
import com.jalnorix.player.util.ScreenUtils;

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


	// ---- login and user (issue 8)


	// ---- home (issue 9)

	/** True once start() has set off the home data load (false again when it failed). */
	public static boolean started = false;

	/** True while the installed games are matched with the server's games. */
	public static boolean searchingGame = false;

	/** True when the last home data load failed. */
	public static boolean noNetwork = false;

	/** True while the home data loads. */
	public static boolean isLoading = false;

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
		started = true;
		startUserSession();
		new HomeLoadTask(this).execute();
	}

	/** A new home screen shows the open-screen image in its ad images when it is known. */
	public static void onHomeCreated() {
		if (instance.appConfig != null) {
			instance.showAdImages();
		}
	}

	final void showAdImages() {
		String img = appConfig.openScreen == null ? null : appConfig.openScreen.img;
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
		params.height = width > 0 && height > 0 ? params.width * height / width
				: ViewGroup.LayoutParams.WRAP_CONTENT;
		view.setAdjustViewBounds(true);
		view.setLayoutParams(params);
	}

	// TEMP(issue 9): owner issue 3
	public GameInfoLoader gameInfoLoader = new GameInfoLoader(this);

	// TEMP(issue 9): owner issue 3
	public AppInfo appInfo;

	// TEMP(issue 9): owner issue 8
	public AdConfig adConfig = new AdConfig();

	// TEMP(issue 9): owner issue 8
	public void startUserSession() {
	}

	// TEMP(issue 9): owner issue 6
	public static String versionName = "";

	// TEMP(issue 9): owner issue 6
	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		try {
			versionName = base.getPackageManager().getPackageInfo(base.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			versionName = "";
		}
	}

}

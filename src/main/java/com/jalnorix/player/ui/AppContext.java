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


	// ---- login and user (issue 8)

	public static final String ACTION_USER_REFRESH = "com.example.app.action.UserInfoView_Refresh";

	/** The account data; adConfig.userInfo is the logged-in user (null when logged out). */
	public com.jalnorix.player.net.AdConfig adConfig = new com.jalnorix.player.net.AdConfig();

	private LoginStateReceiver loginStateReceiver;

	/** Opens the login screen (ForumLoginActivity), as bbs AppUtils.startLogin / showLogin do. */
	public static void startLogin(Context context) {
		com.jalnorix.bbs.common.AppUtils.startLogin(context);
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
		String key = com.jalnorix.lib.util.PreferenceHelper.getInstance(this).getString("AccessKey", null);
		if (!com.jalnorix.bbs.common.AppState.isLoggedIn && key != null) {
			loadUser(key);
		}
	}

	/** Loads the logged-in user again (in the background) into adConfig.userInfo. */
	public void loadUser() {
		if (com.jalnorix.bbs.common.AppState.isLoggedIn) {
			loadUser(com.jalnorix.bbs.common.AppState.accessKey);
		}
	}

	void loadUser(String accessKey) {
		java.util.Map<String, String> params = new java.util.HashMap<String, String>();
		params.put("AccessKey", accessKey);
		new com.jalnorix.bbs.http.UserProcessor().request("/api/user/info", params,
				com.jalnorix.player.json.UserInfo.class, new UserLoadCallback(this, accessKey));
	}

	/** Sets the user (null: logged out) and tells the views (UserInfoView_Refresh). */
	void setUser(com.jalnorix.player.json.UserInfo user) {
		adConfig.userInfo = user;
		sendBroadcast(new android.content.Intent(ACTION_USER_REFRESH).setPackage(getPackageName()));
	}

	/** The logged-in user's unread messages changed (bbs AppState.unreadMessages.update). */
	public void setUnreadCount(int count) {
		if (adConfig.userInfo != null && adConfig.userInfo.Profile != null) {
			adConfig.userInfo.Profile.UnreadCount = count;
			setUser(adConfig.userInfo);
		}
	}


	// ---- home (issue 9)

}

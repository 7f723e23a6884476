/*
 * Fetches game data from the server and joins it with the apps installed on the device. loadAll
 * does all its network work on the calling thread and writes only this loader's own lists. update
 * then copies those lists into a long-lived loader without replacing the list objects. A loader
 * built with a url uses load, hasCache and getCache instead, which share one static cache keyed by
 * that url. The static helpers list the installed apps and check connectivity for callers
 * elsewhere.
 */
package com.jalnorix.player.net;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.gson.Gson;
import com.jalnorix.player.json.AppInfo;
import com.jalnorix.player.json.BannerInfo;
import com.jalnorix.player.json.GameInfo;
import com.jalnorix.player.json.HotActivityInfo;
import com.jalnorix.player.json.HotArchiveInfo;
import com.jalnorix.player.json.HotCracksInfo;
import com.jalnorix.player.json.HotPluginInfo;
import com.jalnorix.player.json.HotZoneInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's game data: the games installed on the device matched with the server's game list
 * (their plugins and archives) and the home lists. With a url it loads one game, and keeps it.
 * The lists are filled in place, so adapters holding them see later loads; loading runs off the
 * main thread into a fresh loader, which update() then copies on the main thread.
 */
public class GameInfoLoader {
	/**
	 * Shared by every loader. load writes it on a background thread while hasCache and getCache
	 * may read it on the main thread, so every access locks the map itself.
	 */
	static final Map<String, GameInfo> cache = new HashMap<String, GameInfo>();

	Context context;
	String url;
	AppInfo currentApp;
	/**
	 * These lists are filled only by loadAll and update, and they are only cleared and refilled,
	 * never reassigned. A reference returned by a getter therefore keeps showing later loads.
	 */
	final List<AppInfo> localGames = new ArrayList<AppInfo>();
	final List<GameInfo> gameInfos = new ArrayList<GameInfo>();
	final List<BannerInfo> banners = new ArrayList<BannerInfo>();
	final List<HotActivityInfo> hotActivities = new ArrayList<HotActivityInfo>();
	final List<HotPluginInfo> hotPlugins = new ArrayList<HotPluginInfo>();
	final List<HotArchiveInfo> hotArchives = new ArrayList<HotArchiveInfo>();
	final List<HotCracksInfo> hotPojies = new ArrayList<HotCracksInfo>();
	final List<HotZoneInfo> hotZones = new ArrayList<HotZoneInfo>();

	public GameInfoLoader(Context context) {
		this(context, null);
	}

	public GameInfoLoader(Context context, String url) {
		this.context = context;
		this.url = url;
	}

	public static boolean isOnline(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// getActiveNetworkInfo returns null when no network is active, which counts as offline.
		return info != null && info.isConnected();
	}

	/** An installed package as the app shows it. */
	public static AppInfo toAppInfo(PackageManager pm, PackageInfo p) {
		AppInfo app = new AppInfo();
		app.packageName = p.packageName;
		app.appName = String.valueOf(p.applicationInfo.loadLabel(pm));
		app.drawable = p.applicationInfo.loadIcon(pm);
		return app;
	}

	/** The apps the package manager reports, without system apps and this app. */
	public static List<AppInfo> listInstalledApps(Context context) {
		PackageManager pm = context.getPackageManager();
		List<AppInfo> apps = new ArrayList<AppInfo>();
		for (PackageInfo p : pm.getInstalledPackages(0)) {
			// Packages without application info are skipped first, because their flags can't be
			// read. After that, system apps and this app's own package are dropped.
			if (p.applicationInfo != null
					&& (p.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0
					&& !p.packageName.equals(context.getPackageName())) {
				apps.add(toAppInfo(pm, p));
			}
		}
		return apps;
	}

	/**
	 * Loads the server's games for the installed apps, and the home lists. False when the game
	 * list can't be had.
	 */
	public boolean loadAll() {
		List<GameInfo> games = new ArrayList<GameInfo>();
		// The game list is required. Without it nothing is matched, no field of this loader
		// changes, and the result is false.
		if (!fill(games, "/api/game/list", GameInfo[].class)) {
			return false;
		}
		for (AppInfo app : listInstalledApps(context)) {
			// Every game is compared, so when two server games share a package name, the later one
			// in the list wins.
			for (GameInfo game : games) {
				if (app.packageName.equals(game.pkgname)) {
					app.game = game;
				}
			}
			// An installed app becomes a local game only when it matched a game. It also joins
			// gameInfos only if that game has at least one entry in tools or tools_more.
			if (app.game != null) {
				localGames.add(app);
				if ((app.game.tools != null && app.game.tools.size() > 0)
						|| (app.game.tools_more != null && app.game.tools_more.size() > 0)) {
					gameInfos.add(app.game);
				}
			}
		}
		// The first matched app, in the order the package manager listed them, becomes the current
		// app. It is null when no installed app matched.
		currentApp = localGames.isEmpty() ? null : localGames.get(0);
		// Each home list is fetched on its own. A failure leaves that list empty but does not
		// change the result, so loadAll returns true whenever the game list came.
		fill(hotPlugins, "/api/plugin/hot", HotPluginInfo[].class);
		fill(banners, "/api/home/banners", BannerInfo[].class);
		fill(hotActivities, "/api/home/activities", HotActivityInfo[].class);
		fill(hotArchives, "/api/archive/hot", HotArchiveInfo[].class);
		fill(hotPojies, "/api/crack/hot", HotCracksInfo[].class);
		fill(hotZones, "/api/home/hotzones", HotZoneInfo[].class);
		return true;
	}

	private static <T> boolean fill(List<T> into, String path, Class<T[]> type) {
		// For a null body, Gson returns null and Arrays.asList then throws; a reply that isn't an
		// array makes Gson throw. Items are added only after the whole parse succeeds, so a
		// failure never leaves a partial list. An empty JSON array adds nothing and still returns
		// true.
		String body = HttpHelper.get(path);
		try {
			into.addAll(Arrays.asList(new Gson().fromJson(body, type)));
			return true;
		} catch (RuntimeException e) {
			// no reply (body null) or not a list
			return false;
		}
	}

	/** Takes the lists of a loader that has loaded; call on the main thread. */
	public void update(GameInfoLoader from) {
		// Call this only with a loader whose loadAll returned true. A failed loader has empty
		// lists, and copying it would empty these ones too.
		currentApp = from.currentApp;
		replace(localGames, from.localGames);
		replace(gameInfos, from.gameInfos);
		replace(banners, from.banners);
		replace(hotActivities, from.hotActivities);
		replace(hotPlugins, from.hotPlugins);
		replace(hotArchives, from.hotArchives);
		replace(hotPojies, from.hotPojies);
		replace(hotZones, from.hotZones);
	}

	private static <T> void replace(List<T> list, List<T> items) {
		// The list is cleared first so that the same object is kept. Passing this loader to update
		// would leave its lists empty, because items is then the list that was just cleared.
		list.clear();
		list.addAll(items);
	}

	/** The game at the url, kept for later; null when it can't be had. */
	public GameInfo load() {
		try {
			// A null url makes HttpHelper.resolve throw a runtime exception. A failed GET gives a
			// null body, which Gson turns into null. A reply that isn't a game object throws and
			// is caught. In all three cases the result is null and nothing is cached.
			GameInfo game = new Gson().fromJson(HttpHelper.get(url), GameInfo.class);
			if (game != null) {
				synchronized (cache) {
					// A later successful load for the same url replaces the kept game.
					cache.put(url, game);
				}
			}
			return game;
		} catch (RuntimeException e) {
			return null;
		}
	}

	public boolean hasCache() {
		synchronized (cache) {
			// True once any loader with the same url has loaded that game in this process.
			return cache.containsKey(url);
		}
	}

	public GameInfo getCache() {
		synchronized (cache) {
			return cache.get(url);
		}
	}

	/** The installed games that have plugins. */
	public List<GameInfo> getGameInfos() {
		return gameInfos;
	}

	/** The installed apps that the server knows as games. */
	public List<AppInfo> getLocalGames() {
		return localGames;
	}

	public AppInfo getCurrentApp() {
		return currentApp;
	}

	public List<HotPluginInfo> getHotPlugins() {
		return hotPlugins;
	}

	public List<BannerInfo> getBanners() {
		return banners;
	}

	public List<HotActivityInfo> getHotActivities() {
		return hotActivities;
	}

	public List<HotArchiveInfo> getHotArchives() {
		return hotArchives;
	}

	public List<HotCracksInfo> getHotPojies() {
		return hotPojies;
	}

	public List<HotZoneInfo> getHotZones() {
		return hotZones;
	}
}

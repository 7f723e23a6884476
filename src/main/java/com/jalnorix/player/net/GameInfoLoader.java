package com.jalnorix.player.net;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.google.gson.Gson;
import com.jalnorix.player.json.AppInfo;
import com.jalnorix.player.json.BannerInfo;
import com.jalnorix.player.json.GameInfo;
import com.jalnorix.player.json.HotActivityInfo;
import com.jalnorix.player.json.HotArchiveInfo;
import com.jalnorix.player.json.HotCracksInfo;
import com.jalnorix.player.json.HotPluginInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

// TEMP(issue 9): owner issue 3
public class GameInfoLoader {
	Context context;
	AppInfo currentApp;
	final List<AppInfo> localGames = new ArrayList<AppInfo>();
	final List<BannerInfo> banners = new ArrayList<BannerInfo>();
	final List<HotActivityInfo> hotActivities = new ArrayList<HotActivityInfo>();
	final List<HotPluginInfo> hotPlugins = new ArrayList<HotPluginInfo>();
	final List<HotArchiveInfo> hotArchives = new ArrayList<HotArchiveInfo>();
	final List<HotCracksInfo> hotPojies = new ArrayList<HotCracksInfo>();

	public GameInfoLoader(Context context) {
		this.context = context;
	}

	public boolean loadAll() {
		List<GameInfo> games = new ArrayList<GameInfo>();
		if (!fill(games, "/api/game/list", GameInfo[].class)) {
			return false;
		}
		for (PackageInfo p : context.getPackageManager().getInstalledPackages(0)) {
			for (GameInfo game : games) {
				if (p.packageName.equals(game.pkgname)) {
					AppInfo app = new AppInfo();
					app.packageName = p.packageName;
					app.appName = game.name;
					app.game = game;
					localGames.add(app);
				}
			}
		}
		currentApp = localGames.isEmpty() ? null : localGames.get(0);
		fill(hotPlugins, "/api/plugin/hot", HotPluginInfo[].class);
		fill(banners, "/api/home/banners", BannerInfo[].class);
		fill(hotActivities, "/api/home/activities", HotActivityInfo[].class);
		fill(hotArchives, "/api/archive/hot", HotArchiveInfo[].class);
		fill(hotPojies, "/api/crack/hot", HotCracksInfo[].class);
		return true;
	}

	private static <T> boolean fill(List<T> into, String path, Class<T[]> type) {
		try {
			into.addAll(Arrays.asList(new Gson().fromJson(HttpHelper.get(path), type)));
			return true;
		} catch (RuntimeException e) {
			return false;
		}
	}

	public void update(GameInfoLoader from) {
		currentApp = from.currentApp;
		replace(localGames, from.localGames);
		replace(banners, from.banners);
		replace(hotActivities, from.hotActivities);
		replace(hotPlugins, from.hotPlugins);
		replace(hotArchives, from.hotArchives);
		replace(hotPojies, from.hotPojies);
	}

	private static <T> void replace(List<T> list, List<T> items) {
		list.clear();
		list.addAll(items);
	}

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
}

package com.jalnorix.player.net;

import android.content.Context;

import com.google.gson.Gson;
import com.jalnorix.player.json.GameInfo;
import com.jalnorix.player.json.HotZoneInfo;
import com.jalnorix.player.util.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

// TEMP(issue 5): owner issue 3
/**
 * Loads the JSON at a url of the server: a game (load, kept in a cache file for the next time)
 * or the list of hot zones (loadHotZones).
 */
public class GameInfoLoader {
	final Context context;
	final String url;
	List<HotZoneInfo> hotZones = new ArrayList<HotZoneInfo>();

	public GameInfoLoader(Context context, String url) {
		this.context = context;
		this.url = url;
	}

	private File cacheFile() {
		return new File(context.getCacheDir(), "game_" + Integer.toHexString(url.hashCode()) + ".json");
	}

	public boolean hasCache() {
		return cacheFile().isFile();
	}

	public GameInfo getCache() {
		StringBuilder text = FileUtil.readFile(cacheFile().getPath());
		return text == null ? null : new Gson().fromJson(text.toString(), GameInfo.class);
	}

	/** The game at the url from the server, or null; a loaded game is kept in the cache. */
	public GameInfo load() {
		String body = HttpHelper.get(url);
		if (body == null) {
			return null;
		}
		GameInfo info = new Gson().fromJson(body, GameInfo.class);
		try {
			FileOutputStream out = new FileOutputStream(cacheFile());
			try {
				out.write(body.getBytes("UTF-8"));
			} finally {
				out.close();
			}
		} catch (IOException e) {
			cacheFile().delete();
		}
		return info;
	}

	public List<HotZoneInfo> getHotZones() {
		return hotZones;
	}

	/** Loads the list of hot zones at the url; false when it can't be loaded. */
	public boolean loadHotZones() {
		String body = HttpHelper.get(url);
		if (body == null) {
			return false;
		}
		hotZones = new ArrayList<HotZoneInfo>(Arrays.asList(new Gson()
				.fromJson(body, HotZoneInfo[].class)));
		return true;
	}
}

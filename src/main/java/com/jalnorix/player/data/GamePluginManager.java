package com.jalnorix.player.data;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalnorix.player.json.GamePluginInfo;
import com.jalnorix.player.net.HttpHelper;

import java.util.ArrayList;
import java.util.List;

// TEMP(issue 5): owner issue 3
/**
 * The plugins of one kind ("new": the newest), page by page from /api/pojie/&lt;kind&gt;. The
 * list returned by getPlugins is the one the adapters hold: it is changed in place.
 */
public class GamePluginManager {
	public int newCount;

	final Context context;
	final int gameId;
	final int pageSize;
	final String kind;
	int page = 0;
	final List<GamePluginInfo> plugins = new ArrayList<GamePluginInfo>();

	public GamePluginManager(Context context, int gameId, int pageSize, String kind) {
		this.context = context;
		this.gameId = gameId;
		this.pageSize = pageSize;
		this.kind = kind;
	}

	public List<GamePluginInfo> getPlugins() {
		return plugins;
	}

	public boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/** Appends the next page; newCount is how many it brought. */
	public boolean fetch() {
		List<GamePluginInfo> found = load(page + 1);
		if (found == null) {
			return false;
		}
		if (found.size() > 0) {
			page++;
		}
		newCount = found.size();
		plugins.addAll(found);
		return true;
	}

	/** Loads the first page again; newCount is how many of it were not shown before. */
	public boolean refreshPlugins() {
		List<GamePluginInfo> found = load(1);
		if (found == null) {
			return false;
		}
		newCount = 0;
		for (GamePluginInfo info : found) {
			boolean known = false;
			for (GamePluginInfo old : plugins) {
				known = known || String.valueOf(old.detail_url).equals(info.detail_url);
			}
			newCount += known ? 0 : 1;
		}
		plugins.clear();
		plugins.addAll(found);
		page = 1;
		return true;
	}

	private List<GamePluginInfo> load(int p) {
		String body = HttpHelper.get("/api/pojie/" + kind + "?page=" + p + "&pagesize=" + pageSize);
		if (body == null) {
			return null;
		}
		List<GamePluginInfo> found = new ArrayList<GamePluginInfo>();
		JsonObject reply = JsonParser.parseString(body).getAsJsonObject();
		for (JsonElement e : reply.getAsJsonArray("list")) {
			found.add(new Gson().fromJson(e, GamePluginInfo.class));
		}
		return found;
	}
}

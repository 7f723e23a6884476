/*
 * Loads pages of plugins of one kind into one shared list. fetch asks for the page after page and
 * appends it, and refreshPlugins asks for page 1 and replaces the list. Both return false without
 * touching the list when the reply is missing or malformed. more and newCount are set on the
 * calling thread, while plugins changes later on the main thread.
 */
package com.jalnorix.player.data;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalnorix.player.json.GamePluginInfo;
import com.jalnorix.player.net.GameInfoLoader;
import com.jalnorix.player.net.HttpHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The server's plugins of one kind (e.g. "new"), page by page. The list is one object for the
 * manager's life, so an adapter holding it sees every load. Loads run off the main thread; the
 * list itself changes on the main thread (ListChange).
 */
public class GamePluginManager {
	Context context;
	/** The last page loaded (0 before the first). */
	int page;
	int pageSize;
	String kind;
	boolean more = true;
	final List<GamePluginInfo> plugins = new ArrayList<GamePluginInfo>();

	/** How many plugins the last fetch or refresh brought that were not listed before. */
	public int newCount = 0;

	/**
	 * page is the starting point: 0 makes the first fetch ask for page 1.
	 */
	public GamePluginManager(Context context, int page, int pageSize, String kind) {
		this.context = context;
		this.page = page;
		this.pageSize = pageSize;
		this.kind = kind;
	}

	public List<GamePluginInfo> getPlugins() {
		return plugins;
	}

	/** Whether the server had a page after the last one loaded. */
	public boolean hasMore() {
		return more;
	}

	public boolean isOnline() {
		return GameInfoLoader.isOnline(context);
	}

	/** Adds the next page to the list; false when it can't be had. */
	public boolean fetch() {
		List<GamePluginInfo> list = loadPage(page + 1);
		if (list == null) {
			return false;
		}
		// newCount here is the page's size. page advances only for a non-empty page, so an empty
		// reply makes the next fetch ask for the same page again.
		newCount = list.size();
		if (newCount > 0) {
			page++;
		}
		ListChange.post(plugins, list, false);
		return true;
	}

	/** Puts the first page in place of the list; false when it can't be had. */
	public boolean refreshPlugins() {
		List<GamePluginInfo> list = loadPage(1);
		if (list == null) {
			return false;
		}
		newCount = 0;
		for (GamePluginInfo plugin : list) {
			boolean isNew = true;
			for (GamePluginInfo old : plugins) {
				// A plugin counts as already listed when an entry with the same non-null
				// detail_url is in the current list; e.g. a page of 10 with 3 unseen urls gives
				// newCount 3.
				if (old.detail_url != null && old.detail_url.equals(plugin.detail_url)) {
					isNew = false;
				}
			}
			if (isNew) {
				newCount++;
			}
		}
		ListChange.post(plugins, list, true);
		page = 1;
		return true;
	}

	private List<GamePluginInfo> loadPage(int p) {
		String body = HttpHelper.get("/api/plugin/list?kind=" + kind + "&page=" + p
				+ "&pagesize=" + pageSize);
		try {
			JsonObject reply = JsonParser.parseString(body).getAsJsonObject();
			// more is set from hasMore before the list is parsed, so it changes even when the list
			// then fails to parse.
			more = reply.get("hasMore").getAsBoolean();
			return Arrays.asList(new Gson().fromJson(reply.get("list"), GamePluginInfo[].class));
		} catch (RuntimeException e) {
			// no reply (body null) or not a page
			return null;
		}
	}
}

/*
 * Loads a strategy channel's articles page by page and also fetches a game's channel list. refresh
 * and loadMore request a page on the calling thread and set page, hasMore and loadedCount there.
 * The change to articles itself happens on the main thread through ListChange.
 */
package com.jalnorix.player.net;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalnorix.player.data.ListChange;
import com.jalnorix.player.json.ArticleInfo;
import com.jalnorix.player.json.ChannelInfo;
import com.jalnorix.player.json.GameInfo;
import com.jalnorix.player.util.StringUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The articles of one strategy channel, loaded page by page from the channel's url.
 */
public class ChannelModel {

	private static final int PAGE_SIZE = 10;

	private final ChannelInfo channel;

	public List<ArticleInfo> articles = new ArrayList<ArticleInfo>();

	/** How many articles the last refresh or load-more added. */
	public int loadedCount;

	private int page;

	/**
	 * Starts false, so loadMore before any refresh adds nothing and returns true.
	 */
	private boolean hasMore;

	public ChannelModel(Context context, ChannelInfo channel) {
		this.channel = channel;
	}

	/** A game's strategy channels from the server; null when they could not be loaded. */
	public static List<ChannelInfo> loadStrategies(GameInfo game) {
		String body = HttpHelper.get("/api/strategy/channels?gameid=" + game.id);
		try {
			// A missing body or a reply that is not an array ends in the catch; otherwise the
			// result is a modifiable copy.
			return new ArrayList<ChannelInfo>(Arrays.asList(new Gson().fromJson(body,
					ChannelInfo[].class)));
		} catch (RuntimeException e) {
			return null;
		}
	}

	/** A channel without a url has no list to load. */
	public boolean canRefresh() {
		return channel != null && !StringUtil.isEmpty(channel.url);
	}

	/** Loads the first page in place of the list. */
	public boolean refresh() {
		ArticleInfo[] found = fetch(1);
		if (found == null) {
			return false;
		}
		ListChange.post(articles, Arrays.asList(found), true);
		page = 1;
		loadedCount = found.length;
		return true;
	}

	/** Adds the next page; with no more pages it adds nothing and loadedCount is 0. */
	public boolean loadMore() {
		loadedCount = 0;
		if (!hasMore) {
			return true;
		}
		ArticleInfo[] found = fetch(page + 1);
		if (found == null) {
			return false;
		}
		ListChange.post(articles, Arrays.asList(found), false);
		// page advances only after a successful fetch, so a failed loadMore asks for the same page
		// next time.
		page++;
		loadedCount = found.length;
		return true;
	}

	/** One page of the channel's list, or null when it could not be loaded. */
	private ArticleInfo[] fetch(int p) {
		// Adds the paging query after ? or &, e.g. "/list" gives "/list?page=2&pagesize=10" and
		// "/list?c=3" gives "/list?c=3&page=2&pagesize=10".
		String url = channel.url + (channel.url.indexOf('?') < 0 ? "?" : "&")
				+ "page=" + p + "&pagesize=" + PAGE_SIZE;
		String body = HttpHelper.get(url);
		try {
			JsonObject reply = JsonParser.parseString(body).getAsJsonObject();
			ArticleInfo[] found = new Gson().fromJson(reply.get("list"),
					ArticleInfo[].class);
			// hasMore is read after the list, so a reply without it fails the whole page and
			// leaves hasMore as it was.
			hasMore = reply.get("hasMore").getAsBoolean();
			return found;
		} catch (RuntimeException e) {
			return null;
		}
	}
}

/*
 * Fetches a channel's articles in one request and accepts either a bare array or an object whose
 * "list" holds the array.
 */
package com.jalnorix.player.net;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.jalnorix.player.json.ArticleInfo;
import com.jalnorix.player.json.ChannelInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the article list of a channel from its url: a JSON list of articles (title, url), or a
 * paged reply whose "list" holds them.
 */
public class ChannelLoader {
	final Context context;
	final ChannelInfo channel;
	public List<ArticleInfo> articles = new ArrayList<ArticleInfo>();

	public ChannelLoader(Context context, ChannelInfo channel) {
		this.context = context;
		this.channel = channel;
	}

	/** False when the list can't be loaded. */
	public boolean load() {
		String body = HttpHelper.get(channel.url);
		if (body == null) {
			return false;
		}
		try {
			JsonElement reply = JsonParser.parseString(body);
			// E.g. {"list":[...]} is reduced to its array and [...] is used as is; an object
			// without "list" ends in the catch and returns false.
			if (reply.isJsonObject()) {
				reply = reply.getAsJsonObject().get("list");
			}
			List<ArticleInfo> list = new ArrayList<ArticleInfo>();
			for (JsonElement e : reply.getAsJsonArray()) {
				list.add(new Gson().fromJson(e, ArticleInfo.class));
			}
			// articles is replaced by a new list only on success, so a failed load keeps the old
			// list, and holders of the old list never see it change.
			articles = list;
			return true;
		} catch (RuntimeException e) {
			return false;
		}
	}
}

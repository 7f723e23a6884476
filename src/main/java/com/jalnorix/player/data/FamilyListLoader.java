/*
 * Fetches the family app list as a JSON array and hands it back. fetch leaves items untouched, so
 * the caller decides when its contents change.
 */
package com.jalnorix.player.data;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.jalnorix.player.json.FamilyInfo;
import com.jalnorix.player.net.HttpHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The family apps: fetches the list from its address and keeps it in one list that the screen
 * shows.
 */
public class FamilyListLoader {
	Context context;
	String url;
	private final List<FamilyInfo> items = new ArrayList<FamilyInfo>();

	public FamilyListLoader(Context context, String url) {
		this.context = context;
		this.url = url;
	}

	public List<FamilyInfo> getItems() {
		return items;
	}

	/** The list on the server, or null when it can't be had; call it off the UI thread. */
	public List<FamilyInfo> fetch() {
		String body = HttpHelper.get(url);
		if (body == null) {
			return null;
		}
		try {
			FamilyInfo[] list = new Gson().fromJson(body, FamilyInfo[].class);
			// An empty body or a JSON null parses to null and is returned as null; otherwise the
			// result is a fixed-size list backed by the parsed array.
			return list == null ? null : Arrays.asList(list);
		} catch (JsonParseException e) {
			return null;
		}
	}
}

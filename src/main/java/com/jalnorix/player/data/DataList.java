/*
 * Holds a search's found items and the paging state for one kind of result. loadPage runs the
 * request on the calling thread and sets total, more and page at once. The items themselves change
 * later on the main thread through ListChange. get and size lock the same list that the change
 * locks.
 */
package com.jalnorix.player.data;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalnorix.player.net.HttpHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * The results of a search of one kind, page by page: search() loads the first page of the
 * keyword's results, loadMore() appends the next one. The server answers
 * /api/search/&lt;kind&gt;?keyword=..&amp;page=..&amp;pagesize=.. with total, hasMore and list.
 */
public class DataList {
	public static final int PAGE_SIZE = 10;

	public int total;

	final String kind;
	final Class<?> itemClass;
	String keyword = "";
	/**
	 * The last page loaded; it stays 0 until a load succeeds, so loadMore before search asks for
	 * page 1.
	 */
	int page = 0;
	boolean more = false;
	final List<Object> items = new ArrayList<Object>();

	public DataList(String kind, Class<?> itemClass) {
		this.kind = kind;
		this.itemClass = itemClass;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	/** Loads the first page; false when the server can't be reached. */
	public boolean search() {
		List<Object> found = new ArrayList<Object>();
		// A failed load leaves items, page and more as they were.
		if (!loadPage(1, found)) {
			return false;
		}
		ListChange.post(items, found, true);
		return true;
	}

	public boolean hasMore() {
		return more;
	}

	/** Appends the next page; false when it can't be loaded. */
	public boolean loadMore() {
		List<Object> found = new ArrayList<Object>();
		if (!loadPage(page + 1, found)) {
			return false;
		}
		ListChange.post(items, found, false);
		return true;
	}

	public Object get(int position) {
		synchronized (items) {
			return items.get(position);
		}
	}

	public int size() {
		synchronized (items) {
			return items.size();
		}
	}

	private boolean loadPage(int p, List<Object> into) {
		String body;
		try {
			// The keyword is URL-encoded, e.g. "a b" becomes "a+b", and the page size is always
			// PAGE_SIZE.
			body = HttpHelper.get("/api/search/" + kind + "?keyword="
					+ URLEncoder.encode(keyword, "UTF-8") + "&page=" + p
					+ "&pagesize=" + PAGE_SIZE);
		} catch (UnsupportedEncodingException e) {
			return false;
		}
		if (body == null) {
			return false;
		}
		try {
			JsonObject reply = JsonParser.parseString(body).getAsJsonObject();
			JsonArray list = reply.getAsJsonArray("list");
			Gson gson = new Gson();
			// A missing "list", a missing "total" or a malformed item throws and lands in the
			// catch below; the caller then drops whatever was already parsed into into.
			for (JsonElement e : list) {
				into.add(gson.fromJson(e, itemClass));
			}
			total = reply.get("total").getAsInt();
			more = reply.get("hasMore").getAsBoolean();
			// page advances only after the whole reply has parsed, so a failed loadMore retries
			// the same page.
			page = p;
			return true;
		} catch (RuntimeException e) {
			return false;
		}
	}
}

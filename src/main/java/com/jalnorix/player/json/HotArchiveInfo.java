package com.jalnorix.player.json;

/** An entry of the home page's hot archive list. */
public class HotArchiveInfo {
	public String name;
	public String gamename;
	public String icon;
	public String detail_url;
}

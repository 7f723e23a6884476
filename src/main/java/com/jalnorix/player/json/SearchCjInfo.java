/*
 * The same fields as Tool apart from gamename and isdownload: an int id and plain strings, with no
 * parcel support.
 */
package com.jalnorix.player.json;

/** A plugin found by search. */
public class SearchCjInfo {
	public int id;
	public String name;
	public String pkgname;
	public String version;
	public String icon;
	public String url;
	public String detail_url;
	public String descript;
	public String tag;
	public String author;
	public String time;
	public String vlow;
	public String vhigh;
}

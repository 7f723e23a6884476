/*
 * Plain public fields; id is an int and the rest are strings.
 */
package com.jalnorix.player.json;

/** A hot game: what the home list shows and its detail page. */
public class HotGameInfo {
	public int id;
	public String name;
	public String pkgname;
	public String icon;
	public String detail_url;
}

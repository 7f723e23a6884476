/*
 * The same four string fields as GamePluginInfo, with no logic.
 */
package com.jalnorix.player.json;

/** An entry of the hot plugin lists. */
public class HotPluginInfo {
	public String name;
	public String tag;
	public String icon;
	public String detail_url;
}

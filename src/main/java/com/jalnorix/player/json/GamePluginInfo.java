/*
 * Gson fills it from each element of a plugin page's list; refreshPlugins uses detail_url to tell
 * entries apart.
 */
package com.jalnorix.player.json;

/** A plugin or crack of the latest-plugins list. */
public class GamePluginInfo {
	public String name;
	public String tag;
	public String icon;
	public String detail_url;
}

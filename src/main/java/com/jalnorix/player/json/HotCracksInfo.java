/*
 * Plain public strings, the same four fields as HotPluginInfo.
 */
package com.jalnorix.player.json;

/** An entry of the home page's hot crack list. */
public class HotCracksInfo {
	public String name;
	public String tag;
	public String icon;
	public String detail_url;
}

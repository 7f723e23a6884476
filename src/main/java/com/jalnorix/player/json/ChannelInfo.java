/*
 * Parsed through Gson by ChannelModel.loadStrategies; its url is what ChannelLoader and
 * ChannelModel fetch.
 */
package com.jalnorix.player.json;

/** A strategy channel: its id, the url its article list is loaded from, and its title. */
public class ChannelInfo {
	public int id;
	public String url;
	public String title;
}

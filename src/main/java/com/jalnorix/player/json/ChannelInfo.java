package com.jalnorix.player.json;

/** A strategy channel: its id and the url its list is loaded from. */
public class ChannelInfo {
	public int id;
	public String url;
}

package com.jalnorix.player.json;

/** A chat room; ChatroomActivity shows the page at its url. */
public class ChatroomInfo {
	public String url;
}

/*
 * Two plain public string fields with no logic; either may be null.
 */
package com.jalnorix.player.json;

/** A chat room; ChatroomActivity shows the page at its url under its name. */
public class ChatroomInfo {
	public String name;
	public String url;
}

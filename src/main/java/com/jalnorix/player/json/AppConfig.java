/*
 * Server config held in one object; the two getters return the fields as they are, so either may
 * be null if it was never set.
 */
package com.jalnorix.player.json;

import java.util.List;

/** The app config the server hands out: the open-screen ad, the hot activities, the notice page and the chat rooms. */
public class AppConfig {
	public OpenScreenInfo openScreen;
	public List<HotActivityInfo> hotActivities;
	public String notice;
	public List<ChatroomInfo> chatrooms;

	public OpenScreenInfo getOpenScreenInfo() {
		return openScreen;
	}

	public List<HotActivityInfo> getHotActivities() {
		return hotActivities;
	}
}

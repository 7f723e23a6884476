/*
 * Keeps its own list: setChatrooms clears it and copies the given rooms in, a null list just
 * empties it, and getChatrooms returns the live list itself.
 */
package com.jalnorix.player.ui.chat;

import com.jalnorix.player.json.ChatroomInfo;

import java.util.ArrayList;
import java.util.List;

/** The chat rooms of the app config; the side menu opens the first. */
public class ChatroomManager {
	private final List<ChatroomInfo> chatrooms = new ArrayList<ChatroomInfo>();

	public List<ChatroomInfo> getChatrooms() {
		return chatrooms;
	}

	public void setChatrooms(List<ChatroomInfo> rooms) {
		chatrooms.clear();
		if (rooms != null) {
			chatrooms.addAll(rooms);
		}
	}
}

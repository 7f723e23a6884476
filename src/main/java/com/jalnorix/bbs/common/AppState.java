/*
 * Static forum session shared by all screens; a successful registration sets all three fields
 * together.
 */
package com.jalnorix.bbs.common;

/**
 * The forum session: its access key, whether a user is logged in, and the unread messages.
 */
public class AppState {

	public static String accessKey;
	public static boolean isLoggedIn;
	public static final MessageCounter unreadMessages = new MessageCounter();
}

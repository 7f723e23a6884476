/*
 * Plain holder of the user and their profile; Point is a String here, while Level, Gender and
 * UnreadCount are ints.
 */
package com.jalnorix.player.json;

/** The logged-in user as the player side shows it. */
public class UserInfo {
	public int UserId;
	public String Nickname;
	public String AccessKey;
	public int Gold;
	public UserProfile Profile;

	/** The user's profile: avatar, check-in, gender, level, points and messages. */
	public static class UserProfile {
		public String Avatar;
		public boolean HasCheckin;
		public int Gender;
		public int Level;
		public String Point;
		public int UnreadCount;
		public String MessageUrl;
	}
}

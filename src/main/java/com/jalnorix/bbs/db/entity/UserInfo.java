/*
 * Serializable so screens can pass a user as an intent extra. Profile starts non-null, so callers
 * can set its fields directly.
 */
package com.jalnorix.bbs.db.entity;

import java.io.Serializable;

/**
 * A forum user: points, gold and profile. UnreadCount of the profile counts the unread system
 * messages.
 */
public class UserInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	public int UserId;
	public int Point;
	public int Gold;
	public UserProfile Profile = new UserProfile();
}

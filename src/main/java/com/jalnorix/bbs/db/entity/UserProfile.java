/*
 * Serializable profile carried inside UserInfo. The edit screen shows Gender 1 as male and any
 * other value as female.
 */
package com.jalnorix.bbs.db.entity;

import java.io.Serializable;

/**
 * A forum user's profile.
 */
public class UserProfile implements Serializable {

	private static final long serialVersionUID = 1L;

	public String Nickname;
	public int Gender;
	public String Avatar;
	public String Signature;
	public int Level;
	public boolean HasCheckin;
	public int UnreadCount;
}

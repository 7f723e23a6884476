/*
 * Plain fields filled by Gson, which maps them by their exact names; a Read value of false counts
 * as unread.
 */
package com.jalnorix.bbs.db.entity;

/**
 * A system message (Title, Content) or a private message between two users.
 */
public class Message {

	public int MessageId;
	public int FromUserId;
	public String FromNickname;
	public int ToUserId;
	public String Title;
	public String Content;
	public boolean Read;
}

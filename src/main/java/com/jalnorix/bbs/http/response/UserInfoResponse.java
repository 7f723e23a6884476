/*
 * Extends UserInfo so a successful reply can be passed back as a UserInfo, as SaveProfileCallback
 * does with "data".
 */
package com.jalnorix.bbs.http.response;

import com.jalnorix.bbs.db.entity.UserInfo;

/**
 * The server's reply about a user: ResultCode 0 with the user and its session key, or the reason
 * in ResultDescripts.
 */
public class UserInfoResponse extends UserInfo {

	private static final long serialVersionUID = 1L;

	public int ResultCode;
	public String ResultDescripts;
	public String AccessKey;
	public String Nickname;
}

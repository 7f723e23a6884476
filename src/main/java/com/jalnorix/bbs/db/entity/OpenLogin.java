/*
 * UserProcessor.openLogin sends these fields as they are, under the same parameter names.
 */
package com.jalnorix.bbs.db.entity;

/**
 * A third-party login: the channel (type), the user's id there, its token and expiry time.
 */
public class OpenLogin {

	public String Channel;
	public String ChannelId;
	public String Token1;
	public String ExpireTime;
}

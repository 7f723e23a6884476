/*
 * Gson target for message lists; callers read list only when ResultCode is 0.
 */
package com.jalnorix.bbs.http.response;

import com.jalnorix.bbs.db.entity.Message;

import java.util.List;

/**
 * The server's reply with messages (as they were before this reading marked them read).
 */
public class MessageListResponse {

	public int ResultCode;
	public String ResultDescripts;
	public List<Message> list;
}

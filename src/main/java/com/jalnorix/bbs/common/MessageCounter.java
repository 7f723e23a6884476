/*
 * Keeps the unread count in memory only. setCount alone changes nothing visible until update()
 * pushes the value to AppContext.
 */
package com.jalnorix.bbs.common;

import com.jalnorix.player.ui.AppContext;

/**
 * The number of unread messages; update() passes it on to the app's user (its message badge).
 */
public class MessageCounter {

	private int count;

	public void setCount(int count) {
		this.count = count;
	}

	public int getCount() {
		return count;
	}

	public void update() {
		AppContext.getInstance().setUnreadCount(count);
	}
}

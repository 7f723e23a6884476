/*
 * Describes one download and tracks its progress and state.
 */
package com.jalnorix.player.json;

/** A download: what it is (type), its name, picture and url, and its id once started. */
public class DownloadInfo {
	public int downId;
	public int type;
	public String name;
	public String pic;
	public String url;
	/** Percent done, and the state: STATE_RUNNING, STATE_DONE or STATE_FAILED. */
	public volatile int progress;
	/**
	 * Both fields are volatile, so a value written by the downloading thread is seen by the thread
	 * that shows it; a new object starts at 0, which is STATE_RUNNING.
	 */
	public volatile int state;

	public static final int STATE_RUNNING = 0;
	public static final int STATE_DONE = 1;
	public static final int STATE_FAILED = 2;

	public int getDownId() {
		return downId;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}

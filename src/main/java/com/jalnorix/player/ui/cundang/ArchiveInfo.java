/*
 * Holds one saved archive's record: the game package, the user's name and description for it, the
 * path of its copy, its creation date and the server id. ArchiveFiles reads and changes these
 * fields directly, without the getters.
 */
package com.jalnorix.player.ui.cundang;

/**
 * A saved local archive (a bookmark): a copy of a game's data under playhub_helpers/bookmark, its
 * name and description, and the server's id once it is uploaded.
 */
public class ArchiveInfo {
	String pkname;
	String bkname;
	String describe;
	/**
	 * Path of the copy under bookmark; ArchiveFiles.delete sets it to null once the record is
	 * gone.
	 */
	String path;
	String createdate;
	/**
	 * 0 until uploaded; a positive value makes ArchiveFiles.upload return 2.
	 */
	int internetid;

	public ArchiveInfo(String pkname) {
		this.pkname = pkname;
	}

	public String getPkname() {
		return pkname;
	}

	public String getBkname() {
		return bkname;
	}

	public void setBkname(String bkname) {
		this.bkname = bkname;
	}

	public String getDescribe() {
		return describe;
	}

	public void setDescribe(String describe) {
		this.describe = describe;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public void setCreatedate(String createdate) {
		this.createdate = createdate;
	}

	public int getInternetid() {
		return internetid;
	}

	public void setInternetid(int internetid) {
		this.internetid = internetid;
	}
}

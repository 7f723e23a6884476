/*
 * Plain holder with no logic; all three fields start null until set.
 */
package com.jalnorix.player.net;

import com.jalnorix.player.json.GameInfo.Archive;
import com.jalnorix.player.json.UserInfo;

import java.util.List;

/** Account data of the app: the logged-in user and the archive lists shown to manage. */
public class AdConfig {
	public UserInfo userInfo;
	public List<Archive> archives;
	public List<Archive> moreArchives;
}

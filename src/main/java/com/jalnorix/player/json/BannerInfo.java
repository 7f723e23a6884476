/*
 * Plain public fields with no logic; type is kept as the raw int.
 */
package com.jalnorix.player.json;

/** One home banner: its title and image url, and the target it opens by type. */
public class BannerInfo {
	public String title;
	public String img;
	public int type;
	public String url;
}

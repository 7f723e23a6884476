package com.jalnorix.player.json;

/** One home banner: its title and image url. */
public class BannerInfo {
	public String title;
	public String img;
}

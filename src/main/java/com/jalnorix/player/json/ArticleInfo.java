/*
 * Filled field by field through Gson by ChannelLoader and ChannelModel.
 */
package com.jalnorix.player.json;

/** One article of a strategy channel: its title and page url. */
public class ArticleInfo {
	public String title;
	public String url;
}

/*
 * Three plain string fields, the same as SearchSqInfo.
 */
package com.jalnorix.player.json;

/** A gift bag found by search. */
public class SearchLbInfo {
	public String title;
	public String url;
	public String img;
}

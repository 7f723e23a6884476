/*
 * Three plain string fields, the same as SearchLbInfo.
 */
package com.jalnorix.player.json;

/** A community post found by search. */
public class SearchSqInfo {
	public String title;
	public String url;
	public String img;
}

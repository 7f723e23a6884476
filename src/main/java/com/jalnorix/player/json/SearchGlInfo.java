/*
 * Plain public strings; posttime is kept as text and not parsed.
 */
package com.jalnorix.player.json;

/** A strategy article found by search. */
public class SearchGlInfo {
	public String title;
	public String url;
	public String img;
	public String posttime;
}

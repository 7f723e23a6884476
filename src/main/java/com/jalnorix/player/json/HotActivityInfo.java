/*
 * Two plain string fields; AppConfig holds a list of these.
 */
package com.jalnorix.player.json;

/** A hot activity: its title and the url it opens. */
public class HotActivityInfo {
	public String title;
	public String url;
}

/*
 * Parsed through Gson by FamilyListLoader from each element of the family list array.
 */
package com.jalnorix.player.json;

/** An app of the family list in the settings. */
public class FamilyInfo {
	public String title;
	public String description;
	public String img;
	public String download_url;
	public String detail_url;
}

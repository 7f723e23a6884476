/*
 * AppConfig holds one of these; its fields are plain and public.
 */
package com.jalnorix.player.json;

/** The open-screen ad: its image and the target opened by type. */
public class OpenScreenInfo {
	public String img;
	public int type;
	public String url;
}

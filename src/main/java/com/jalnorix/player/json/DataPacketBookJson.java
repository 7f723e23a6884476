/*
 * Plain holder of a handbook index. api holds objects with ten fixed page fields, and directory
 * lists the page files in list order.
 */
package com.jalnorix.player.json;

import java.util.List;

/** The index of a local data packet (handbook): game id, list urls and page files. */
public class DataPacketBookJson {
	public String gid;
	/**
	 * A list, though each Api entry already names all ten pages.
	 */
	public List<Api> api;
	public List<Chapter> directory;

	/** The list urls of the handbook's ten pages. */
	public static class Api {
		public String page1;
		public String page2;
		public String page3;
		public String page4;
		public String page5;
		public String page6;
		public String page7;
		public String page8;
		public String page9;
		public String page10;
	}

	/** One page of the handbook: its html file under the packet folder. */
	public static class Chapter {
		public String file;
	}
}

/*
 * Groups a game's data with its tools, archives, script records and strategy channels. All fields
 * are plain and public, and keysprits and strategies start empty rather than null.
 */
package com.jalnorix.player.json;

import java.util.ArrayList;
import java.util.List;

/** A game: its data, downloads, plugins, save archives and script records. */
public class GameInfo {
	/**
	 * ChannelModel.loadStrategies sends this id as gameid.
	 */
	public int id;
	public String name;
	public String label1;
	public String pkgname;
	public String icon;
	public String detail_url;
	public String download_url;
	public String zone_image;
	public Tool helper;
	public List<Tool> tools;
	public List<Tool> tools_more;
	public List<Archive> archives;
	public List<Archive> archives_more;
	public List<Keysprite> keysprits = new ArrayList<Keysprite>();
	public List<ChannelInfo> strategies = new ArrayList<ChannelInfo>();

	/** A save archive of a game, and its local state (downloaded, properties file, update status). */
	public static class Archive {
		public int id;
		public String name;
		public String descript;
		public String author;
		public String time;
		public String icon;
		public String url;
		public String detail_url;
		public String pkgname;
		public String gamename;
		public String propsname;
		public int status;
		public boolean isdownload;
	}

	/** A script record entry: file name, path and the icon that shows it. */
	public class Keysprite {
		public String scriptName;
		public String scriptPath;
		public int fileIco;

		public void setScriptName(String scriptName) {
			this.scriptName = scriptName;
		}

		public void setScriptPath(String scriptPath) {
			this.scriptPath = scriptPath;
		}

		public void setFileIco(int fileIco) {
			this.fileIco = fileIco;
		}
	}
}

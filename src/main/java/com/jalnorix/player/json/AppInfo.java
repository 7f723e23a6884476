/*
 * Plain holder of an installed app's label, package, icon and linked game; the getters return the
 * public fields unchanged, and game stays null until set.
 */
package com.jalnorix.player.json;

import android.graphics.drawable.Drawable;

/** An installed app: its label, package, icon and the game data known for it. */
public class AppInfo {
	public String appName;
	public String packageName;
	public Drawable drawable;
	public GameInfo game;

	public String getAppName() {
		return appName;
	}

	public String getPackageName() {
		return packageName;
	}

	public Drawable getDrawable() {
		return drawable;
	}

	public GameInfo getGameInfo() {
		return game;
	}
}

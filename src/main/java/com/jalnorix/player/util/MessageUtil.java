/*
 * Static helpers for toasts and for starting the app's screens. Web pages and game details go to
 * CundangDetailActivity with a url extra, and typed urls go to HotGameActivity or ImageActivity.
 * Downloads go through DownloadOptionDialog and forum pages through AppUtils. Every screen is
 * started through start, which adds the new-task flag when the context is not an Activity.
 */
package com.jalnorix.player.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.jalnorix.bbs.common.AppUtils;
import com.jalnorix.player.json.DownloadInfo;
import com.jalnorix.player.json.GameInfo;
import com.jalnorix.player.ui.common.HotGameActivity;
import com.jalnorix.player.ui.common.ImageActivity;
import com.jalnorix.player.ui.cundang.CundangDetailActivity;
import com.jalnorix.player.widget.DownloadOptionDialog;

/**
 * Messages to the user, and the screens that the app opens by a url or a type.
 */
public class MessageUtil {
	public static void showToast(Context context, String message) {
		// Toast.makeText needs a thread with a looper, normally the UI thread.
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	public static void showToast(Context context, int resId) {
		// Fails if resId is not a string resource.
		showToast(context, context.getString(resId));
	}

	/** Opens a web page of the portal in the app. */
	public static void openUrl(Context context, String url) {
		Intent intent = new Intent(context, CundangDetailActivity.class);
		intent.putExtra("url", url);
		start(context, intent);
	}

	public static void showMessage(Context context, String message) {
		showToast(context, message);
	}

	/** Opens the game's detail page (its detail_url), titled with its name. */
	public static void showGameDetail(Context context, GameInfo game) {
		Intent intent = new Intent(context, CundangDetailActivity.class);
		// Both extras come straight from the game, so a null detail_url is passed on as null.
		intent.putExtra("title", game.name);
		intent.putExtra("url", game.detail_url);
		start(context, intent);
	}

	/**
	 * Opens a url by its type: 1 a game (its hot-zone card, HotGameActivity), 2 an image
	 * (ImageActivity), any other a web page.
	 */
	public static void openByType(Context context, int type, String url) {
		// Any type other than 1 and 2, including 0 and negative values, falls back to the web
		// page.
		if (type != 1 && type != 2) {
			openUrl(context, url);
			return;
		}
		Intent intent = new Intent(context, type == 1 ? HotGameActivity.class
				: ImageActivity.class);
		// The extra named type is always 0 here, not the type argument.
		intent.putExtra("type", 0);
		intent.putExtra("url", url);
		start(context, intent);
	}

	/** Asks how to download: and view the download manager, or in the background. */
	public static void startDownload(Context context, DownloadInfo info) {
		new DownloadOptionDialog(context, info).show();
	}

	/** The forum's home page; newTask opens it as from outside a screen. */
	public static void openCommunity(Context context, boolean newTask) {
		// With newTask the application context is passed, which is not an Activity.
		AppUtils.openCommunity(newTask ? context.getApplicationContext() : context);
	}

	/** A board of the forum by its id, titled title. */
	public static void openBoard(Context context, String id, String title, boolean newTask) {
		AppUtils.openBoard(newTask ? context.getApplicationContext() : context, id, title);
	}

	/** Starts a screen, in a new task when the context is not a screen. */
	private static void start(Context context, Intent intent) {
		if (!(context instanceof Activity)) {
			// Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is not
			// an Activity, such as a service or the application; an Activity context keeps the new
			// screen in its own task.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}
}

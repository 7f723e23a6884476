package com.jalnorix.player.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.jalnorix.player.ui.cundang.CundangDetailActivity;

/**
 * Messages to the user, and the screens that the app opens by a url or a type.
 */
public class MessageUtil {

	public static void showToast(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	public static void showToast(Context context, int resId) {
		showToast(context, context.getString(resId));
	}

	/** Opens a web page of the portal in the app. */
	public static void openUrl(Context context, String url) {
		Intent intent = new Intent(context, CundangDetailActivity.class);
		intent.putExtra("url", url);
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	// ---- plugins and comments (issue 3)


	// ---- archives (issue 4)


	// ---- cracks, search, hot zones (issue 5)


	// ---- settings and downloads (issue 6)


	// ---- overlay, strategies, scripts (issue 7)


	// ---- login and user (issue 8)


	// ---- home (issue 9)

	// TEMP(issue 9): owner issue 5
	public static void openByType(Context context, int type, String url) {
		openUrl(context, url);
	}

	// TEMP(issue 9): owner issue 8
	public static void openCommunity(Context context, boolean newTask) {
		openUrl(context, "/bbs");
	}

	// TEMP(issue 9): owner issue 8
	public static void openBoard(Context context, String id, String name, boolean newTask) {
		openUrl(context, "/bbs/board/" + id);
	}

}

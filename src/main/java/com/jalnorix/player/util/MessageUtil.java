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

	/** The forum's home page; newTask opens it as from outside a screen. */
	public static void openCommunity(Context context, boolean newTask) {
		com.jalnorix.bbs.common.AppUtils.openCommunity(newTask ? context.getApplicationContext() : context);
	}

	/** A board of the forum by its id, titled title. */
	public static void openBoard(Context context, String id, String title, boolean newTask) {
		com.jalnorix.bbs.common.AppUtils.openBoard(newTask ? context.getApplicationContext() : context, id, title);
	}


	// ---- home (issue 9)

}

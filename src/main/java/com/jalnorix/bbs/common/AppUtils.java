/*
 * Wraps the Android calls the forum screens share: toasts, broadcasts kept inside this app,
 * receivers that forward to an IntentCallback, and starting the login and forum-page activities.
 * Every forum page goes through openForumPage, which passes a title and a server-relative path as
 * extras to CundangDetailActivity.
 */
package com.jalnorix.bbs.common;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.Toast;

import com.jalnorix.bbs.http.callback.IntentCallback;
import com.jalnorix.bbs.ui.ForumFragment;
import com.jalnorix.bbs.ui.user.ForumLoginActivity;
import com.jalnorix.player.ui.cundang.CundangDetailActivity;
import com.jalnorix.player.util.LogUtil;

/**
 * The forum part's helpers: toasts, the app's broadcasts, the login screen and the forum pages.
 */
public class AppUtils {

	public static void showToast(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	/** Toasts for about the given time: up to 2 s short, longer long. */
	public static void showTimedToast(Context context, String message, int millis) {
		// Toast has only two durations, so 2000 ms picks LENGTH_SHORT and 2001 ms picks
		// LENGTH_LONG.
		Toast.makeText(context, message, millis > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}

	public static void log(String tag, String message) {
		LogUtil.d(tag, message);
	}

	/** Sends one of the app's own broadcasts. */
	public static void sendBroadcast(Context context, String action) {
		// setPackage limits delivery to this app's receivers, which matches the not-exported
		// receivers that registerReceiver creates.
		context.sendBroadcast(new Intent(action).setPackage(context.getPackageName()));
	}

	/** Hands the app's broadcasts of action to callback until the returned receiver is unregistered. */
	public static BroadcastReceiver registerReceiver(Context context, String action, IntentCallback callback) {
		BroadcastReceiver receiver = new CallbackReceiver(callback);
		// RECEIVER_NOT_EXPORTED keeps other apps' broadcasts of the same action from reaching
		// callback. The caller owns the returned receiver and must unregister it with the same
		// context.
		context.registerReceiver(receiver, new IntentFilter(action), Context.RECEIVER_NOT_EXPORTED);
		return receiver;
	}

	/** Opens the login screen (ForumLoginActivity). */
	public static void startLogin(Context context) {
		Intent intent = new Intent(context, ForumLoginActivity.class);
		// Starting an activity from a context that is not an Activity, such as the application,
		// requires FLAG_ACTIVITY_NEW_TASK.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	public static void showLogin(Context context) {
		startLogin(context);
	}

	/** Goes to a page of the forum after a login; page 0 is the forum's home page. */
	public static void navigateTo(Context context, int page) {
		openCommunity(context);
	}

	/** The forum's home page. */
	public static void openCommunity(Context context) {
		openForumPage(context, "社区", ForumFragment.HOME_URL);
	}

	/** A community activity of the forum by its id. */
	public static void openCommunityActivity(Context context, String id) {
		openForumPage(context, "社区活动", "/forum/activity/" + id);
	}

	/** A board of the forum by its id. */
	public static void openBoard(Context context, String id, String title) {
		openForumPage(context, title, "/forum/board/" + id);
	}

	/**
	 * The url is a relative path: openBoard with id "12" passes "/forum/board/12". It goes to
	 * CundangDetailActivity as the "url" extra, next to the "title" extra.
	 */
	private static void openForumPage(Context context, String title, String url) {
		Intent intent = new Intent(context, CundangDetailActivity.class);
		intent.putExtra("title", title);
		intent.putExtra("url", url);
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}
}

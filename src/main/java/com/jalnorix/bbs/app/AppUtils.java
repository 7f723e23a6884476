package com.jalnorix.bbs.app;

import android.content.Context;

import com.jalnorix.player.util.MessageUtil;

// TEMP(issue 9): owner issue 8
public class AppUtils {

	public static void openCommunity(Context context) {
		MessageUtil.openUrl(context, "/bbs");
	}

	public static void openCommunityActivity(Context context, String id) {
		MessageUtil.openUrl(context, "/bbs/activity/" + id);
	}
}

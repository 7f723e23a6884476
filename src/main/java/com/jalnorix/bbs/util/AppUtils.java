package com.jalnorix.bbs.util;

import android.app.Activity;
import android.content.Intent;

// TEMP(issue 9): owner issue 8
public class AppUtils {

	public static void showLogin(Activity activity) {
		activity.startActivity(new Intent().setClassName(activity,
				"com.jalnorix.bbs.ui.user.ForumLoginActivity"));
	}
}

// TEMP(issue 4): owner issue 8
package com.jalnorix.bbs.util;

import android.content.Context;
import android.content.Intent;

/** Stand-in until issue 8's AppUtils: opens the forum's login screen. */
public class AppUtils {

	public static void startLogin(Context context) {
		Intent intent = new Intent();
		intent.setClassName(context, "com.jalnorix.bbs.ui.user.ForumLoginActivity");
		context.startActivity(intent);
	}
}

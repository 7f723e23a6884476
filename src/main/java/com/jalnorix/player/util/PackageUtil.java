/*
 * Looks for a running process whose name is a given package name.
 */
package com.jalnorix.player.util;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;

import java.util.List;

/** Installed apps. */
public class PackageUtil {

	/** Whether a process of the package runs now. */
	public static boolean isAppRunning(Context context, String pkgname) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// May return null, and that case counts as not running.
		List<RunningAppProcessInfo> processes = am.getRunningAppProcesses();
		if (processes != null) {
			for (RunningAppProcessInfo process : processes) {
				// The process name must match exactly, so a second process named pkg:remote does
				// not count; the platform may also list only the caller's own processes.
				if (process.processName.equals(pkgname)) {
					return true;
				}
			}
		}
		return false;
	}
}

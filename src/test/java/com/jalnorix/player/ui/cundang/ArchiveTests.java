/*
 * Static helpers shared by the archive tests. startServer must run before any screen that loads
 * data: it serves the stubs/data folder and points AppSettings at that server. installGame and
 * setRunning change what the shadow package and activity managers report, which the archive
 * screens check before writing a save. nextToast and read let a test wait for a result and then
 * inspect the files written.
 */
package com.jalnorix.player.ui.cundang;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.google.common.util.concurrent.MoreExecutors;
import com.jalnorix.player.ui.AppContext;
import com.jalnorix.player.ui.AppSettings;

import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/** Setup shared by the archive tests: the stand-in server, installed and running games, waiting. */
public class ArchiveTests {

	public static StubServer startServer() throws Exception {
		// Port 0 lets the server pick any free port, and its address is then handed to AppSettings
		// so that requests reach it.
		StubServer server = StubServer.start(new File("stubs/data"), 0);
		AppSettings.getInstance().setServerAddress(server.address());
		// A direct executor runs AsyncTask background work on the calling thread, so most results
		// are ready when the click returns.
		ShadowPausedAsyncTask.overrideExecutor(MoreExecutors.directExecutor());
		return server;
	}

	/** Runs the main looper until a new toast shows (background threads post it); its text. */
	public static String nextToast(int before) throws InterruptedException {
		// The loop runs at most 500 rounds of 10 ms, about five seconds. If no new toast shows by
		// then, the latest older toast is returned and the caller's assertion fails on it.
		for (int i = 0; i < 500 && ShadowToast.shownToastCount() <= before; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return ShadowToast.getTextOfLatestToast();
	}

	public static void installGame(String pkg, String label) {
		PackageInfo info = new PackageInfo();
		info.packageName = pkg;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = pkg;
		info.applicationInfo.nonLocalizedLabel = label;
		shadowOf(AppContext.getInstance().getPackageManager()).installPackage(info);
	}

	public static void setRunning(String pkg) {
		List<ActivityManager.RunningAppProcessInfo> list = new ArrayList<ActivityManager.RunningAppProcessInfo>();
		// A null package leaves the list empty, so no game counts as running.
		if (pkg != null) {
			ActivityManager.RunningAppProcessInfo p = new ActivityManager.RunningAppProcessInfo();
			p.processName = pkg;
			list.add(p);
		}
		shadowOf((ActivityManager) AppContext.getInstance().getSystemService("activity")).setProcesses(list);
	}

	public static String read(String path) {
		StringBuilder text = com.jalnorix.player.util.FileUtil.readFile(path);
		return text == null ? null : text.toString();
	}
}

/*
 * Base for player tests that need the HTTP server. Before each test a StubServer serves stubs/data
 * and AppSettings is pointed at its address, and after each test the server is stopped. AsyncTask
 * work goes to an InlineExecutorService, so background parts run on the calling thread, and idle()
 * then drains the main looper to deliver their results.
 */
package com.jalnorix.player;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.os.Looper;

import com.jalnorix.player.ui.AppContext;
import com.jalnorix.player.ui.AppSettings;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import stubserver.StubServer;

/** Starts the stand-in server (stubs/data) for the app; background tasks run inline. */
public abstract class ServerTest {
	protected StubServer server;

	@Before
	public void startServer() throws Exception {
		server = StubServer.start(new File("stubs/data"), 0);
		AppSettings.getInstance().setServerAddress(server.address());
		ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
	}

	@After
	public void stopServer() {
		server.stop();
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Registers a PackageInfo carrying only the package name, with no ApplicationInfo and no
	 * activities.
	 */
	protected static void install(String pkgname) {
		PackageInfo p = new PackageInfo();
		p.packageName = pkgname;
		shadowOf(AppContext.getInstance().getPackageManager()).installPackage(p);
	}
}

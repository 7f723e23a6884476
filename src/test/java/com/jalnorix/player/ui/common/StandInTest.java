package com.jalnorix.player.ui.common;

import com.jalnorix.player.ui.AppSettings;

import org.junit.After;
import org.junit.Before;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import stubserver.StubServer;

/** Starts the server stand-in on the sample data; AsyncTasks run inline, results on idle(). */
public abstract class StandInTest {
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
		ShadowLooper.idleMainLooper();
	}

	protected static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}
}

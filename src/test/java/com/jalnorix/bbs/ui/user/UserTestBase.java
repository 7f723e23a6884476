/*
 * Shared setup for the forum user tests. Before each test a StubServer serves stubs/data,
 * AppSettings is pointed at it, the static login state is reset and the player's user session is
 * started. Forum requests run on threads named bbs-request, so settle() watches for those as well
 * as for main-looper work. login() drives the real login screen rather than calling the network
 * directly.
 */
package com.jalnorix.bbs.ui.user;

import com.jalnorix.bbs.common.AppState;
import com.jalnorix.player.ui.AppContext;
import com.jalnorix.player.ui.AppSettings;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import stubserver.StubServer;

/** Starts the stand-in server and the player's user session; waits for the forum requests. */
abstract class UserTestBase {

	StubServer server;

	@Before
	public void startServer() throws Exception {
		server = StubServer.start(new File("stubs/data"), 0);
		AppSettings.getInstance().setServerAddress(server.address());
		// AppState fields are static and outlive a test, so they are cleared before the session
		// starts; otherwise a key left by an earlier test could log the user in.
		AppState.accessKey = null;
		AppState.isLoggedIn = false;
		AppContext.getInstance().startUserSession();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Runs the main looper until no forum request or broadcast is left for a while. */
	static void settle() throws InterruptedException {
		// Counts consecutive quiet passes of about 10 ms each. Five quiet passes end the wait, and
		// any running request or pending main-looper message resets the count to 0. The 1000-pass
		// cap bounds the wait at roughly 10 s plus looper time.
		int quiet = 0;
		for (int i = 0; i < 1000 && quiet < 5; i++) {
			ShadowLooper.idleMainLooper();
			quiet = requestRunning() || !ShadowLooper.shadowMainLooper().isIdle() ? 0 : quiet + 1;
			Thread.sleep(10);
		}
	}

	/**
	 * Request threads are found by name only, so work on threads with other names is not waited
	 * for.
	 */
	static boolean requestRunning() {
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			if (t.getName().equals("bbs-request") && t.isAlive()) {
				return true;
			}
		}
		return false;
	}

	/** Logs in through the login screen. */
	static ForumLoginActivity login(String nickname, String password, boolean remember) throws Exception {
		ForumLoginActivity a = Robolectric.buildActivity(ForumLoginActivity.class).setup().get();
		a.usernameInput.setText(nickname);
		a.passwordInput.setText(password);
		// The remember box must be set before the click, because the tests use it to decide
		// whether AccessKey ends up in preferences.
		a.rememberCheckBox.setChecked(remember);
		a.findViewById(com.jalnorix.bbs.R.id.login_button).performClick();
		settle();
		return a;
	}
}

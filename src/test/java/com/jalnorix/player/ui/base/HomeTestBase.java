/*
 * Gives home-screen tests a stub server serving stubs/data, fresh AppContext flags and helpers to
 * drive HomeActivity. startServer runs before each test and points AppSettings at the new server's
 * address, and stopServer shuts the server down afterwards. A test calls launch() before click,
 * clickRow or nextStarted, because those helpers read the activity field that launch() sets. Every
 * helper that triggers work then calls settle, so queued main-looper tasks and background results
 * have run before the next assertion.
 */
package com.jalnorix.player.ui.base;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.jalnorix.player.ui.AppContext;
import com.jalnorix.player.ui.AppSettings;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

import stubserver.StubServer;

/** The stand-in on stubs/data, a fresh app state and the launcher activity for the home tests. */
public abstract class HomeTestBase {
	StubServer server;
	ActivityController<HomeActivity> controller;
	HomeActivity activity;

	@Before
	public void startServer() throws Exception {
		server = StubServer.start(new File("stubs/data"), 0);
		AppSettings.getInstance().setServerAddress(server.address());
		// These flags are static, so they keep their values between tests in the same JVM;
		// clearing them here stops one test's home load from leaking into the next.
		AppContext.started = false;
		AppContext.searchingGame = false;
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Starts HomeActivity and waits for its home data load to end. */
	HomeActivity launch() throws Exception {
		controller = Robolectric.buildActivity(HomeActivity.class).setup();
		activity = controller.get();
		// Polls while a game search is still running, up to 200 rounds of settle(1), so the wait
		// is capped at about 10 s; settle(2) then drains the callbacks that finishing the search
		// posted.
		for (int i = 0; i < 200 && AppContext.searchingGame; i++) {
			settle(1);
		}
		settle(2);
		return activity;
	}

	/** Lets background work and the main looper run for about n * 50 ms. */
	static void settle(int n) throws Exception {
		for (int i = 0; i < n; i++) {
			// Idling first runs the work already queued, sleeping lets background threads post
			// their results, and the second idle runs what they posted.
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	void click(int id) throws Exception {
		activity.findViewById(id).performClick();
		settle(1);
	}

	/** Clicks the row of the adapter's item at index, as the list reports it. */
	static void clickRow(ListView list, int index) {
		// Header rows take the first list positions, so with one header, item 0 sits at position
		// 1. That position is also passed as the item id.
		int position = index + list.getHeaderViewsCount();
		View row = list.getAdapter().getView(position, null, list);
		list.performItemClick(row, position, position);
	}

	Intent nextStarted() {
		return shadowOf(activity).getNextStartedActivity();
	}
}

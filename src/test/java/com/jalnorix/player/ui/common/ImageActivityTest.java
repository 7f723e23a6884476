/*
 * Opens an image through MessageUtil.openByType with type 2 and builds ImageActivity from the
 * intent that call starts. The test then checks that the image was downloaded into the cache
 * directory and loaded into the WebView as a file URL. Finally it checks that the previous and
 * next buttons call the WebView's goBack and goForward.
 */
package com.jalnorix.player.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.jalnorix.player.R;
import com.jalnorix.player.util.MessageUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class ImageActivityTest extends StandInTest {

	@Test
	public void anImageOpenedByTypeShowsAndItsButtonsGoBackAndForward() {
		Activity home = Robolectric.buildActivity(Activity.class).setup().get();
		MessageUtil.openByType(home, 2, "http://www.appsite.example/images/zone.png");
		Intent intent = shadowOf(home).getNextStartedActivity();
		ImageActivity activity = Robolectric.buildActivity(ImageActivity.class, intent).setup().get();
		idle();
		ShadowWebView web = shadowOf(activity.webView);
		// After idling, the bitmap is loaded and the loading layout is hidden.
		assertNotNull(activity.bitmap);
		assertEquals(View.GONE, activity.loadingLayout.getVisibility());
		String image = web.getLastLoadedUrl();
		assertTrue(image.startsWith("file://" + activity.getCacheDir() + "/"));

		// Two history entries give both buttons something to act on. The shadow counts each goBack
		// and goForward call.
		web.pushEntryToHistory(image);
		web.pushEntryToHistory("http://www.appsite.example/images/other.png");
		activity.findViewById(R.id.simplepage_previous).performClick();
		assertEquals(1, web.getGoBackInvocations());
		activity.findViewById(R.id.simplepage_next).performClick();
		assertEquals(1, web.getGoForwardInvocations());
	}
}

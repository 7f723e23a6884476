/*
 * Tests HotGameActivity, which builds GameCard pages either from the home hot zones or from one
 * game fetched by url. start() only builds the controller, leaving the caller to choose setup() or
 * just create(). The intent's type, position and url extras pick the source and the card shown
 * first. Hot-zone images are pointed at the stub server, and a helper package is installed, so the
 * image and helper-button paths can run.
 */
package com.jalnorix.player.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.jalnorix.player.R;
import com.jalnorix.player.ui.AppContext;
import com.jalnorix.player.ui.cundang.CundangDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class HotGameActivityTest extends StandInTest {

	private ActivityController<HotGameActivity> start(int type, int position, String url) {
		Intent intent = new Intent().putExtra("type", type).putExtra("position", position).putExtra("url", url);
		return Robolectric.buildActivity(HotGameActivity.class, intent);
	}

	@Test
	public void hotZonesShowTheChosenCardWithItsImageAndButtons() throws Exception {
		for (JsonElement zone : server.list("/api/home/hotzones")) {
			String image = zone.getAsJsonObject().get("zone_image").getAsString();
			// Rewrites each zone image host to the stub server's address, so the image requests
			// reach the stub.
			zone.getAsJsonObject().addProperty("zone_image", image.replace("http://www.appsite.example", server.address()));
		}
		// Installs a helper package and a launcher entry for it. The card then offers "启动助手",
		// which starts that package instead of offering a download.
		PackageInfo helper = new PackageInfo();
		helper.packageName = "com.helper.plugin";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(helper);
		ResolveInfo launcher = new ResolveInfo();
		launcher.activityInfo = new ActivityInfo();
		launcher.activityInfo.packageName = helper.packageName;
		launcher.activityInfo.name = "HelperMain";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN)
				.addCategory(Intent.CATEGORY_LAUNCHER).setPackage(helper.packageName), launcher);
		assertTrue(AppContext.getInstance().gameInfoLoader.loadAll());
		// Position 9 is past the two zones but still yields both pages.
		assertEquals(2, start(2, 9, null).setup().get().pages.size());

		HotGameActivity activity = start(2, 2, null).setup().get();
		assertEquals(2, activity.pages.size());
		GameCard shown = activity.pages.get(1);
		assertEquals("水果忍者", shown.nameView.getText().toString());
		// Waits up to 100 rounds of 50 ms for the image to load in the background.
		for (int i = 0; i < 100 && !shown.imageLoaded; i++) {
			Thread.sleep(50);
			idle();
		}
		// The card with a loaded image shows only the image. The other card keeps its text
		// content.
		assertEquals(View.VISIBLE, shown.zoneImage.getVisibility());
		assertEquals(View.GONE, shown.contentLayout.getVisibility());
		assertEquals(View.VISIBLE, activity.pages.get(0).contentLayout.getVisibility());
		assertEquals(View.GONE, shown.getView().findViewById(R.id.btn_game_download).getVisibility());

		shown.getView().findViewById(R.id.btn_game_detail).performClick();
		Intent detail = shadowOf(activity).getNextStartedActivity();
		assertEquals(CundangDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("http://www.appsite.example/game/3.html", detail.getStringExtra("url"));

		View card = activity.pages.get(0).getView();
		assertEquals("启动助手", ((TextView) card.findViewById(R.id.txt_game_download_helper)).getText().toString());
		card.findViewById(R.id.btn_game_download_helper).performClick();
		assertEquals("com.helper.plugin", shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());
	}

	@Test
	public void aGameByUrlShowsItsCardFromTheServerThenTheCacheOrOpensItsDetail() {
		String url = "http://www.appsite.example/api/game/3";
		// Type 0 with a full url loads one card from the server and hides the loading layout.
		HotGameActivity activity = start(0, 0, url).setup().get();
		idle();
		assertEquals(1, activity.pages.size());
		assertEquals(View.GONE, activity.loadingLayout.getVisibility());

		// This url leads the activity to finish and open the game's detail page instead of showing
		// a card.
		activity = start(0, 0, "/api/game/2").setup().get();
		idle();
		assertTrue(activity.isFinishing());
		assertEquals("http://www.appsite.example/game/2.html", shadowOf(activity).getNextStartedActivity().getStringExtra("url"));

		// With the server stopped, the card for the url loaded earlier still shows its name from
		// the cache.
		server.stop();
		activity = start(0, 0, url).setup().get();
		idle();
		assertEquals("水果忍者", activity.pages.get(0).nameView.getText().toString());

		// Pressing back while the load is still pending (created only) finishes the activity
		// without starting anything.
		ActivityController<HotGameActivity> pending = start(0, 0, "/api/game/4").create();
		pending.get().onBackPressed();
		idle();
		assertTrue(pending.get().isFinishing());
		assertNull(shadowOf(pending.get()).getNextStartedActivity());
	}
}

/*
 * Checks what the rows, banner and buttons of HomeActivity open, and how the action button
 * launches an installed game with its floating overlay service. It also checks the user panel for
 * a logged-out user, a user without a profile and a logged-in user. Each test prepares state
 * before launch(), either installed packages in the shadow package manager or a UserInfo put
 * straight into AppContext.adConfig. Started activities and services are read back one at a time
 * from the activity's shadow, so each click is followed by exactly one read.
 */
package com.jalnorix.player.ui.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jalnorix.player.R;
import com.jalnorix.player.json.UserInfo;
import com.jalnorix.player.net.HttpHelper;
import com.jalnorix.player.ui.AppContext;
import com.jalnorix.player.ui.AppSettings;
import com.jalnorix.player.ui.center.CheckinDialog;
import com.jalnorix.player.ui.overlay.FloatingService;
import com.jalnorix.player.ui.setting.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class HomeRowsAndUserTest extends HomeTestBase {

	private String openedUrl() {
		return nextStarted().getStringExtra("url");
	}

	/**
	 * Overload taking a view id; the clickRow(ListView, int) it calls comes from HomeTestBase.
	 */
	private void clickRow(int list, int index) {
		clickRow((ListView) activity.findViewById(list), index);
	}

	private String startedClass() {
		return nextStarted().getComponent().getClassName();
	}

	@Test
	public void homeRowsBannerAndButtonsOpenTheirPages() throws Exception {
		launch();
		// Each row opens a relative url taken from the server's home data.
		clickRow(R.id.list_view_hot_activities, 0);
		assertEquals("/activity/1", openedUrl());
		clickRow(R.id.list_view_hot_plugins, 1);
		assertEquals("/page/plugin/13", openedUrl());
		// The plugin row click also logs under the analytics tag, and the first such entry must
		// contain main_new_chajian.
		assertTrue(ShadowLog.getLogsForTag("analytics").get(0).msg.contains("main_new_chajian"));
		clickRow(R.id.list_view_hot_games, 0);
		assertEquals("/archive/1", openedUrl());
		clickRow(R.id.list_view_hot_pjs, 1);
		assertEquals("/crack/2", openedUrl());
		((ViewGroup) activity.findViewById(R.id.banner_flow)).getChildAt(0).performClick();
		assertEquals("/news/1", openedUrl());
		// With no game installed, the hot-activities button opens the bare portal address; the
		// game test below expects a game path appended.
		click(R.id.button_hot_activities);
		assertEquals("http://portal.example/Activity", openedUrl());
	}

	@Test
	public void actionButtonLaunchesTheInstalledGameAndItsOverlay() throws Exception {
		ShadowPackageManager pm = shadowOf(AppContext.getInstance().getPackageManager());
		PackageInfo game = new PackageInfo();
		game.packageName = "com.example.sanguo";
		// Unlike ServerTest.install, this package carries an ApplicationInfo, and its activity
		// gets a MAIN/LAUNCHER filter; that component is what the action button is expected to
		// start.
		game.applicationInfo = new ApplicationInfo();
		game.applicationInfo.packageName = game.packageName;
		pm.installPackage(game);
		ComponentName main = new ComponentName(game.packageName, "com.example.sanguo.Main");
		IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
		filter.addCategory(Intent.CATEGORY_LAUNCHER);
		pm.addActivityIfNotPresent(main);
		pm.addIntentFilterForActivity(main, filter);
		// The package is registered before launch, so the first home load sees the game. The
		// button shows its start-game label and the activities link gains the game id 101.
		launch();
		assertEquals("启动游戏", ((Button) activity.findViewById(R.id.button_action)).getText());
		click(R.id.button_hot_activities);
		assertEquals("http://portal.example/Activity/Game/101", openedUrl());

		click(R.id.button_action);
		assertEquals(main, nextStarted().getComponent());
		// Launching the game also starts FloatingService with the game's package in the pkgname
		// extra.
		Intent service = shadowOf(activity).getNextStartedService();
		assertEquals(FloatingService.class.getName(), service.getComponent().getClassName());
		assertEquals("com.example.sanguo", service.getStringExtra("pkgname"));

		// The per-game setting key is app_floatview_ followed by the package name. With it false
		// the game still starts but no service does.
		AppSettings.getInstance().putBoolean("app_floatview_com.example.sanguo", false);
		click(R.id.button_action);
		assertEquals(main, nextStarted().getComponent());
		assertNull(shadowOf(activity).getNextStartedService());
	}

	@Test
	public void loggedOutUserTabOpensTheLoginFirst() throws Exception {
		launch();
		// Without a UserInfo the panel title changes and the outer panel shows. Each protected
		// entry then starts ForumLoginActivity, compared by class name, instead of its page.
		click(R.id.home_user_panel);
		assertEquals("个人中心", ((TextView) activity.findViewById(R.id.home_title_text)).getText());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.rightmenu_panel_outer).getVisibility());
		int[] entries = { R.id.rightmenu_button_favs, R.id.rightmenu_checkin, R.id.rightmenu_avatar };
		for (int id : entries) {
			click(id);
			assertEquals("com.jalnorix.bbs.ui.user.ForumLoginActivity", startedClass());
		}
	}

	@Test
	public void aUserWithoutProfileStillGetsTheUserTab() throws Exception {
		// A UserInfo holding only an AccessKey and no Profile must still bring up the inner panel.
		AppContext.getInstance().adConfig.userInfo = new UserInfo();
		AppContext.getInstance().adConfig.userInfo.AccessKey = "key1";
		launch();
		click(R.id.home_user_panel);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.rightmenu_panel_inner).getVisibility());
	}

	@Test
	public void loggedInUserTabOpensItsPagesAndChecksIn() throws Exception {
		// The logged-in user is obtained by posting the login form directly through HttpHelper and
		// parsing the reply with Gson, without using the login screen.
		Map<String, String> login = new HashMap<String, String>();
		login.put("Nickname", "测试玩家");
		login.put("Password", "123456");
		AppContext.getInstance().adConfig.userInfo = new Gson().fromJson(
				HttpHelper.post("/api/user/login", login), UserInfo.class);
		launch();
		click(R.id.home_user_panel);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.rightmenu_panel_inner).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.rightmenu_checkin_icon).getVisibility());

		// Here the overlay click brings up a CheckinDialog. Confirming it checks in and hides the
		// check-in icon, and a second attempt through the menu is refused with a toast.
		click(R.id.ad_overlay);
		CheckinDialog offer = (CheckinDialog) ShadowDialog.getLatestDialog();
		offer.findViewById(R.id.dialog_positive).performClick();
		settle(4);
		assertEquals("签到成功", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, activity.findViewById(R.id.rightmenu_checkin_icon).getVisibility());
		click(R.id.rightmenu_checkin);
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive).performClick();
		settle(4);
		assertEquals("今天已经签到过了", ShadowToast.getTextOfLatestToast());

		// The favourites url is absolute and carries u=1 from the logged-in user's data.
		click(R.id.rightmenu_button_favs);
		assertEquals("http://tq.portal.example/Forum/Posts?u=1", openedUrl());
		click(R.id.rightmenu_button_record);
		// The record entry only toasts and starts nothing.
		assertEquals("即将开放，敬请期待。", ShadowToast.getTextOfLatestToast());
		click(R.id.rightmenu_activity_layout1);
		assertEquals("/activity/1", openedUrl());
		click(R.id.rightmenu_button_settings);
		assertEquals(SettingActivity.class.getName(), startedClass());
		// For a logged-in user the avatar opens UserInfoActiviy instead of the login screen.
		click(R.id.rightmenu_avatar);
		assertEquals("com.jalnorix.bbs.ui.user.UserInfoActiviy", startedClass());
	}
}

/*
 * Checks the first screen and navigation of HomeActivity against the server's home data. It covers
 * the title, ad overlay, rotating banner and the four hot lists, plus the local and home tab
 * colours and the sliding side menu with its entries. It also covers the order of back presses,
 * the load-failure dialog and keeping the tab across recreation. launch(), click(), nextStarted()
 * and settle(n) come from HomeTestBase, which also holds the activity and controller fields. Small
 * helpers read a TextView's text or colour and count a list's data rows.
 */
package com.jalnorix.player.ui.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnorix.player.R;
import com.jalnorix.player.net.HttpHelper;
import com.jalnorix.player.ui.AppContext;
import com.jalnorix.player.ui.chat.ChatroomActivity;
import com.jalnorix.player.ui.common.SearchActivity;
import com.jalnorix.player.ui.cundang.CundangDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest extends HomeTestBase {

	private String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * With header or footer views, a ListView's getAdapter() returns a HeaderViewListAdapter, and
	 * the wrapped adapter's count covers data rows only. The cast fails on a list with neither
	 * headers nor footers.
	 */
	private int rows(int id) {
		return ((HeaderViewListAdapter) ((ListView) activity.findViewById(id)).getAdapter())
				.getWrappedAdapter().getCount();
	}

	private int color(int id) {
		return ((TextView) activity.findViewById(id)).getCurrentTextColor();
	}

	@Test
	public void firstScreenShowsTitleOverlayAndTheLoadedHomeTab() throws Exception {
		launch();
		assertEquals("游戏助手触屏版", text(R.id.home_title_text));
		assertTrue(activity.adOverlay.isShowing());
		assertEquals("三国英雄新版本上线", text(R.id.banner_title));
		assertEquals(4, rows(R.id.list_view_hot_activities));
		assertEquals(2, rows(R.id.list_view_hot_plugins));
		assertEquals(2, rows(R.id.list_view_hot_games));
		assertEquals(2, rows(R.id.list_view_hot_pjs));
		ListView acts = (ListView) activity.findViewById(R.id.list_view_hot_activities);
		// getView is called on the outer adapter, so these positions count header views too. The
		// row at position 3 must show its icon and the one at position 4 must hide it.
		assertEquals(View.VISIBLE, acts.getAdapter().getView(3, null, acts)
				.findViewById(R.id.icon).getVisibility());
		assertEquals(View.GONE, acts.getAdapter().getView(4, null, acts)
				.findViewById(R.id.icon).getVisibility());
		// No game package is installed, so the action button shows its no-game label.
		assertEquals("没有安装游戏", ((Button) activity.findViewById(R.id.button_action)).getText());

		// Advancing the main-looper clock by 5 s moves the banner to its next item.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertEquals("周末存档大放送", text(R.id.banner_title));
		// Clicking the overlay image opens its url and hides the overlay.
		click(R.id.overlay_image);
		assertEquals("/activity/open", nextStarted().getStringExtra("url"));
		assertFalse(activity.adOverlay.isShowing());
	}

	@Test
	public void homeTabsSwitchAndTheRefreshTitlesTheLocalTab() throws Exception {
		launch();
		// The local tab title carries the installed-game count, which is 0 here.
		assertEquals("本地游戏(0)", text(R.id.top_section_local));
		assertEquals(View.GONE, activity.findViewById(R.id.song_list_guide_rl).getVisibility());
		// isFirst defaults to true when absent, so reading false means launch wrote it.
		assertFalse(activity.getSharedPreferences("18touch", Context.MODE_PRIVATE)
				.getBoolean("isFirst", true));
		// The clicked tab must take the selected colour and the other tab must not.
		int selected = activity.getResources().getColor(R.color.tab_text_selected);
		click(R.id.top_section_local);
		assertEquals(selected, color(R.id.top_section_local));
		assertFalse(selected == color(R.id.top_section_home));
		click(R.id.top_section_home);
		assertEquals(selected, color(R.id.top_section_home));
	}

	@Test
	public void sideMenuSwitchesTabsAndOpensItsEntries() throws Exception {
		launch();
		click(R.id.home_menu_button);
		assertTrue(activity.slidingMenu.isMenuShowing());
		click(R.id.home_menu_button);
		assertFalse(activity.slidingMenu.isMenuShowing());
		View menu = activity.sideMenu.getView();
		assertEquals("V1.0", ((TextView) menu.findViewById(R.id.side_menu_version)).getText());
		// For the server data, girl and giftbag are expected hidden and bbs visible.
		assertEquals(View.GONE, menu.findViewById(R.id.item_girl).getVisibility());
		assertEquals(View.VISIBLE, menu.findViewById(R.id.item_bbs).getVisibility());
		assertEquals(View.GONE, menu.findViewById(R.id.item_giftbag).getVisibility());

		// The menu is opened again so the item clicks happen on a showing menu, and picking a tab
		// must close it.
		activity.slidingMenu.toggle();
		menu.findViewById(R.id.item_plugin).performClick();
		settle(1);
		assertEquals("插件", text(R.id.home_title_text));
		assertFalse(activity.slidingMenu.isMenuShowing());
		assertTrue(menu.findViewById(R.id.item_plugin).isSelected());
		assertFalse(menu.findViewById(R.id.item_home).isSelected());
		// Tabs are fragments tagged by their title. Switching shows the chosen fragment and hides
		// home rather than removing it, since both are still found by tag.
		assertTrue(activity.getSupportFragmentManager().findFragmentByTag("插件").isVisible());
		assertFalse(activity.getSupportFragmentManager().findFragmentByTag("首页").isVisible());

		menu.findViewById(R.id.item_bbs).performClick();
		settle(1);
		assertEquals("论坛", text(R.id.home_title_text));
		ViewGroup forum = (ViewGroup) activity.getSupportFragmentManager().findFragmentByTag("论坛").getView();
		// The first child of the forum fragment's view is its WebView, which must have loaded the
		// resolved forum address.
		assertEquals(HttpHelper.resolve("/forum"), shadowOf((WebView) forum.getChildAt(0)).getLastLoadedUrl());

		menu.findViewById(R.id.footer_item_2).performClick();
		assertEquals(ChatroomActivity.class.getName(), nextStarted().getComponent().getClassName());
		assertEquals("玩家聊天室", AppContext.getInstance().currentChatroom.name);
		// With the chatroom list cleared, the same footer entry toasts instead of starting
		// ChatroomActivity.
		AppContext.getInstance().chatroomManager.setChatrooms(null);
		menu.findViewById(R.id.footer_item_2).performClick();
		assertEquals("即将开放聊天室", ShadowToast.getTextOfLatestToast());
		menu.findViewById(R.id.side_menu_gonggao_button).performClick();
		assertEquals("/notice", nextStarted().getStringExtra("url"));
		menu.findViewById(R.id.footer_item_1).performClick();
		assertEquals(CundangDetailActivity.class.getName(), nextStarted().getComponent().getClassName());

		click(R.id.home_search_button);
		assertEquals(SearchActivity.class.getName(), nextStarted().getComponent().getClassName());
		// Clicking the overlay hides it, and the side-menu ad button shows it again.
		click(R.id.ad_overlay);
		assertFalse(activity.adOverlay.isShowing());
		menu.findViewById(R.id.side_menu_ad_button).performClick();
		assertTrue(activity.adOverlay.isShowing());
	}

	@Test
	public void backClosesTheMenuThenShowsTheOverlayThenLeaves() throws Exception {
		launch();
		// The overlay is dismissed first so the order is visible. The first back closes the open
		// menu, the second brings the overlay up instead of leaving, and only the third finishes
		// the activity.
		click(R.id.ad_overlay);
		click(R.id.home_menu_button);
		activity.onBackPressed();
		assertFalse(activity.slidingMenu.isMenuShowing());
		assertFalse(activity.adOverlay.isShowing());
		activity.onBackPressed();
		assertTrue(activity.adOverlay.isShowing());
		assertFalse(activity.isFinishing());
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void loadFailedDialogShowsFiveSecondsAfterFocusWhenTheLoadFailed() throws Exception {
		// With the server stopped before launch, the home load fails. The dialog appears only
		// after focus is gained and 5 s of looper time pass.
		server.stop();
		launch();
		controller.windowFocusChanged(true);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void noLoadFailedDialogAfterASuccessfulLoad() throws Exception {
		launch();
		// getLatestDialog stays null when no dialog was shown, so a successful load must show
		// none.
		controller.windowFocusChanged(true);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void recreatedActivityKeepsItsTab() throws Exception {
		launch();
		// switchTab takes the tab title, the same string used as the fragment tag.
		activity.switchTab("攻略");
		settle(1);
		// recreate rebuilds the activity, so the field must be re-read from the controller. The
		// new instance must come back on the same tab with home hidden.
		controller.recreate();
		activity = controller.get();
		settle(1);
		assertEquals("攻略", text(R.id.home_title_text));
		assertTrue(activity.getSupportFragmentManager().findFragmentByTag("攻略").isVisible());
		assertFalse(activity.getSupportFragmentManager().findFragmentByTag("首页").isVisible());
		// showHomeTab brings back the home title.
		activity.showHomeTab();
		assertEquals("游戏助手触屏版", text(R.id.home_title_text));
	}
}

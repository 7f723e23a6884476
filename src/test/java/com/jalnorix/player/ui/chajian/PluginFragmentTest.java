/*
 * Tests PluginFragment's three pages (matching, latest and hot) and the activities reached from
 * their rows, against a stub server. open() hosts a new fragment in a bare FragmentActivity and
 * idles so the first loads finish. The click helper lays out a list before clicking a child row.
 * Later tests rely on state that opening the fragment leaves behind: AppContext.gameInfo, the game
 * info loader and the network flags. That state then drives ChajianActivity, ChajianInfoActivity
 * and CommentActivity.
 */
package com.jalnorix.player.ui.chajian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnorix.player.R;
import com.jalnorix.player.ServerTest;
import com.jalnorix.player.json.GameInfo;
import com.jalnorix.player.json.Tool;
import com.jalnorix.player.ui.AppContext;
import com.jalnorix.player.ui.comment.CommentActivity;
import com.jalnorix.player.ui.cundang.CundangDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class PluginFragmentTest extends ServerTest {
	FragmentActivity activity;

	PluginFragment open() {
		activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		PluginFragment fragment = new PluginFragment();
		activity.getSupportFragmentManager().beginTransaction()
				.add(android.R.id.content, fragment).commit();
		// Commits the transaction now, so the fragment's views exist before idle() runs its loads.
		activity.getSupportFragmentManager().executePendingTransactions();
		idle();
		return fragment;
	}

	@Test
	public void threePagesWithTabsAndCursor() {
		install("com.example.parkour");
		install("com.example.xiaoxiao");
		PluginFragment f = open();
		// The latest page loads 4 plugins per request, and the hot page gets 2 rows from the stub
		// data.
		assertEquals(1, f.matchingView.adapter.getCount());
		assertEquals(4, f.latestView.adapter.getCount());
		assertEquals(2, f.hotView.adapter.getCount());

		// Clicking the hot tab moves the pager to index 2, colours that tab with titlebar_bg and
		// leaves the matching tab in another colour. It also starts a TranslateAnimation on the
		// cursor.
		int selected = activity.getResources().getColor(R.color.titlebar_bg);
		TextView hotTab = (TextView) f.rootView.findViewById(R.id.plugin_tab_hot);
		hotTab.performClick();
		assertEquals(2, ((ViewPager) f.rootView.findViewById(R.id.plugin_pager)).getCurrentItem());
		assertEquals(selected, hotTab.getCurrentTextColor());
		assertTrue(((TextView) f.rootView.findViewById(R.id.plugin_tab_matching)).getCurrentTextColor() != selected);
		assertTrue(f.rootView.findViewById(R.id.plugin_cursor).getAnimation() instanceof TranslateAnimation);
	}

	@Test
	public void newestPluginsLoadMoreAndRefresh() {
		PluginFragment f = open();
		LatestPluginsView v = f.latestView;
		// Each load adds one page of 4: 4 becomes 8 here. Three more calls end at 16 rows, with
		// the toast saying all plugins are loaded. Refresh then drops back to the first page of 4.
		v.onLoadMore();
		idle();
		assertEquals("加载了4个插件", ShadowToast.getTextOfLatestToast());
		assertEquals(8, v.adapter.getCount());
		for (int i = 0; i < 3; i++) {
			v.onLoadMore();
			idle();
		}
		assertEquals(16, v.adapter.getCount());
		assertEquals("已经全部加载完了", ShadowToast.getTextOfLatestToast());
		v.onRefresh();
		idle();
		assertEquals(4, v.adapter.getCount());

		// With the server stopped, load more and refresh each end in their own failure toast.
		server.stop();
		v.onLoadMore();
		idle();
		assertEquals("加载更多失败", ShadowToast.getTextOfLatestToast());
		v.onRefresh();
		idle();
		assertEquals("刷新失败，请稍后再试", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void offlineAndEmptyStates() {
		// Opening offline leaves no data, so both pages show their empty layouts and texts.
		server.stop();
		PluginFragment f = open();
		assertEquals("暂无最新插件", f.latestView.emptyTextView.getText().toString());
		assertEquals(View.VISIBLE, f.latestView.emptyLayout.getVisibility());
		assertEquals("没有匹配到手机游戏对应的游戏插件", f.matchingView.emptyTextView.getText().toString());
		assertEquals(View.VISIBLE, f.matchingView.emptyLayout.getVisibility());

		// Clearing the active network makes the reopened fragment show the no-network layout.
		// Resetting the static noNetwork flag stands for the network coming back before refresh()
		// hides that layout.
		shadowOf((ConnectivityManager) AppContext.getInstance().getSystemService(
				Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		f = open();
		assertEquals(View.VISIBLE, f.matchingView.noNetworkLayout.getVisibility());
		AppContext.noNetwork = false;
		f.matchingView.refresh();
		assertEquals(View.GONE, f.matchingView.noNetworkLayout.getVisibility());
		f.latestView.onRefresh();
		idle();
		// The server is still stopped, so the refresh leaves the footer reading no data.
		assertEquals("暂无数据", footer(f.latestView.listView));
	}

	@Test
	public void rowsOpenThePluginPageAndTheGamesPlugins() {
		install("com.example.parkour");
		PluginFragment f = open();
		// A hot row opens CundangDetailActivity with the plugin-intro title and its page path. It
		// also logs a chajian_detail analytics event with the plugin name.
		click(f.hotView.listView, 0);
		Intent page = shadowOf(activity).getNextStartedActivity();
		assertEquals(CundangDetailActivity.class.getName(), page.getComponent().getClassName());
		assertEquals("插件简介", page.getStringExtra("title"));
		assertEquals("/page/plugin/11", page.getStringExtra("url"));
		assertTrue(ShadowLog.getLogsForTag("analytics").get(0).msg.contains("chajian_detail {name=酷跑助手}"));

		click(f.latestView.listView, 2);
		assertEquals("/page/plugin/13", shadowOf(activity).getNextStartedActivity().getStringExtra("url"));

		// A matching row sets AppContext.gameInfo and starts an intent. Building ChajianActivity
		// from that intent shows the game's title and one tool in each list.
		click(f.matchingView.listView, 0);
		Intent game = shadowOf(activity).getNextStartedActivity();
		assertEquals("天天酷跑", AppContext.getInstance().gameInfo.name);
		ChajianActivity chajian = Robolectric.buildActivity(ChajianActivity.class, game).setup().get();
		assertEquals("天天酷跑插件", chajian.titleView.getText().toString());
		assertEquals(1, chajian.toolsAdapter.getCount());
		assertEquals(1, chajian.toolsMoreAdapter.getCount());
		assertEquals(View.GONE, chajian.toolsEmptyView.getVisibility());

		// An empty GameInfo, and then a null one, fall back to the generic title. The empty
		// GameInfo also leaves both tool lists showing their empty views.
		AppContext.getInstance().gameInfo = new GameInfo();
		chajian = Robolectric.buildActivity(ChajianActivity.class).setup().get();
		assertEquals("游戏插件", chajian.titleView.getText().toString());
		assertEquals(View.VISIBLE, chajian.toolsEmptyView.getVisibility());
		assertEquals(View.VISIBLE, chajian.toolsMoreEmptyView.getVisibility());

		AppContext.getInstance().gameInfo = null;
		ActivityController<ChajianActivity> closed = Robolectric.buildActivity(ChajianActivity.class).setup();
		assertEquals("游戏插件", closed.get().titleView.getText().toString());
		closed.destroy();
		// After destroy, refreshReceiver must no longer be among the application's registered
		// receivers.
		for (ShadowApplication.Wrapper w : shadowOf(AppContext.getInstance()).getRegisteredReceivers()) {
			assertFalse(w.getBroadcastReceiver() == closed.get().refreshReceiver);
		}
	}

	@Test
	public void toolRowOpensItsInfoWhichReloadsItAndOpensComments() {
		install("com.example.parkour");
		open();
		// ChajianActivity reads its game from AppContext.gameInfo, so the first loaded game info
		// is set before the activity is built.
		AppContext.getInstance().gameInfo = AppContext.getInstance().gameInfoLoader.getGameInfos().get(0);
		ChajianActivity chajian = Robolectric.buildActivity(ChajianActivity.class).setup().get();
		click(chajian.toolsList, 0);
		Intent intent = shadowOf(chajian).getNextStartedActivity();
		// The tool travels as the parcelable "chajian" extra. At this point it holds only the
		// short description.
		Tool tool = intent.getParcelableExtra("chajian");
		assertEquals("自动跳跃", tool.descript);
		ChajianInfoActivity info = Robolectric.buildActivity(ChajianInfoActivity.class, intent).setup().get();
		idle();
		// Once loaded, ChajianInfoActivity shows the game name and the full description in place
		// of the short one.
		assertEquals("天天酷跑", info.nameView.getText().toString());
		assertEquals("自动跳跃，一键加速冲刺", info.descView.getText().toString());

		// Advances the main looper clock by 100 ms, so delayed posts run before the view positions
		// are measured.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		View window = info.getWindow().getDecorView();
		ArrayList<View> words = new ArrayList<View>();
		// Finds the visible "评论" label and checks that the comment button's centre falls inside
		// it, so the touch below lands on what a user would see.
		window.findViewsWithText(words, "评论", View.FIND_VIEWS_WITH_TEXT);
		int[] at = new int[2];
		info.commentButton.getLocationInWindow(at);
		float x = at[0] + info.commentButton.getWidth() / 2f;
		float y = at[1] + info.commentButton.getHeight() / 2f;
		Rect word = new Rect();
		words.get(0).getGlobalVisibleRect(word);
		assertTrue(word.contains((int) x, (int) y));
		// Sending DOWN and UP through the decor view goes through real touch dispatch instead of
		// performClick.
		window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
		idle();
		Intent comments = shadowOf(info).getNextStartedActivity();
		assertEquals(CommentActivity.class.getName(), comments.getComponent().getClassName());
		assertEquals(11, ((Tool) comments.getParcelableExtra("chajian")).id);
		info.findViewById(R.id.back_btn).performClick();
		assertTrue(info.isFinishing());

		// With id 99 the reload does not replace the description, so the text carried in the
		// parcel stays.
		tool.id = 99;
		info = Robolectric.buildActivity(ChajianInfoActivity.class,
				new Intent().putExtra("chajian", tool)).setup().get();
		idle();
		assertEquals("自动跳跃", info.descView.getText().toString());
	}

	static String footer(ListView list) {
		// HeaderViewListAdapter places footers after the items, so the last position is the
		// footer. Its first child holds the text.
		View footer = ((HeaderViewListAdapter) list.getAdapter()).getView(
				list.getAdapter().getCount() - 1, null, list);
		return ((TextView) ((android.view.ViewGroup) footer).getChildAt(0)).getText().toString();
	}

	static void click(ListView list, int row) {
		// Measuring and laying the list out in fixed 480×2000 bounds makes it create child views
		// to click.
		list.measure(0, 0);
		list.layout(0, 0, 480, 2000);
		int pos = row + list.getHeaderViewsCount();
		// Child views are indexed from the first visible position, not from adapter position 0.
		View view = list.getChildAt(pos - list.getFirstVisiblePosition());
		list.performItemClick(view, pos, pos);
	}
}

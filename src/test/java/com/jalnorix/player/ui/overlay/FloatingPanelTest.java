package com.jalnorix.player.ui.overlay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.jalnorix.player.R;
import com.jalnorix.player.json.AppInfo;
import com.jalnorix.player.json.GameInfo;
import com.jalnorix.player.ui.AppContext;
import com.jalnorix.player.ui.AppSettings;
import com.jalnorix.player.widget.PermissionDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.util.List;
import java.util.concurrent.Executor;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class FloatingPanelTest {

	private StubServer server;
	private AppContext app;

	@Before
	public void setUp() throws Exception {
		server = StubServer.start(new File("stubs/data"), 0);
		AppSettings.getInstance().setServerAddress(server.address());
		ShadowPausedAsyncTask.overrideExecutor(new DirectExecutor());
		ShadowSettings.setCanDrawOverlays(true);
		app = AppContext.getInstance();
		app.appInfo = new AppInfo();
		app.appInfo.appName = "我的游戏";
		app.appInfo.packageName = "com.example.game";
		app.appInfo.game = new GameInfo();
		app.appInfo.game.id = 1;
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void serviceShowsTheGameGridOnlyWithSwitchAndPermission() {
		View root = start();
		assertEquals("我的游戏", text(root, R.id.floating_title));
		assertEquals(6, ((AdapterView<?>) root.findViewById(R.id.grid_view)).getCount());
		root.findViewById(R.id.floating_top).performClick();
		idle();
		assertEquals(1, windowViews().size());
		root.findViewById(R.id.top_right_icon).performClick();
		idle();
		assertTrue(windowViews().isEmpty());
		start().findViewById(R.id.top_left_icon).performClick();
		idle();
		assertTrue(windowViews().isEmpty());

		AppSettings.getInstance().putBoolean("app_floatview_com.example.game", false);
		assertEquals(null, start());
		AppSettings.getInstance().putBoolean("app_floatview_com.example.game", true);
		ShadowSettings.setCanDrawOverlays(false);
		assertEquals(null, start());
		assertTrue(ShadowDialog.getLatestDialog() instanceof PermissionDialog);
		int shown = ShadowDialog.getShownDialogs().size();
		AppSettings.getInstance().putBoolean("app_show_floatview_setting_dialog", false);
		assertEquals(null, start());
		assertEquals(shown, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void strategiesChannelAndArticleThenBackStepByStep() {
		View root = start();
		clickItem(root, R.id.grid_view, 0);
		assertEquals(3, ((AdapterView<?>) root.findViewById(R.id.strategy_list_view)).getCount());
		clickItem(root, R.id.strategy_list_view, 0);
		AdapterView<?> list = (AdapterView<?>) root.findViewById(R.id.channel_list_view);
		assertEquals(12, list.getCount());
		loadMore(list);
		assertEquals(14, list.getCount());
		assertEquals("新加载了2篇文章", ShadowToast.getTextOfLatestToast());
		loadMore(list);
		assertEquals("没有更多文章了", ShadowToast.getTextOfLatestToast());

		clickItem(root, R.id.channel_list_view, 1);
		assertEquals("角色选择指南", text(root, R.id.article_title));
		assertTrue(Shadow.<org.robolectric.shadows.ShadowWebView>extract(root.findViewById(R.id.webview))
				.getLastLoadDataWithBaseURL().data.contains("先完成主线任务"));
		back(root);
		assertNotNull(root.findViewById(R.id.channel_list_view));
		back(root);
		assertNotNull(root.findViewById(R.id.strategy_list_view));
		back(root);
		assertNotNull(root.findViewById(R.id.grid_view));
		assertEquals(View.VISIBLE, root.findViewById(R.id.top_left_icon).getVisibility());

		clickItem(root, R.id.grid_view, 0);
		clickItem(root, R.id.strategy_list_view, 2);
		list = (AdapterView<?>) root.findViewById(R.id.channel_list_view);
		assertEquals("暂无数据", footer(list).getText().toString());
		server.stop();
		back(root);
		clickItem(root, R.id.strategy_list_view, 1);
		assertEquals("网络错误，请稍后再试", ShadowToast.getTextOfLatestToast());
	}

	private View start() {
		Intent intent = new Intent(app, FloatingService.class).putExtra("pkgname",
				"com.example.game");
		Robolectric.buildService(FloatingService.class, intent).create().startCommand(0, 1);
		idle();
		View panel = null;
		for (View v : windowViews()) {
			panel = v.findViewById(R.id.floating_top) != null ? v : panel;
		}
		return panel;
	}

	private List<View> windowViews() {
		return ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(
				AppContext.WINDOW_SERVICE))).getViews();
	}

	static void idle() {
		ShadowLooper.idleMainLooper();
	}

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	static void clickItem(View root, int id, int position) {
		AdapterView<?> list = (AdapterView<?>) root.findViewById(id);
		list.performItemClick(list.getAdapter().getView(position, null, list), position,
				position);
		idle();
	}

	static void back(View root) {
		root.findViewById(R.id.top_btn).performClick();
		idle();
	}

	private static TextView footer(AdapterView<?> list) {
		View footer = list.getAdapter().getView(list.getCount() - 1, null, list);
		return (TextView) ((android.view.ViewGroup) footer).getChildAt(0);
	}

	private static void loadMore(AdapterView<?> list) {
		footer(list).performClick();
		idle();
	}

	static class DirectExecutor implements Executor {
		@Override
		public void execute(Runnable command) {
			command.run();
		}
	}
}

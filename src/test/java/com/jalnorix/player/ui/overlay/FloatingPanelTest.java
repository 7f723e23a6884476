/*
 * Robolectric tests of the floating panel that FloatingService adds to the window manager for
 * com.example.game. setUp starts a StubServer, runs AsyncTask work inline, grants the overlay
 * permission and fills appInfo for game 1. Each test calls start, which returns the panel found
 * among the window views, and then drives the grid items: strategies, plugins, records, banner,
 * search and settings. The helpers click by id or by position and idle the main looper after every
 * step, so server responses are shown before the next assertion.
 */
package com.jalnorix.player.ui.overlay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.jalnorix.player.R;
import com.jalnorix.player.jni.JniNative;
import com.jalnorix.player.json.AppInfo;
import com.jalnorix.player.json.GameInfo;
import com.jalnorix.player.json.Tool;
import com.jalnorix.player.ui.AppContext;
import com.jalnorix.player.ui.AppSettings;
import com.jalnorix.player.ui.cundang.CundangDetailActivity;
import com.jalnorix.player.util.FileUtil;
import com.jalnorix.player.widget.PermissionDialog;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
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
		// The overlay permission is on by default. The first test turns it off to reach the
		// permission dialog.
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
		// A click on the top bar leaves exactly one window view. The right icon then removes it,
		// and on a new panel the left icon removes it too.
		click(root, R.id.floating_top);
		assertEquals(1, windowViews().size());
		click(root, R.id.top_right_icon);
		assertTrue(windowViews().isEmpty());
		click(start(), R.id.top_left_icon);
		assertTrue(windowViews().isEmpty());

		// With the per-package switch off, start adds no panel and returns null.
		AppSettings.getInstance().putBoolean("app_floatview_com.example.game", false);
		assertEquals(null, start());
		AppSettings.getInstance().putBoolean("app_floatview_com.example.game", true);
		// Without the overlay permission, no panel is added and a PermissionDialog shows instead.
		// Once the setting-dialog flag is false, no further dialog is shown.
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
		// Grid item 0 opens the strategies. There are three channels, and the first lists 12 rows.
		// One load more brings that to 14, and a second load more reports that there are no more
		// articles.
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

		// Row 1 opens the article, whose body reaches the web view through loadDataWithBaseURL.
		clickItem(root, R.id.channel_list_view, 1);
		assertEquals("角色选择指南", text(root, R.id.article_title));
		assertTrue(Shadow.<org.robolectric.shadows.ShadowWebView>extract(root.findViewById(R.id.webview))
				.getLastLoadDataWithBaseURL().data.contains("先完成主线任务"));
		// Each back click goes up one level: from the article to the channel, then to the strategy
		// list, then to the grid.
		back(root);
		assertNotNull(root.findViewById(R.id.channel_list_view));
		back(root);
		assertNotNull(root.findViewById(R.id.strategy_list_view));
		back(root);
		assertNotNull(root.findViewById(R.id.grid_view));

		clickItem(root, R.id.grid_view, 0);
		clickItem(root, R.id.strategy_list_view, 2);
		list = (AdapterView<?>) root.findViewById(R.id.channel_list_view);
		// Channel 2 has no articles, so the footer keeps its empty text even after a pull to
		// refresh.
		assertEquals("暂无数据", footer(list).getText().toString());
		pull(list);
		assertEquals("暂无数据", footer(list).getText().toString());
		back(root);
		clickItem(root, R.id.strategy_list_view, 1);
		// The list view found earlier is reused for channel 1, which has four rows. With the
		// server stopped, a pull to refresh shows the network error toast.
		assertEquals(4, list.getCount());
		server.stop();
		pull(list);
		assertEquals("网络错误，请稍后再试", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void pluginRowsOpenTheInstalledOneAndTheDownloadPageOfTheOther() {
		PackageInfo installed = new PackageInfo();
		installed.packageName = "com.example.helper";
		ShadowPackageManager pm = Shadows.shadowOf(app.getPackageManager());
		// The helper is installed and resolves a launcher activity, so its row offers open and
		// starts that activity. The other tool is not installed, so its row offers download and
		// opens its detail_url in CundangDetailActivity.
		pm.installPackage(installed);
		ResolveInfo launcher = new ResolveInfo();
		launcher.activityInfo = new ActivityInfo();
		launcher.activityInfo.packageName = "com.example.helper";
		launcher.activityInfo.name = "com.example.helper.Main";
		pm.addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN)
				.addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.example.helper"), launcher);
		app.appInfo.game.tools = new ArrayList<Tool>();
		app.appInfo.game.tools.add(tool("com.example.helper", null));
		app.appInfo.game.tools.add(tool("com.example.other", "/plugin/2.html"));

		View root = start();
		clickItem(root, R.id.grid_view, 1);
		AdapterView<?> list = (AdapterView<?>) root.findViewById(R.id.page_list);
		View open = list.getAdapter().getView(0, null, list).findViewById(R.id.plugin_ib_dlgk);
		View download = list.getAdapter().getView(1, null, list).findViewById(R.id.plugin_ib_dlgk);
		assertEquals("打开", ((TextView) open).getText().toString());
		assertEquals("下载", ((TextView) download).getText().toString());
		open.performClick();
		assertEquals("com.example.helper.Main", next()
				.getComponent().getClassName());
		download.performClick();
		Intent page = next();
		assertEquals(CundangDetailActivity.class.getName(), page.getComponent().getClassName());
		assertEquals("/plugin/2.html", page.getStringExtra("url"));
		// After the page opens and the looper idles, the panel has removed itself from the window
		// manager.
		idle();
		assertTrue(windowViews().isEmpty());
	}

	@Test
	public void searchBannerAndSettingsPanels() throws Exception {
		JsonObject found = new JsonObject();
		found.addProperty("title", "我的游戏浮窗攻略");
		found.addProperty("url", "/api/strategy/article/101.html");
		// The search endpoint returns this single entry. The input starts out filled with the app
		// name, so the first search finds it, and an unknown word finds nothing.
		server.list("/api/search/gl").add(found);
		app.appInfo.game.detail_url = "/game/1.html";

		View root = start();
		clickItem(root, R.id.grid_view, 4);
		assertEquals("我的游戏", text(root, R.id.search_input));
		AdapterView<?> results = (AdapterView<?>) root.findViewById(R.id.search_list);
		assertEquals(1, results.getCount());
		((TextView) root.findViewById(R.id.search_input)).setText("没有这个词");
		click(root, R.id.search_button);
		assertEquals(0, results.getCount());
		back(root);

		clickItem(root, R.id.grid_view, 5);
		// The settings switch stores false under the per-package float key.
		root.findViewById(R.id.settings_float_switch).performClick();
		assertFalse(AppSettings.getInstance().getBoolean("app_floatview_com.example.game", true));
		back(root);

		clickItem(root, R.id.grid_view, 3);
		assertEquals("我的游戏", text(root, R.id.banner_name));
		// The banner picture opens the game's detail_url page and then closes the panel.
		root.findViewById(R.id.banner_picture).performClick();
		assertEquals("/game/1.html", next()
				.getStringExtra("url"));
		idle();
		assertTrue(windowViews().isEmpty());
	}

	@Test
	public void recordsAreListedBrowsedCopiedImportedStartedAndDeleted() throws Exception {
		String home = FileUtil.getRootPath();
		// RESROOT points the native side at the same root as FileUtil. There are three one-byte
		// scripts: one already in records, one in scripts, and one at the root.
		JniNative.RESROOT = home;
		write(home + "/records/a.lua");
		write(home + "/scripts/b.lua");
		write(home + "/c.lua");
		View root = start();
		clickItem(root, R.id.grid_view, 2);
		// The add button lists the records folder, which so far holds only a.lua.
		click(root, R.id.defrecord_list_add);
		assertEquals(1, ((AdapterView<?>) root.findViewById(R.id.defrecord_list_view)).getCount());
		// Import switches the list to a browser over the root folder. row finds an entry by its
		// scriptName.
		click(root, R.id.defrecord_list_import);
		clickItem(root, R.id.defrecord_list_view, row(root, "scripts"));
		// Inside a folder, row 0 leads back up a level, which is used to leave scripts and enter
		// it again.
		assertEquals("返回上一级", name(root, 0));
		assertEquals("b.lua", name(root, 1));
		clickItem(root, R.id.defrecord_list_view, 0);
		clickItem(root, R.id.defrecord_list_view, row(root, "scripts"));
		clickItem(root, R.id.defrecord_list_view, 1);
		// Start with a file chosen copies that file into records.
		click(root, R.id.defrecord_list_start);
		assertEquals("导入成功", ShadowToast.getTextOfLatestToast());
		assertTrue(new File(home + "/records/b.lua").isFile());
		click(root, R.id.defrecord_list_add);
		click(root, R.id.defrecord_list_import);
		clickItem(root, R.id.defrecord_list_view, row(root, "records"));
		clickItem(root, R.id.defrecord_list_view, row(root, "a.lua"));
		click(root, R.id.defrecord_list_start);
		// Importing a.lua from records onto itself keeps the single byte that write put there.
		assertEquals(1, new File(home + "/records/a.lua").length());

		// importTyped types a path by hand. An existing file is copied into records, and a missing
		// one ends in the failure toast.
		importTyped(root, home + "/c.lua");
		assertTrue(new File(home + "/records/c.lua").isFile());
		importTyped(root, home + "/none.lua");
		assertEquals("导入失败", ShadowToast.getTextOfLatestToast());

		click(root, R.id.defrecord_list_add);
		clickItem(root, R.id.defrecord_list_view, row(root, "c.lua"));
		back(root);
		clickItem(root, R.id.grid_view, 2);
		// c.lua was selected before back. Delete on the reopened records panel removes its file.
		click(root, R.id.defrecord_list_delet);
		assertFalse(new File(home + "/records/c.lua").exists());
		click(root, R.id.defrecord_list_add);
		clickItem(root, R.id.defrecord_list_view, row(root, "a.lua"));
		// Start on a record gives its full path to JniNative.runningScript and closes the panel.
		click(root, R.id.defrecord_list_start);
		assertEquals(home + "/records/a.lua", JniNative.runningScript);
		assertTrue(windowViews().isEmpty());

		root = start();
		clickItem(root, R.id.grid_view, 2);
		// Clear empties the records folder, and the panel's own back button returns to the grid.
		click(root, R.id.defrecord_clear_btn);
		assertEquals(0, new File(home + "/records").list().length);
		click(root, R.id.defrecord_back_btn);
		assertNotNull(root.findViewById(R.id.grid_view));
	}

	@Test
	public void recordsFolderIsMadeOrReported() throws Exception {
		start();
		// The first start creates the records folder. After the root is replaced by a plain file,
		// records cannot be created, and start reports this with a toast.
		assertTrue(new File(FileUtil.getRootPath() + "/records").isDirectory());
		FileUtil.deleteFile(FileUtil.getRootPath());
		write(FileUtil.getRootPath());
		start();
		assertEquals("无法创建脚本记录目录", ShadowToast.getTextOfLatestToast());
	}

	/**
	 * Creates any missing parent folders and writes the single byte 'x', so a length of 1 shows
	 * which file content survived.
	 */
	private static void write(String path) throws Exception {
		new File(path).getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(path);
		out.write('x');
		out.close();
	}

	private static void click(View root, int id) {
		root.findViewById(id).performClick();
		idle();
	}

	/**
	 * The second import click brings up the path field, which is then filled before start imports
	 * the file.
	 */
	private static void importTyped(View root, String path) {
		click(root, R.id.defrecord_list_add);
		click(root, R.id.defrecord_list_import);
		click(root, R.id.defrecord_list_import);
		((TextView) root.findViewById(R.id.record_import_path)).setText(path);
		click(root, R.id.defrecord_list_start);
	}

	private Intent next() {
		return Shadows.shadowOf(app).getNextStartedActivity();
	}

	private static String name(View root, int position) {
		AdapterView<?> list = (AdapterView<?>) root.findViewById(R.id.defrecord_list_view);
		return ((GameInfo.Keysprite) list.getItemAtPosition(position)).scriptName;
	}

	private static int row(View root, String name) {
		int i = 0;
		while (!name.equals(name(root, i))) {
			i++;
		}
		return i;
	}

	private static Tool tool(String pkgname, String detailUrl) {
		Tool tool = new Tool();
		tool.name = pkgname;
		tool.pkgname = pkgname;
		tool.detail_url = detailUrl;
		return tool;
	}

	/**
	 * Starts FloatingService with the package extra and idles. It returns the window view that
	 * contains floating_top, or null when the service added no panel.
	 */
	private View start() {
		Intent intent = new Intent(app, FloatingService.class).putExtra("pkgname",
				"com.example.game");
		Robolectric.buildService(FloatingService.class, intent).create().startCommand(0, 1);
		idle();
		View panel = null;
		for (View v : windowViews()) {
			// Later views replace earlier matches, so the newest panel wins when an older one is
			// still attached.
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
		click(root, R.id.top_btn);
	}

	/**
	 * The last adapter position is the footer row. Its first child holds the footer text and takes
	 * the load-more click.
	 */
	private static TextView footer(AdapterView<?> list) {
		View footer = list.getAdapter().getView(list.getCount() - 1, null, list);
		return (TextView) ((android.view.ViewGroup) footer).getChildAt(0);
	}

	private static void pull(AdapterView<?> list) {
		// Down at y 10, moves to 100 and then 400, then up: a 390-pixel downward drag that
		// triggers the list's pull to refresh.
		float[] ys = { 10, 100, 400, 400 };
		int[] actions = { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE,
				MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP };
		for (int i = 0; i < ys.length; i++) {
			list.onTouchEvent(MotionEvent.obtain(0, 0, actions[i], 10, ys[i], 0));
		}
		idle();
	}

	private static void loadMore(AdapterView<?> list) {
		footer(list).performClick();
		idle();
	}

	/**
	 * Runs each command on the calling thread before execute returns. It is public so other test
	 * classes can pass it to ShadowPausedAsyncTask.
	 */
	public static class DirectExecutor implements Executor {
		@Override
		public void execute(Runnable command) {
			command.run();
		}
	}
}

/*
 * Robolectric tests of the setting screens against a StubServer that serves the files under FILES.
 * They cover the main settings page with its version and cache size, downloads through
 * DownloadOptionDialog into the download center, archive unpacking, failed retries, the family app
 * list and the per-game float switches. This file does not make AsyncTask work inline.
 * waitForDownload, waitForCacheSize and the family loop therefore poll with settle, each round
 * sleeping 10 ms and idling the main looper, until the state changes or a round cap is reached.
 */
package com.jalnorix.player.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.text.format.Formatter;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnorix.player.R;
import com.jalnorix.player.json.DownloadInfo;
import com.jalnorix.player.ui.AppContext;
import com.jalnorix.player.ui.AppSettings;
import com.jalnorix.player.ui.center.DownloadCenter;
import com.jalnorix.player.ui.common.SearchActivity;
import com.jalnorix.player.ui.cundang.CundangDetailActivity;
import com.jalnorix.player.util.FileUtil;
import com.jalnorix.player.util.MessageUtil;
import com.jalnorix.player.widget.CommentDialog;
import com.jalnorix.player.widget.DownloadOptionDialog;
import com.jalnorix.player.widget.PermissionDialog;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {
	static final String FILES = "http://www.appsite.example/api/setting/files/";
	StubServer server;
	AppContext app;

	@Before
	public void setUp() throws Exception {
		server = StubServer.start(new File("stubs/data"), 0);
		AppSettings.getInstance().setServerAddress(server.address());
		app = AppContext.getInstance();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void settingsShowVersionAndCacheSizeAndOpenTheirItems() throws Exception {
		// A 5000-byte file in the image loader's disk cache makes the reported cache size
		// non-zero.
		FileOutputStream out = new FileOutputStream(new File(ImageLoader.getInstance()
				.getDiskCache().getDirectory(), "cached"));
		out.write(new byte[5000]);
		out.close();
		SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
		assertEquals("V" + AppContext.versionName, text(a, R.id.setting_item_version));
		assertEquals("V1.0", text(a, R.id.setting_item_version));
		String before = waitForCacheSize(a);
		assertNotEquals(Formatter.formatFileSize(a, 0), before);

		// Item 4 clears the cache, after which the size reads as zero formatted by Formatter.
		a.findViewById(R.id.setting_item4).performClick();
		assertEquals(Formatter.formatFileSize(a, 0), waitForCacheSize(a));

		// opened[i] is the activity that item i starts, and null means none starts. After the loop
		// a PermissionDialog is the latest dialog.
		Class<?>[] opened = { SettingDownloadActivity.class, SettingFloatviewActivity.class,
				null, null, SettingFamilyActivity.class, CundangDetailActivity.class,
				SearchActivity.class, SettingAboutActivity.class };
		int[] items = { R.id.setting_item1, R.id.setting_item2, R.id.setting_item3,
				R.id.setting_item4, R.id.setting_item5, R.id.setting_item6,
				R.id.setting_item7, R.id.setting_item8 };
		for (int i = 0; i < items.length; i++) {
			a.findViewById(items[i]).performClick();
			Intent next = shadowOf(a).getNextStartedActivity();
			if (opened[i] == null) {
				assertEquals(null, next);
			} else {
				assertEquals(opened[i].getName(), next.getComponent().getClassName());
			}
		}
		assertTrue(ShadowDialog.getLatestDialog() instanceof PermissionDialog);
		// logo_view finishes the screen.
		a.findViewById(R.id.logo_view).performClick();
		assertTrue(a.isFinishing());

		SettingAboutActivity about = Robolectric.buildActivity(SettingAboutActivity.class)
				.setup().get();
		assertEquals("当前版本：V1.0", text(about, R.id.version_view));
		about.findViewById(R.id.logo_view).performClick();
		assertTrue(about.isFinishing());
	}

	@Test
	public void downloadFromTheDialogInstallsAndListsItInTheManager() {
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		DownloadInfo info = info(1, "存档助手", FILES + "archive_helper.apk");
		// startDownload only shows the option dialog. Closing it starts nothing, so the center's
		// downloading list stays empty.
		MessageUtil.startDownload(a, info);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof DownloadOptionDialog);
		dialog.findViewById(R.id.download_close).performClick();
		assertFalse(dialog.isShowing());
		assertTrue(app.downloadCenter.downloading.isEmpty());

		MessageUtil.startDownload(a, info);
		// The first button starts the download and opens SettingDownloadActivity.
		ShadowDialog.getLatestDialog().findViewById(R.id.download_first_button).performClick();
		assertEquals(SettingDownloadActivity.class.getName(), shadowOf(a)
				.getNextStartedActivity().getComponent().getClassName());
		SettingDownloadActivity s = Robolectric.buildActivity(SettingDownloadActivity.class)
				.setup().get();
		waitForDownload(info);

		// A finished apk of 20000 bytes lands in download under the root path, and an ACTION_VIEW
		// intent for the package installer starts. The tabs then count 0 downloading and 1
		// downloaded.
		assertEquals(DownloadInfo.STATE_DONE, info.state);
		File file = app.downloadCenter.fileOf(info);
		assertEquals(new File(FileUtil.getRootPath() + "/download/archive_helper.apk"), file);
		assertEquals(20000, file.length());
		Intent installer = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, installer.getAction());
		assertEquals("application/vnd.android.package-archive", installer.getType());
		assertEquals("正在下载(0)", text(s, R.id.tab_downloading_tv));
		assertEquals("已下载(1)", text(s, R.id.tab_downloaded_tv));

		// Picking the downloaded tab sets currentPage to 1, colors that tab green and the other
		// gray.
		s.findViewById(R.id.tab_downloaded_tv).performClick();
		assertEquals(1, s.currentPage);
		assertEquals(a.getColor(R.color.green), color(s, R.id.tab_downloaded_tv));
		assertEquals(a.getColor(R.color.gray), color(s, R.id.tab_downloading_tv));
		View row = row(s.downloadedTab.getContentView());
		assertEquals("下载完成", text(row, R.id.download_status));
		row.findViewById(R.id.download_comment).performClick();
		assertTrue(ShadowDialog.getLatestDialog() instanceof CommentDialog);
		s.findViewById(R.id.setting_actionbar_back).performClick();
		assertTrue(s.isFinishing());
	}

	@Test
	public void archiveIsUnpackedAndAMissingFileFailsAndCanBeStartedAgain() {
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		DownloadInfo archive = info(2, "第一关存档", FILES + "save_demo.zip");
		MessageUtil.startDownload(a, archive);
		// The second button downloads the zip. It is unpacked under archive/save_demo with its
		// properties file and data/save.dat, and no installer starts.
		ShadowDialog.getLatestDialog().findViewById(R.id.download_second_button).performClick();
		waitForDownload(archive);
		File dir = new File(FileUtil.getRootPath() + "/archive/save_demo/");
		assertTrue(new File(dir, "save_demo.properties").isFile());
		assertEquals(3000, new File(dir, "data/save.dat").length());
		assertEquals(null, shadowOf(app).getNextStartedActivity());

		DownloadInfo missing = info(1, "不存在", FILES + "missing.apk");
		// downloadCenter.start skips the dialog. A missing file ends failed with a toast, and its
		// row stays on the downloading tab.
		app.downloadCenter.start(missing);
		waitForDownload(missing);
		assertEquals(DownloadInfo.STATE_FAILED, missing.state);
		assertEquals("不存在 下载失败", ShadowToast.getTextOfLatestToast());
		SettingDownloadActivity s = Robolectric.buildActivity(SettingDownloadActivity.class)
				.setup().get();
		View row = row(s.downloadingTab.getContentView());
		assertEquals("下载失败", text(row, R.id.download_status));
		int id = missing.downId;
		// The retry reuses the same entry. The state goes back to running and ends failed again,
		// downId is unchanged, and downloading still holds one entry.
		row.findViewById(R.id.download_action).performClick();
		assertEquals(DownloadInfo.STATE_RUNNING, missing.state);
		waitForDownload(missing);
		assertEquals(DownloadInfo.STATE_FAILED, missing.state);
		assertEquals(id, missing.downId);
		assertEquals(1, app.downloadCenter.downloading.size());
	}

	@Test
	public void familyListIsFetchedAndItsRowsDownloadAndOpenPages() {
		SettingFamilyActivity a = Robolectric.buildActivity(SettingFamilyActivity.class)
				.setup().get();
		// Polls until the loader has items, at most 300 rounds of settle.
		for (int i = 0; i < 300 && a.loader.getItems().isEmpty(); i++) {
			settle();
		}
		ListView list = (ListView) a.findViewById(R.id.family_game_listview);
		assertEquals(2, a.loader.getItems().size());
		// Header rows come before the items, so the first item's list position equals the header
		// count.
		int first = list.getHeaderViewsCount();
		View row = list.getAdapter().getView(first, null, list);
		assertEquals("存档助手", text(row, R.id.family_title));
		assertEquals("一键备份、切换游戏存档", text(row, R.id.family_desc));
		row.findViewById(R.id.familay_download_button).performClick();
		assertTrue(ShadowDialog.getLatestDialog() instanceof DownloadOptionDialog);

		// The second item opens its page from the server's apps address in CundangDetailActivity.
		list.performItemClick(row, first + 1, first + 1);
		Intent page = shadowOf(a).getNextStartedActivity();
		assertEquals(CundangDetailActivity.class.getName(), page.getComponent().getClassName());
		assertEquals("http://www.appsite.example/api/setting/apps/speed_helper",
				page.getStringExtra("url"));
		a.findViewById(R.id.logo_view).performClick();
		assertTrue(a.isFinishing());
	}

	@Test
	public void floatviewSwitchesListInstalledGamesAndSaveTheirState() {
		install("com.demo.game.one", "游戏一");
		install("com.demo.game.two", "游戏二");
		// Game two's switch is stored as false before the screen opens, so its box starts
		// unchecked while game one's starts checked.
		AppSettings.getInstance().putBoolean("app_floatview_com.demo.game.two", false);
		SettingFloatviewActivity a = Robolectric.buildActivity(SettingFloatviewActivity.class)
				.setup().get();
		ListView list = (ListView) a.findViewById(R.id.app_float_listview);
		assertEquals(2, list.getAdapter().getCount());
		View one = list.getAdapter().getView(0, null, list);
		assertEquals("游戏一", text(one, R.id.name_view));
		CheckBox box = (CheckBox) one.findViewById(R.id.app_float_enable);
		assertTrue(box.isChecked());
		assertFalse(((CheckBox) list.getAdapter().getView(1, null, list)
				.findViewById(R.id.app_float_enable)).isChecked());
		// Unchecking the box writes false for game one under the same per-package key.
		box.performClick();
		assertFalse(AppSettings.getInstance().getBoolean("app_floatview_com.demo.game.one", true));
		a.findViewById(R.id.logo_view).performClick();
		assertTrue(a.isFinishing());
	}

	private void install(String pkg, String label) {
		PackageInfo p = new PackageInfo();
		p.packageName = pkg;
		p.applicationInfo = new ApplicationInfo();
		p.applicationInfo.packageName = pkg;
		p.applicationInfo.nonLocalizedLabel = label;
		shadowOf(app.getPackageManager()).installPackage(p);
	}

	private static DownloadInfo info(int type, String name, String url) {
		DownloadInfo info = new DownloadInfo();
		info.setType(type);
		info.setName(name);
		info.setUrl(url);
		return info;
	}

	private static View row(View page) {
		ListView list = (ListView) page.findViewById(R.id.download_list);
		return list.getAdapter().getView(0, null, list);
	}

	/**
	 * Waits up to 500 rounds while the state is running, then settles once more so that toasts and
	 * list updates posted at the end are shown.
	 */
	private static void waitForDownload(DownloadInfo info) {
		for (int i = 0; i < 500 && info.state == DownloadInfo.STATE_RUNNING; i++) {
			settle();
		}
		settle();
	}

	private static String waitForCacheSize(SettingActivity a) {
		// The progress view is visible while the size is computed. The text is read once it hides,
		// or after 300 rounds.
		for (int i = 0; i < 300 && a.cacheProgress.getVisibility() == View.VISIBLE; i++) {
			settle();
		}
		return a.cacheSizeView.getText().toString();
	}

	/**
	 * The sleep gives background threads time to finish, and the idle runs what they posted to the
	 * main looper. An interrupt is rethrown unchecked, so callers need no throws clause.
	 */
	private static void settle() {
		try {
			Thread.sleep(10);
		} catch (InterruptedException e) {
			throw new IllegalStateException(e);
		}
		ShadowLooper.idleMainLooper();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	private static int color(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getCurrentTextColor();
	}
}

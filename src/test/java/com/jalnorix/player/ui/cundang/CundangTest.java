/*
 * Robolectric tests of the per-game archive screens against a StubServer that is started before
 * each test and stopped after it. The archives tab lists games and opens CundangActivity. The
 * detail button needs a login and then fetches an archive. Using an archive checks that the game
 * is installed, not running and of a matching version before it writes the save. The manage screen
 * updates, installs, selects and deletes the user's archives. FULL is the archive address from
 * which ArchiveFiles derives a local folder.
 */
package com.jalnorix.player.ui.cundang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnorix.player.R;
import com.jalnorix.player.json.GameInfo.Archive;
import com.jalnorix.player.json.UserInfo;
import com.jalnorix.player.ui.AppContext;
import com.jalnorix.player.util.FileUtil;
import com.jalnorix.player.widget.DownloadOptionDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class CundangTest {
	static final String SM = "com.example.starminer";
	static final String PK = "com.example.pixelknight";
	static final String FULL = "http://www.appsite.example/api/archive/files/starminer_full.zip";
	StubServer server;

	@Before
	public void setUp() throws Exception {
		server = ArchiveTests.startServer();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	static String dialogText() {
		return text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.dialog_message);
	}

	/**
	 * Clears any currentGame left by an earlier screen, then builds CundangActivity for game id 1
	 * through create, start and resume.
	 */
	static CundangActivity openGame1() {
		AppContext.getInstance().currentGame = null;
		return Robolectric.buildActivity(CundangActivity.class, new Intent().putExtra("id", 1)).setup().get();
	}

	@Test
	public void archivesTabListsGamesAndARowOpensTheGamesArchives() {
		FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		SaveFragment fragment = new SaveFragment();
		// executePendingTransactions attaches the fragment at once, and idling the main looper
		// lets its list load finish before the list is read.
		activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
		activity.getSupportFragmentManager().executePendingTransactions();
		shadowOf(Looper.getMainLooper()).idle();
		ListView list = (ListView) fragment.getView().findViewById(R.id.save_game_list);
		assertEquals(2, list.getAdapter().getCount());
		// getView with no recycled view builds row 0 directly, so its text can be read without a
		// layout pass.
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("星际矿工 模拟经营 2个", text(row, R.id.name) + " " + text(row, R.id.desc) + " "
				+ text(row, R.id.archive_count));

		// The manage button and the row click each start an activity. getNextStartedActivity hands
		// them back in that order and consumes each one.
		fragment.getView().findViewById(R.id.save_manage_button).performClick();
		assertEquals(ArchiveManageActivity.class.getName(), shadowOf(activity).getNextStartedActivity()
				.getComponent().getClassName());
		list.performItemClick(row, 0, 0);
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(CundangActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(1, started.getIntExtra("id", 0));
		CundangActivity cundang = Robolectric.buildActivity(CundangActivity.class, started).setup().get();
		// The first archive is not downloaded yet, so its action offers download, and clicking
		// that opens a DownloadOptionDialog.
		View archive = cundang.archiveAdapter.getView(0, null, null);
		assertEquals("满资源存档 下载", text(archive, R.id.name) + " " + text(archive, R.id.action));
		assertEquals("旧版通关存档", text(cundang.moreAdapter.getView(0, null, null), R.id.name));

		archive.findViewById(R.id.action).performClick();
		assertTrue(ShadowDialog.getLatestDialog() instanceof DownloadOptionDialog);
	}

	@Test
	public void detailButtonOpensLoginWhenLoggedOutElseFetchesTheArchive() throws Exception {
		CundangActivity cundang = openGame1();
		ListView list = (ListView) cundang.findViewById(R.id.cundang_archives);
		// Advancing the looper lets the ListView lay out its children, so getChildAt(0) returns a
		// real row.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		View row = list.getChildAt(0);
		// With no user info, the detail button starts the forum login screen instead of fetching.
		row.findViewById(R.id.detail).performClick();
		assertEquals("com.jalnorix.bbs.ui.user.ForumLoginActivity", shadowOf(cundang)
				.getNextStartedActivity().getComponent().getClassName());

		// An access key on userInfo counts as logged in for the second click.
		AppContext.getInstance().adConfig.userInfo = new UserInfo();
		AppContext.getInstance().adConfig.userInfo.AccessKey = "key1";
		int toasts = ShadowToast.shownToastCount();
		row.findViewById(R.id.detail).performClick();
		// A waiting dialog shows while the fetch runs and is closed by the time the result toast
		// appears.
		Dialog wait = ShadowDialog.getLatestDialog();
		assertTrue(wait.isShowing());
		assertEquals("存档已取回，并加入了我的存档", ArchiveTests.nextToast(toasts));
		assertFalse(wait.isShowing());
		// The fetched files land in the folder that ArchiveFiles derives from FULL. After one more
		// idle the row's action changes to use.
		assertTrue(FileUtil.exists(ArchiveFiles.folderOf(FULL) + "/save.dat"));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals("使用", text(list.getChildAt(0), R.id.action));
	}

	@Test
	public void usingAnArchiveChecksTheGameThenFillsItsData() throws Exception {
		// Both archives are downloaded first, so both rows offer use instead of download.
		ArchiveFiles.download(FULL);
		ArchiveFiles.download(FULL.replace("full", "old"));
		CundangActivity cundang = openGame1();
		View row = cundang.archiveAdapter.getView(0, null, null);
		// The same row is clicked three times. The checks run in order: not installed, then still
		// running, then the write. The dialog text shows which check stopped the click.
		row.findViewById(R.id.action).performClick();
		assertEquals("请先安装'星际矿工'游戏", dialogText());

		ArchiveTests.installGame(SM, "星际矿工");
		ArchiveTests.setRunning(SM);
		row.findViewById(R.id.action).performClick();
		assertEquals("请先退出'星际矿工'游戏，才能覆盖存档", dialogText());

		ArchiveTests.setRunning(null);
		row.findViewById(R.id.action).performClick();
		// The save is written under the game's data path at files/save.dat and replaces the
		// earlier content.
		String save = AppContext.getGameDataPath(SM) + "/files/save.dat";
		assertEquals("gold=99999\nore=99999", ArchiveTests.read(save));
		assertEquals("存档已覆盖到游戏", ShadowToast.getTextOfLatestToast());

		// The first more-archives row holds the old-version archive. It asks for confirmation, and
		// the save keeps its earlier content until the positive button is pressed.
		cundang.moreAdapter.getView(0, null, null).findViewById(R.id.action).performClick();
		assertEquals("该存档与游戏版本不匹配，是否继续覆盖存档?", dialogText());
		assertEquals("gold=99999\nore=99999", ArchiveTests.read(save));
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive).performClick();
		assertEquals("level=all", ArchiveTests.read(save));
	}

	@Test
	public void myArchivesUpdateUseInstallSelectAndDelete() throws Exception {
		ArchiveManageActivity manage = Robolectric.buildActivity(ArchiveManageActivity.class).setup().get();
		// adapters[0] lists my archives, filled from the server's mine list, which holds two
		// entries.
		ArchiveManageAdapter adapter = manage.adapters[0];
		assertEquals(2, adapter.getCount());
		View row = adapter.getView(0, null, null);
		assertEquals("更新 下载", text(row, R.id.detail) + " " + text(row, R.id.action));
		assertEquals("取回", text(adapter.getView(1, null, null), R.id.detail));
		int toasts = ShadowToast.shownToastCount();
		// The first entry has a newer copy on the server, so detail updates it. The row then shows
		// updated and offers use, and its detail button no longer has a listener.
		row.findViewById(R.id.detail).performClick();
		assertEquals("存档已更新到最新", ArchiveTests.nextToast(toasts));
		row = adapter.getView(0, null, null);
		assertEquals("已更新 使用", text(row, R.id.detail) + " " + text(row, R.id.action));
		assertFalse(row.findViewById(R.id.detail).hasOnClickListeners());

		ArchiveTests.installGame(SM, "星际矿工");
		// With the game installed, use first asks for confirmation in a tip dialog and writes the
		// save only after the positive button.
		row.findViewById(R.id.action).performClick();
		assertEquals(manage.getString(R.string.manage_archive_update_msg), dialogText());
		assertEquals("温馨提示", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.dialog_title));
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive).performClick();
		assertEquals("gold=99999\nore=99999", ArchiveTests.read(AppContext.getGameDataPath(SM) + "/files/save.dat"));

		// an archive whose folder is incomplete is installed again from the server
		Archive knight = AppContext.getInstance().adConfig.archives.get(1);
		// An empty folder at the archive's path makes it look downloaded but incomplete, so
		// installing it fetches it from the server again.
		new File(ArchiveFiles.folderOf(knight.url)).mkdirs();
		ArchiveTests.installGame(PK, "像素骑士");
		adapter.refreshDownloadState();
		String url = knight.url;
		// The url is swapped for one the server lacks, and an empty folder is made for that
		// address too.
		knight.url = url.replace("start", "gone");
		new File(ArchiveFiles.folderOf(knight.url)).mkdirs();
		adapter.refreshDownloadState();
		// The first pass expects the not-found toast. Because knight.url is restored at the end of
		// each pass, the second pass installs successfully.
		for (String expected : new String[] { "服务器上没有找到该存档文件", "存档已安装到游戏" }) {
			toasts = ShadowToast.shownToastCount();
			adapter.getView(1, null, null).findViewById(R.id.action).performClick();
			ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive).performClick();
			assertEquals(expected, ArchiveTests.nextToast(toasts));
			knight.url = url;
		}
		assertEquals("weapon=legend", ArchiveTests.read(AppContext.getGameDataPath(PK) + "/save/hero.sav"));

		// Select mode shows a checkbox on each row. Checking row 1 and deleting it removes the row
		// and its local folder, while the server's mine list still holds two entries.
		manage.selectButton.performClick();
		row = adapter.getView(1, null, null);
		assertEquals(View.VISIBLE, row.findViewById(R.id.CheckBox01).getVisibility());
		row.findViewById(R.id.CheckBox01).performClick();
		manage.deleteButton.performClick();
		assertEquals(1, adapter.getCount());
		assertFalse(FileUtil.exists(ArchiveFiles.folderOf(url)));
		assertEquals(2, server.list("/api/archive/mine").size());
	}
}

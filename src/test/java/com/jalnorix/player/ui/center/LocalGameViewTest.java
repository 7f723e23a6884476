/*
 * Drives LocalGameView's archive dialog for one installed game against a stub server, through
 * save, upload and delete. act() opens the dialog from the game's row and types an archive name.
 * It then clicks an action and returns the toast that follows. count() reads the row's archive
 * counter. Each step is checked against the toast, the counter, the ArchiveDao record, the files
 * on disk and the server's archive list.
 */
package com.jalnorix.player.ui.center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnorix.player.R;
import com.jalnorix.player.ui.AppContext;
import com.jalnorix.player.ui.cundang.ArchiveDao;
import com.jalnorix.player.ui.cundang.ArchiveInfo;
import com.jalnorix.player.ui.cundang.ArchiveTests;
import com.jalnorix.player.util.FileUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LocalGameViewTest {
	static final String SM = "com.example.starminer";
	StubServer server;

	@Before
	public void setUp() throws Exception {
		server = ArchiveTests.startServer();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	static String count(ListAdapter adapter) {
		// The row view is rebuilt on every call, so the counter shows the adapter's current data,
		// not a cached view.
		return ((TextView) adapter.getView(0, null, null).findViewById(R.id.local_game_count)).getText().toString();
	}

	/** Opens the game's archive dialog, clicks the button; the toast that follows. */
	static String act(ListAdapter adapter, int button) throws Exception {
		adapter.getView(0, null, null).findViewById(R.id.local_game_save).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.action_name)).setText("第一关");
		// Records the toast count before the click so nextToast can return only a toast that this
		// action produced.
		int toasts = ShadowToast.shownToastCount();
		dialog.findViewById(button).performClick();
		// Delete asks for confirmation in a second dialog, which must be accepted before any toast
		// appears.
		if (button == R.id.action_delete) {
			ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive).performClick();
		}
		String toast = ArchiveTests.nextToast(toasts);
		// Every action, whether it succeeds or is refused, is expected to close the archive
		// dialog.
		assertFalse(dialog.isShowing());
		return toast;
	}

	@Test
	public void savesUploadsAndDeletesAnArchiveOfALocalGame() throws Exception {
		ArchiveTests.installGame(SM, "星际矿工");
		// Game infos are loaded before the view is built, so its list already holds the installed
		// game.
		AppContext.getInstance().gameInfoLoader.loadAll();
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		LocalGameView view = new LocalGameView(activity);
		shadowOf(Looper.getMainLooper()).idle();
		ListAdapter adapter = ((ListView) view.getView().findViewById(R.id.local_game_list)).getAdapter();
		assertEquals(1, adapter.getCount());
		assertEquals("已存档0个", count(adapter));
		// No save data exists under the game's data path yet, so saving reports that nothing was
		// found and the count stays 0.
		assertEquals("没有找到游戏的存档数据", act(adapter, R.id.action_save));

		// Writing files/save.dat under the game's data path gives the save action something to
		// copy into a new archive.
		File data = new File(AppContext.getGameDataPath(SM), "files/save.dat");
		data.getParentFile().mkdirs();
		FileUtil.copy(new ByteArrayInputStream("gold=1".getBytes()), data);
		assertEquals("存档成功", act(adapter, R.id.action_save));
		assertEquals("已存档1个", count(adapter));
		ArchiveInfo saved = new ArchiveDao(activity).latest(SM);
		assertEquals("第一关", saved.getBkname());
		// The archive keeps the game's relative file layout, so the copy sits under the archive
		// path at files/save.dat.
		assertEquals("gold=1", ArchiveTests.read(saved.getPath() + "/files/save.dat"));

		assertEquals("存档上传成功", act(adapter, R.id.action_upload));
		// A successful upload stores the server's id, 10000, on the local record.
		assertEquals(10000, new ArchiveDao(activity).latest(SM).getInternetid());
		assertEquals("第一关", server.list("/api/archive/mine").get(3).getAsJsonObject().get("name").getAsString());
		// Uploading the same archive again is refused because it already has a server id.
		assertEquals("该存档已经上传过了", act(adapter, R.id.action_upload));

		assertEquals("存档已删除", act(adapter, R.id.action_delete));
		assertEquals("已存档0个", count(adapter));
		// Deleting removes the archive's copied directory as well as its record.
		assertFalse(FileUtil.exists(saved.getPath()));
	}
}

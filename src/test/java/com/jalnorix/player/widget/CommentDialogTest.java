/*
 * Drives CommentDialog in a Robolectric Activity against the server and idle() that ServerTest
 * supplies. An emptied comment is refused with a toast and the buttons stay. A written comment
 * hides the button row and shows a waiting text; after idle() the dialog has closed, a success
 * toast shows, and the comment is in the server's list for download 12. With the server stopped,
 * the same post closes the dialog with a network-failure toast.
 */
package com.jalnorix.player.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.jalnorix.player.R;
import com.jalnorix.player.ServerTest;
import com.jalnorix.player.json.DownloadInfo;
import com.jalnorix.player.net.HttpHelper;
import com.jalnorix.player.ui.AppSettings;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CommentDialogTest extends ServerTest {

	/**
	 * Each call makes a new Activity and dialog, so a dialog dismissed in one step doesn't carry
	 * into the next. downId 12 is the toolid the comment list is queried with afterwards.
	 */
	CommentDialog open() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		DownloadInfo info = new DownloadInfo();
		info.downId = 12;
		CommentDialog dialog = new CommentDialog(activity, info);
		dialog.show();
		return dialog;
	}

	@Test
	public void postsTheCommentForTheDownloadAndCloses() {
		CommentDialog dialog = open();
		// A new dialog comes prefilled with one of AppSettings.defaultComments, so the text must
		// be cleared to reach the empty case.
		assertTrue(Arrays.asList(AppSettings.defaultComments).contains(
				dialog.inputText.getText().toString()));
		dialog.inputText.setText("");
		dialog.findViewById(R.id.dialog_positive).performClick();
		assertEquals("请写句评论吧！", ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, dialog.findViewById(R.id.dialog_positive).getVisibility());

		dialog.inputText.setText("下载很快");
		dialog.findViewById(R.id.dialog_positive).performClick();
		assertEquals(View.GONE, dialog.findViewById(R.id.dialog_button_layout).getVisibility());
		assertEquals("操作中，请稍后...",
				((TextView) dialog.findViewById(R.id.dialog_content)).getText().toString());
		idle();
		assertFalse(dialog.isShowing());
		assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
		assertTrue(HttpHelper.get("/api/comment/list?toolid=12").contains("下载很快"));

		// The second dialog posts its prefilled comment unchanged, so only the stopped server
		// makes this post fail.
		server.stop();
		dialog = open();
		dialog.findViewById(R.id.dialog_positive).performClick();
		idle();
		assertFalse(dialog.isShowing());
		assertEquals("评论失败，请检查网络", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void cancelAndCloseIconClose() {
		CommentDialog dialog = open();
		dialog.findViewById(R.id.dialog_negative).performClick();
		assertFalse(dialog.isShowing());
		dialog = open();
		dialog.findViewById(R.id.dialog_icon).performClick();
		assertFalse(dialog.isShowing());
	}
}

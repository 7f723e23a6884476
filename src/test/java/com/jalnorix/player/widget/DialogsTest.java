/*
 * Checks the shared dialog widgets inside a Robolectric Activity. MessageDialog shows the headline
 * and text set on it, keeps each button hidden until that button is set, and closes after running
 * the button's ConfirmCallback. showTitleAsMessage swaps the button row for a content area holding
 * the message text, and with the cancelable flag off a Back key is consumed without closing.
 * LoadingDialog shows its message, while PermissionDialog opens this package's app-details
 * settings, toggles a stored flag from its link and link text, and closes from its negative button
 * and close icon.
 */
package com.jalnorix.player.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.jalnorix.player.R;
import com.jalnorix.player.ui.AppSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

	/**
	 * JUnit makes a new test instance per test method, so each test gets its own started Activity.
	 */
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	/**
	 * A one-slot array that Recorder writes its name into, so a test can read which callback ran
	 * last.
	 */
	private final String[] clicked = new String[1];

	@Test
	public void messageDialogShowsWhatIsSetAndButtonsRunTheirCallbacks() {
		MessageDialog dialog = new MessageDialog(activity).setHeadline("标题一")
				.setMessageText("正文一");
		dialog.show();
		assertEquals("标题一", text(dialog, R.id.dialog_title));
		assertEquals("正文一", text(dialog, R.id.dialog_message));
		assertEquals(View.GONE, dialog.findViewById(R.id.dialog_positive).getVisibility());
		assertEquals(View.GONE, dialog.findViewById(R.id.dialog_negative).getVisibility());

		// The button is set after show(), and its visibility changes at once, without showing the
		// dialog again.
		dialog.setPositiveButton("好的", new Recorder("positive"));
		assertEquals(View.VISIBLE, dialog.findViewById(R.id.dialog_positive).getVisibility());
		assertEquals(View.GONE, dialog.findViewById(R.id.dialog_negative).getVisibility());
		dialog.findViewById(R.id.dialog_positive).performClick();
		assertEquals("positive", clicked[0]);
		assertFalse(dialog.isShowing());

		// A dialog with only a negative button shows that this button works without a positive one
		// set.
		MessageDialog other = new MessageDialog(activity).setNegativeButton("算了", new Recorder("negative"));
		other.show();
		other.findViewById(R.id.dialog_negative).performClick();
		assertEquals("negative", clicked[0]);
		assertFalse(other.isShowing());
	}

	@Test
	public void showContentSwapsTheButtonRowAndBackIsSwallowedWhileNotCancelable() {
		// A null callback is accepted here; this test never clicks the button.
		MessageDialog dialog = new MessageDialog(activity).setPositiveButton("好的", null);
		dialog.setMessageText("原文").showTitleAsMessage();
		dialog.show();
		assertEquals(View.GONE, dialog.findViewById(R.id.dialog_button_layout).getVisibility());
		assertEquals(View.VISIBLE, dialog.findViewById(R.id.dialog_content_layout).getVisibility());
		assertEquals("原文", text(dialog, R.id.dialog_content));

		dialog.setCancelableFlag(false);
		// A true result means the Back press was handled; the dialog still showing proves it was
		// consumed rather than closing the dialog.
		assertTrue(dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertTrue(dialog.isShowing());
	}

	@Test
	public void loadingDialogShowsItsMessage() {
		LoadingDialog dialog = new LoadingDialog(activity);
		dialog.setMessage("正在加载存档");
		dialog.show();
		assertEquals("正在加载存档", text(dialog, R.id.loading_message));
	}

	@Test
	public void permissionDialogOpensSettingsClosesAndFlipsItsSetting() {
		PermissionDialog dialog = new PermissionDialog(activity);
		dialog.show();
		dialog.findViewById(R.id.permission_positive).performClick();
		// getNextStartedActivity gives the Intent the positive button started, which is checked
		// for the settings action and a package: URI.
		Intent intent = Shadows.shadowOf(activity).getNextStartedActivity();
		assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.getAction());
		assertEquals("package:" + activity.getPackageName(), intent.getData().toString());

		dialog.findViewById(R.id.permission_link).performClick();
		// The flag is read with a default of true, so a missing key would fail the check. A click
		// on the link stores false and gives the link the check_on background.
		assertFalse(AppSettings.getInstance().getBoolean("app_show_floatview_setting_dialog", true));
		assertEquals(R.drawable.check_on, Shadows.shadowOf(dialog.findViewById(R.id.permission_link)
				.getBackground()).getCreatedFromResId());
		dialog.findViewById(R.id.permission_link_text).performClick();
		// A click on the link text flips the flag back. Reading it with a default of false means a
		// missing key would fail here too.
		assertTrue(AppSettings.getInstance().getBoolean("app_show_floatview_setting_dialog", false));

		dialog.findViewById(R.id.permission_negative).performClick();
		assertFalse(dialog.isShowing());
		// The same dialog is shown again so the close icon is tested on a showing dialog.
		dialog.show();
		dialog.findViewById(R.id.permission_close).performClick();
		assertFalse(dialog.isShowing());
	}

	private static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	/**
	 * A ConfirmCallback that only records its name in clicked, leaving the dialog's closing to the
	 * dialog.
	 */
	private class Recorder implements ConfirmCallback {
		final String name;

		Recorder(String name) {
			this.name = name;
		}

		@Override
		public void onClick(Dialog dialog) {
			clicked[0] = name;
		}
	}
}

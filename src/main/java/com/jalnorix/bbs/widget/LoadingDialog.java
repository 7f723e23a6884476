/*
 * Keeps at most one dialog on screen through the static current: both show methods first close the
 * previous one, then remember and show the new one.
 */
package com.jalnorix.bbs.widget;

import android.app.Dialog;
import android.view.View;

import com.jalnorix.player.widget.MessageDialog;

/**
 * The forum's one waiting dialog, shown over the screen of the given view while a request runs.
 */
public class LoadingDialog {

	/**
	 * Shared by every caller, so a dismiss from any screen closes whatever dialog was shown last.
	 */
	private static Dialog current;

	public static void show(View view, String message) {
		dismiss();
		com.jalnorix.player.widget.LoadingDialog dialog = new com.jalnorix.player.widget.LoadingDialog(
				view.getContext());
		dialog.setMessage(message);
		current = dialog;
		dialog.show();
	}

	/** Closes the dialog that shows, if any. */
	public static void dismiss() {
		if (current != null && current.isShowing()) {
			current.dismiss();
		}
		// Cleared even when the dialog was already closed, so a later show starts fresh.
		current = null;
	}

	/** Tells that a load failed: the title and the message, with a button that closes it. */
	public static void showLoadFailed(View view, String title, String message) {
		dismiss();
		MessageDialog dialog = new MessageDialog(view.getContext()).setHeadline(title)
				.setMessageText(message).setPositiveButton("关闭", null);
		current = dialog;
		dialog.show();
	}
}

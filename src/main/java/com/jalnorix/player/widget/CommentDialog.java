/*
 * Shows a dialog for commenting on a downloaded item. The input is pre-filled with a random
 * default comment, and submit, cancel and close each get their own listener, which receives this
 * dialog. The submit listener later uses the chaining hide and show methods to turn the dialog
 * into a progress message while the comment is posted.
 */
package com.jalnorix.player.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnorix.player.json.DownloadInfo;
import com.jalnorix.player.ui.AppSettings;

public class CommentDialog extends Dialog {

	Context context;
	private LayoutInflater inflater;
	private TextView messageView;
	private TextView titleView;
	private ImageView iconView;
	private Button positiveButton;
	private Button negativeButton;
	private LinearLayout buttonLayout;
	private LinearLayout inputLayout;
	/**
	 * Read only by dispatchKeyEvent; while it is false the back key cannot close the dialog.
	 */
	private boolean cancelable = true;
	DownloadInfo downloadInfo;
	/**
	 * Package-visible so that the submit listener can read the typed comment.
	 */
	EditText inputText;

	SubmitCallback host;

	public CommentDialog(Context context, DownloadInfo downloadInfo) {
		// Every view field stays null until onCreate runs, so hidePositiveButton,
		// hideNegativeButton, hideIcon and showMessage may only be called after the dialog has
		// been shown.
		super(context, 2131427334);
		this.context = context;
		this.downloadInfo = downloadInfo;
	}

	public CommentDialog hidePositiveButton() {
		positiveButton.setVisibility(View.GONE);
		return this;
	}

	public CommentDialog hideNegativeButton() {
		negativeButton.setVisibility(View.GONE);
		return this;
	}

	public CommentDialog hideIcon() {
		iconView.setVisibility(View.GONE);
		return this;
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// A back press is swallowed when cancelable is false. Every other key, and the back key
		// when cancelable is true, goes to the default handling.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			if (!cancelable) {
				return true;
			} else {
				return super.dispatchKeyEvent(event);
			}
		}
		return super.dispatchKeyEvent(event);
	}

	public CommentDialog showMessage(String message) {
		// Hides the buttons and shows the message row in their place, which makes the dialog a
		// status display.
		buttonLayout.setVisibility(View.GONE);
		inputLayout.setVisibility(View.VISIBLE);
		messageView.setText(message);
		return this;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View dialogView = inflater.inflate(2130903142,
				null);
		iconView = (ImageView) dialogView.findViewById(2131165582);
		positiveButton = (Button) dialogView.findViewById(2131165647);
		negativeButton = (Button) dialogView.findViewById(2131165648);
		titleView = (TextView) dialogView.findViewById(2131165641);
		buttonLayout = (LinearLayout) dialogView.findViewById(2131165642);
		inputLayout = (LinearLayout) dialogView.findViewById(2131165644);
		messageView = (TextView) dialogView.findViewById(2131165646);
		inputText = (EditText) dialogView.findViewById(2131165643);
		setContentView(dialogView);

		// 获取一个随机数
		int rand = (int) (Math.random() * 6);
		// The index ranges from 0 to 5, so AppSettings.defaultComments needs at least six entries.
		inputText.setText(AppSettings.defaultComments[rand]);

		// The listeners hold this dialog, so they can reach its fields and methods when they are
		// clicked.
		positiveButton.setOnClickListener(new CommentSubmitListener(this));
		negativeButton.setOnClickListener(new CommentCancelListener(this));
		iconView.setOnClickListener(new CommentCloseListener(this));
	}
}

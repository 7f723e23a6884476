package com.jalnorix.bbs.widget;

import android.view.View;

import com.jalnorix.player.widget.MessageDialog;

// TEMP(issue 9): owner issue 8
public class LoadingDialog {

	public static void showLoadFailed(View view, String title, String message) {
		new MessageDialog(view.getContext()).setHeadline(title).setMessageText(message).show();
	}
}

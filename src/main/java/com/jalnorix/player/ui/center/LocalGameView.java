package com.jalnorix.player.ui.center;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

// TEMP(issue 9): owner issue 4
public class LocalGameView {
	final TextView view;

	public LocalGameView(Context context) {
		view = new TextView(context);
	}

	public View getView() {
		return view;
	}

	public void refresh() {
	}
}

/*
 * Shows a centred loading dialog whose single text line can be changed through setMessage. The
 * views and the window attributes are all set up in the constructor, so setMessage can be called
 * before the dialog is shown.
 */
package com.jalnorix.player.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

public class LoadingDialog extends Dialog {

	private Context context;
	private WindowManager.LayoutParams params;
	private LayoutInflater inflater;
	private TextView messageView;

	public LoadingDialog(Context context) {
		super(context, 2131427334);
		this.context = context;
		inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View dialogView = inflater.inflate(2130903187, null);
		messageView = (TextView) dialogView.findViewById(2131165867);
		setContentView(dialogView);

		params = this.getWindow().getAttributes();
		params.gravity = Gravity.CENTER;
		// No dimming behind the dialog, and the dialog itself fully opaque.
		params.dimAmount = 0.0f;
		params.alpha = 1.0f;
		this.getWindow().setAttributes(params);
	}

	public void setMessage(String message) {
		messageView.setText(message);
	}
}

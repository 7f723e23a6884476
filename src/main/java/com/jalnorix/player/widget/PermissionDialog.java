/*
 * Asks the user to allow a permission in the app's system settings. One shared listener on both
 * the link image and the text toggles a saved preference. openAppSettings opens this app's details
 * page in the system settings, and the positive button's listener receives this dialog.
 */
package com.jalnorix.player.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class PermissionDialog extends Dialog {

	/**
	 * Package-visible so that FloatViewToggleListener can change its background.
	 */
	ImageView linkView;

	private Context context;
	private WindowManager.LayoutParams params;
	private LayoutInflater inflater;
	private TextView textView;
	private ImageView iconView;
	private Button positiveButton;
	private Button negativeButton;

	/**
	 * The field initializer runs before the constructor body, so the listener already exists when
	 * it is attached below. It holds this dialog, whose linkView is filled in later.
	 */
	private View.OnClickListener clickListener = new FloatViewToggleListener(
			this);

	public PermissionDialog(Context context) {
		super(context, 2131427334);
		this.context = context;
		inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View dialogView = inflater.inflate(2130903147, null);
		iconView = (ImageView) dialogView.findViewById(2131165673);
		linkView = (ImageView) dialogView
				.findViewById(2131165674);
		textView = (TextView) dialogView
				.findViewById(2131165675);
		positiveButton = (Button) dialogView.findViewById(2131165676);
		negativeButton = (Button) dialogView.findViewById(2131165677);
		setContentView(dialogView);
		setCanceledOnTouchOutside(false);
		params = this.getWindow().getAttributes();
		params.gravity = Gravity.CENTER;
		params.dimAmount = 0.0f;
		params.alpha = 1.0f;
		this.getWindow().setAttributes(params);
		positiveButton.setOnClickListener(new OpenSettingsListener(this));
		negativeButton.setOnClickListener(new CancelSettingsListener(this));
		iconView.setOnClickListener(new PermissionCloseListener(this));
		// The image and the text share one listener, so tapping either one toggles the same
		// preference.
		linkView.setOnClickListener(clickListener);
		textView.setOnClickListener(clickListener);
	}

	final void openAppSettings() {
		Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
		// Builds a package URI from this app's own package name, which points the settings screen
		// at this app.
		Uri uri = Uri.fromParts("package", context.getPackageName(), null);
		intent.setData(uri);
		context.startActivity(intent);
	}
}

/*
 * Builds a download options dialog entirely in its constructor. It inflates the layout, centres
 * the window with no dimming and full opacity, and blocks closing by a touch outside. Each of the
 * two buttons and the two images gets its own listener, which receives this dialog and reaches the
 * download through the package-visible downloadInfo.
 */
package com.jalnorix.player.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.jalnorix.player.json.DownloadInfo;

public class DownloadOptionDialog extends Dialog{

	Context context;
	private WindowManager.LayoutParams params;
	private LayoutInflater inflater;
	private ImageView firstImage;
	private ImageView secondImage;
	private Button firstButton;
	private Button secondButton;
	
	DownloadInfo downloadInfo;
	public DownloadOptionDialog(Context context, DownloadInfo downloadInfo) {
		super(context, 2131427334);
		this.context = context;
		this.downloadInfo = downloadInfo;
		inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View dialogView = inflater.inflate(2130903145, null);
		firstImage = (ImageView) dialogView.findViewById(2131165667);
		secondImage = (ImageView) dialogView.findViewById(2131165668);
		firstButton = (Button) dialogView.findViewById(2131165669);
		secondButton = (Button) dialogView.findViewById(2131165670);
		setContentView(dialogView);
		// With touch-outside cancelling off, the dialog closes only through the listeners wired
		// below or by the back key.
		setCanceledOnTouchOutside(false);
		params = this.getWindow().getAttributes();
		params.gravity = Gravity.CENTER;
		// A dimAmount of 0 leaves the screen behind undimmed, and an alpha of 1 draws the dialog
		// fully opaque.
		params.dimAmount = 0f;
		params.alpha = 1.0f;
		this.getWindow().setAttributes(params);
		
		firstButton.setOnClickListener(new FirstButtonListener(this));
		secondButton.setOnClickListener(new SecondButtonListener(this));
		firstImage.setOnClickListener(new DownloadCloseListener(this));
		secondImage.setOnClickListener(new DownloadBackgroundListener(this));
	}

}

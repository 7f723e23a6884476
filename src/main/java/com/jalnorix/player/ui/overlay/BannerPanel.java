/*
 * Builds the banner view once and refills it from AppContext's current app each time show runs,
 * making it the container's only child. The picture's clicks go to BannerPictureListener, which
 * reads context and handler from this panel, hence those fields are package-visible.
 */
package com.jalnorix.player.ui.overlay;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnorix.player.R;
import com.jalnorix.player.json.AppInfo;
import com.jalnorix.player.ui.AppContext;
import com.jalnorix.player.util.ImageLoader;

/**
 * The current game's banner: its zone picture and name; a tap opens the game's page.
 */
public class BannerPanel {

	Context context;
	Handler handler;
	private View rootView;
	private ViewGroup container;

	public BannerPanel(Context context, ViewGroup pv, Handler h) {
		this.context = context;
		this.handler = h;
		this.container = pv;
		rootView = View.inflate(context, R.layout.overlay_banner_part, null);
		rootView.findViewById(R.id.banner_picture).setOnClickListener(
				new BannerPictureListener(this));
	}

	public void show() {
		AppInfo app = AppContext.getInstance().appInfo;
		((TextView) rootView.findViewById(R.id.banner_name)).setText(app.getAppName());
		ImageLoader.displayImage((ImageView) rootView.findViewById(R.id.banner_picture),
				app.getGameInfo().zone_image, R.drawable.banner_default);
		container.removeAllViews();
		container.addView(rootView);
		rootView.requestFocus();
	}
}

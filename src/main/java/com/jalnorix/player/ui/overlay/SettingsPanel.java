/*
 * Builds the switch view once and, on every show, sets the box from the saved switch of the
 * current app before swapping the view in, so a change of game is picked up. The key is read from
 * AppContext each time, and FloatSwitchListener writes through the same key.
 */
package com.jalnorix.player.ui.overlay;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.jalnorix.player.R;
import com.jalnorix.player.ui.AppContext;
import com.jalnorix.player.ui.AppSettings;

/**
 * The current game's float-view switch (app_floatview_ and the package; on when never set).
 */
public class SettingsPanel {

	private Context context;
	private Handler handler;
	private View rootView;
	private ViewGroup container;
	private CheckBox switchBox;

	public SettingsPanel(Context context, ViewGroup pv, Handler h) {
		this.context = context;
		this.handler = h;
		this.container = pv;
		rootView = View.inflate(context, R.layout.overlay_settings_part, null);
		switchBox = (CheckBox) rootView.findViewById(R.id.settings_float_switch);
		switchBox.setOnClickListener(new FloatSwitchListener(this));
	}

	final String key() {
		return "app_floatview_" + AppContext.getInstance().appInfo.getPackageName();
	}

	public void show() {
		// The default of true matches FloatingService and the launch button.
		switchBox.setChecked(AppSettings.getInstance().getBoolean(key(), true));
		container.removeAllViews();
		container.addView(rootView);
		rootView.requestFocus();
	}
}

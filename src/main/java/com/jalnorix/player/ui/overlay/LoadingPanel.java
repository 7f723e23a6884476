/*
 * Each show swaps the loading view into the container and starts a new StrategyLoadTask on this
 * panel, which reads its context and handler; calling show again starts another load.
 */
package com.jalnorix.player.ui.overlay;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.jalnorix.player.R;

/**
 * Shows "loading" while the current game's strategies load, then their list (312).
 */
public class LoadingPanel {

	Context context;
	Handler handler;
	private View rootView;
	private ViewGroup container;

	public LoadingPanel(Context context, ViewGroup pv, Handler h) {
		this.context = context;
		this.handler = h;
		this.container = pv;
		rootView = View.inflate(context, R.layout.overlay_loading_part, null);
	}

	public void show() {
		container.removeAllViews();
		container.addView(rootView);
		rootView.requestFocus();
		new StrategyLoadTask(this).execute();
	}
}

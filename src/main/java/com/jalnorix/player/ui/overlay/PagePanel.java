/*
 * Holds one ToolAdapter built from AppContext's current app at construction, set on a list inside
 * the reused root view. show only swaps the view in; reset is needed when the current app may have
 * changed, since the adapter keeps the AppInfo it was given.
 */
package com.jalnorix.player.ui.overlay;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.jalnorix.player.R;
import com.jalnorix.player.ui.AppContext;
import com.jalnorix.player.ui.chajian.ToolAdapter;

/**
 * The current game's plugins, each with its open or download button (ToolAdapter).
 */
public class PagePanel {

	private Context context;
	private Handler handler;
	private View rootView;
	private ViewGroup container;
	private ToolAdapter adapter;

	public PagePanel(Context context, ViewGroup pv, Handler h) {
		this.context = context;
		this.handler = h;
		this.container = pv;
		rootView = View.inflate(context, R.layout.overlay_page_part, null);
		adapter = new ToolAdapter(context, AppContext.getInstance().appInfo);
		((ListView) rootView.findViewById(R.id.page_list)).setAdapter(adapter);
	}

	public void show() {
		container.removeAllViews();
		container.addView(rootView);
		rootView.requestFocus();
	}

	/** Reads the current game's plugins and their install state again, and shows them. */
	public void reset() {
		adapter.setAppInfo(AppContext.getInstance().appInfo);
		adapter.notifyDataSetChanged();
		show();
	}
}

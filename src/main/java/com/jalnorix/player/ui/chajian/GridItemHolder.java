/*
 * Shows one grid entry and turns a click on it into a handler message whose what is the entry's
 * code.
 */
package com.jalnorix.player.ui.chajian;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnorix.player.R;
import com.jalnorix.player.ui.AppContext;

/**
 * One entry of the floating panel's grid.
 */
public class GridItemHolder {
	final GridAdapter adapter;
	private final ImageView iconView;
	private final TextView nameView;
	private int position;

	public GridItemHolder(GridAdapter adapter, View itemView) {
		this.adapter = adapter;
		iconView = (ImageView) itemView.findViewById(R.id.grid_item_icon);
		nameView = (TextView) itemView.findViewById(R.id.grid_item_name);
	}

	public void bind(int position) {
		// Kept because views are recycled: the click must use the entry this view shows now.
		this.position = position;
		iconView.setImageResource(GridAdapter.ICONS[position]);
		nameView.setText(GridAdapter.NAMES[position]);
	}

	/** Sends the entry's message code to the panel; the search entry adds the game's name. */
	public void onClick() {
		int code = GridAdapter.CODES[position];
		Object obj = code == 319 ? adapter.appInfo.getAppName() : null;
		// The message is queued to the handler's own thread, so the panel acts on it after this
		// call returns.
		AppContext.getInstance().handler.obtainMessage(code, obj).sendToTarget();
	}
}

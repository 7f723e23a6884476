/*
 * Runs the holder's install-or-open action for the tool bound at click time, printing and
 * swallowing any exception.
 */
package com.jalnorix.player.ui.chajian;

import android.view.View;

/**
 * 操作按钮
 */
class ToolButtonClickListener implements View.OnClickListener {
	final ToolViewHolder holder;

	ToolButtonClickListener(ToolViewHolder holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		try {
			holder.performAction(holder.tool);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

/*
 * Click listener kept by ActionDialog as busyClickListener; a tap shows a wait toast through the
 * dialog's context and does nothing else.
 */
package com.jalnorix.player.widget;

import android.view.View;

import com.jalnorix.player.util.MessageUtil;

/**
 * Close and cancel of the ActionDialog while it works: they only ask to wait.
 */
class ActionBusyListener implements View.OnClickListener {
	final ActionDialog owner;

	ActionBusyListener(ActionDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		MessageUtil.showToast(owner.context, "正在处理存档，请稍候");
	}
}

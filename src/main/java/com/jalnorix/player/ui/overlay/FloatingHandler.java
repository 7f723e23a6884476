/*
 * Runs on the main looper, so panel work posted from any thread happens on the UI thread; the
 * panel sees message 0 before the service hides it and stops.
 */
package com.jalnorix.player.ui.overlay;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Hands every message to the floating panel; message 0 also hides the panel and ends its service.
 */
class FloatingHandler extends Handler {
	final FloatingService service;

	FloatingHandler(FloatingService service) {
		super(Looper.getMainLooper());
		this.service = service;
	}

	@Override
	public void handleMessage(Message msg) {
		service.panel.handleMessage(msg);
		if (msg.what == 0) {
			service.hidePanel();
		}
	}
}

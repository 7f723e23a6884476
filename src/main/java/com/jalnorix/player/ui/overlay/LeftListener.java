/*
 * Looks up this app's own launch intent through the clicked view's context, which here belongs to
 * a service's overlay, so NEW_TASK is needed. Message 0 is sent even when no intent is found.
 */
package com.jalnorix.player.ui.overlay;

import android.content.Context;
import android.content.Intent;
import android.view.View;

/**
 * The left icon returns from the game to the helper app: it opens the app and hides the panel.
 */
class LeftListener implements View.OnClickListener {
	final FloatingPanel owner;

	LeftListener(FloatingPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		Context context = v.getContext();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(
				context.getPackageName());
		if (intent != null) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
		owner.handler.sendEmptyMessage(0);
	}
}

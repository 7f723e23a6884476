package com.jalnorix.player.ui.overlay;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

// TEMP(issue 9): owner issue 7
public class FloatingService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}

/*
 * Clears the static AppContext.started flag when the user leaves from the home screen.
 */
package com.jalnorix.player.util;

import com.jalnorix.player.ui.AppContext;

/**
 * Leaving the app from the home screen: the next home screen loads the home data afresh.
 */
public class ExitHelper {

	public static void onAppExit() {
		AppContext.started = false;
	}
}

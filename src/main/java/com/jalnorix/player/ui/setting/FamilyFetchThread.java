/*
 * Thread that runs the family activity's loader fetch off the UI thread and sends the result as
 * the object of message 0 to FamilyLoadCallback, which handles it on the main looper.
 */
package com.jalnorix.player.ui.setting;

/** Fetches the family list and hands it to the callback, which runs on the UI thread. */
class FamilyFetchThread extends Thread {
	final SettingFamilyActivity owner;
	final FamilyLoadCallback callback;

	FamilyFetchThread(SettingFamilyActivity owner, FamilyLoadCallback callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void run() {
		// The fetch result goes into msg.obj as it is, null included, and the callback takes null
		// as failure.
		callback.obtainMessage(0, owner.loader.fetch()).sendToTarget();
	}
}

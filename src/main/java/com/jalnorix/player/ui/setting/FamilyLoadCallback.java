/*
 * Main-thread handler for FamilyFetchThread's result. On null it shows a failure toast and keeps
 * the old list. Otherwise it replaces the loader's items in place and asks the activity to
 * refresh.
 */
package com.jalnorix.player.ui.setting;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.jalnorix.player.json.FamilyInfo;
import com.jalnorix.player.util.MessageUtil;

import java.util.List;

/** Made on the UI thread: puts the fetched family list in the shown list, or says it failed. */
class FamilyLoadCallback extends Handler {
	final SettingFamilyActivity owner;

	FamilyLoadCallback(SettingFamilyActivity owner) {
		// Bound to the main looper explicitly, so handleMessage runs on the UI thread whichever
		// thread builds this handler.
		super(Looper.getMainLooper());
		this.owner = owner;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		if (msg.obj == null) {
			MessageUtil.showToast(owner, "加载失败，请检查网络");
			return;
		}
		// The list is cleared and refilled rather than replaced, so anything holding the same list
		// object sees the new items.
		owner.loader.getItems().clear();
		// msg.obj is taken to be a List of FamilyInfo, and the message's what code is not checked.
		owner.loader.getItems().addAll((List<FamilyInfo>) msg.obj);
		owner.refreshList();
	}
}

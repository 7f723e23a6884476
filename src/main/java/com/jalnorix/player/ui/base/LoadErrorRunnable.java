/*
 * Runs 5 seconds after a window focus change and, when the window had gained focus and
 * HomeActivity still awaits its initial data, shows a load-failed message on the title text.
 */
package com.jalnorix.player.ui.base;

import com.jalnorix.bbs.widget.LoadingDialog;

class LoadErrorRunnable implements Runnable {

	final HomeActivity activity;
	final boolean windowFocused;

	LoadErrorRunnable(HomeActivity activity, boolean windowFocused) {
		this.activity = activity;
		this.windowFocused = windowFocused;
	}

	@Override
	public void run() {
		if (windowFocused && activity.awaitingData
				&& activity.titleText != null) {
			LoadingDialog.showLoadFailed(activity.titleText, "加载数据中", "获取数据失败，请检查是否网络原因");
		}
	}
}

/*
 * Empties both image caches, shows a toast, then starts a new CacheSizeTask so the shown size is
 * measured again rather than set to zero.
 */
package com.jalnorix.player.ui.setting;

import android.view.View;

import com.jalnorix.player.util.MessageUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

/** Item 4 clears the image cache (memory and disk) and shows its size again. */
class ClearCacheEntryClickListener implements View.OnClickListener {
	final SettingActivity owner;

	ClearCacheEntryClickListener(SettingActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		ImageLoader.getInstance().clearMemoryCache();
		ImageLoader.getInstance().clearDiskCache();
		MessageUtil.showToast(owner, "缓存已清除");
		// A new task each time, since an AsyncTask instance can run only once.
		new CacheSizeTask(owner).execute();
	}
}

/*
 * Background task that adds up the bytes of the bitmaps in Universal Image Loader's memory cache
 * and the lengths of the files in its disk cache directory. It then shows the total, formatted, in
 * the settings screen. onPreExecute and onPostExecute swap cacheProgress and cacheSizeView on the
 * UI thread around the work.
 */
package com.jalnorix.player.ui.setting;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.format.Formatter;
import android.view.View;

import com.nostra13.universalimageloader.cache.memory.MemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

/**
 * Works out the size of the image cache (the bitmaps in memory and the files on disk) off the UI
 * thread; the progress bar shows while it runs.
 */
class CacheSizeTask extends AsyncTask<Void, Void, Long> {
	final SettingActivity owner;

	CacheSizeTask(SettingActivity owner) {
		this.owner = owner;
	}

	@Override
	protected void onPreExecute() {
		owner.cacheProgress.setVisibility(View.VISIBLE);
		owner.cacheSizeView.setVisibility(View.GONE);
	}

	@Override
	protected Long doInBackground(Void... params) {
		long size = 0;
		MemoryCache memory = ImageLoader.getInstance().getMemoryCache();
		// A bitmap can leave the cache between keys() and get(), and the null check skips it.
		for (String key : memory.keys()) {
			Bitmap bitmap = memory.get(key);
			if (bitmap != null) {
				// getByteCount is width × height × bytes per pixel, so a 100×100 ARGB_8888 bitmap
				// counts 40000.
				size += bitmap.getByteCount();
			}
		}
		// Only the top level of the directory is listed; subdirectories are not entered.
		File[] files = ImageLoader.getInstance().getDiskCache().getDirectory()
				.listFiles();
		// listFiles returns null when the directory is missing or can't be read, and the disk part
		// is then zero.
		if (files != null) {
			for (File file : files) {
				size += file.length();
			}
		}
		return size;
	}

	@Override
	protected void onPostExecute(Long size) {
		owner.cacheProgress.setVisibility(View.GONE);
		owner.cacheSizeView.setVisibility(View.VISIBLE);
		// formatFileSize turns the byte count into text scaled to a unit, such as a value in KB or
		// MB.
		owner.cacheSizeView.setText(Formatter.formatFileSize(owner, size));
	}
}

/*
 * Downloads the url given to execute into a cache file named from the url's hash. It decodes that
 * file into the screen's bitmap in the background and then shows the file in the WebView.
 */
package com.jalnorix.player.ui.common;

import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;

import com.jalnorix.player.net.HttpHelper;
import com.jalnorix.player.util.MessageUtil;

import java.io.File;

/**
 * Fetches the image into the cache folder and shows it in the page; the loading bar goes away.
 */
class ImageLoadTask extends AsyncTask<String, Void, File> {
	final ImageActivity owner;

	ImageLoadTask(ImageActivity owner) {
		this.owner = owner;
	}

	@Override
	protected File doInBackground(String... urls) {
		if (urls[0] == null) {
			return null;
		}
		// The same url always maps to the same file; a hash of -1 gives image_ffffffff.
		File file = new File(owner.getCacheDir(), "image_" + Integer.toHexString(urls[0].hashCode()));
		if (!HttpHelper.download(urls[0], file)) {
			return null;
		}
		owner.bitmap = BitmapFactory.decodeFile(file.getPath());
		return file;
	}

	@Override
	protected void onPostExecute(File file) {
		// The loading bar hides in both outcomes; a missing url or a failed download shows the
		// failure message.
		owner.loadingLayout.setVisibility(View.GONE);
		if (file == null) {
			MessageUtil.showMessage(owner, "图片加载失败");
			return;
		}
		owner.webView.loadUrl("file://" + file.getPath());
	}
}

package com.jalnorix.player.util;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Shows an image from a url in a view, handing on to Universal Image Loader.
 */
public class ImageLoader {

	public static void displayImage(ImageView view, String url, int defaultRes) {
		displayImage(view, url, defaultRes, null);
	}

	public static void displayImage(ImageView view, String url, int defaultRes,
			ImageLoadingListener listener) {
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnLoading(defaultRes).showImageForEmptyUri(defaultRes)
				.showImageOnFail(defaultRes).cacheInMemory(true).cacheOnDisk(true)
				.build();
		com.nostra13.universalimageloader.core.ImageLoader.getInstance()
				.displayImage(url, view, options, listener);
	}

	// TEMP(issue 9): owner issue 3
	public static void display(ImageView view, String url) {
		com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(url, view);
	}
}

/*
 * Sends every network image fetch of Universal Image Loader to the configured server by rewriting
 * the uri before the library's own fetch runs.
 */
package com.jalnorix.player.net;

import android.content.Context;

import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.IOException;
import java.io.InputStream;

/**
 * Fetches the images that Universal Image Loader shows from the server address of the settings,
 * as HttpHelper does for every other request.
 */
public class ServerImageDownloader extends BaseImageDownloader {

	public ServerImageDownloader(Context context) {
		super(context);
	}

	@Override
	protected InputStream getStreamFromNetwork(String imageUri, Object extra)
			throws IOException {
		// Whatever host the image uri names is replaced; only its path and query are kept. A
		// relative path works as well.
		return super.getStreamFromNetwork(HttpHelper.resolve(imageUri), extra);
	}
}

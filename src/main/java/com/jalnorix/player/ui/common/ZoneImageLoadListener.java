/*
 * Listens to one card's image load. On success it marks the card's image as loaded and lets the
 * card update its visibility; failures change nothing.
 */
package com.jalnorix.player.ui.common;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Switches the card from its text to its zone image once the image has loaded.
 */
class ZoneImageLoadListener extends SimpleImageLoadingListener {
	final GameCard card;

	ZoneImageLoadListener(GameCard card) {
		this.card = card;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		card.imageLoaded = true;
		card.updateVisibility();
	}
}

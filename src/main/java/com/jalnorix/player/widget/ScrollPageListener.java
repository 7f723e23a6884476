/*
 * Called from changeScreen only when the index changes, before any snap animation.
 */
package com.jalnorix.player.widget;

/**
 * Told by ScrollLayout when another page becomes the current one.
 */
public interface ScrollPageListener {

	void onPageSelected(int page);
}

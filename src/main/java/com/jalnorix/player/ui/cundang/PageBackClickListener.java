/*
 * Finishes the given activity on click; the back buttons of the archive pages and the web page use
 * it.
 */
package com.jalnorix.player.ui.cundang;

import android.app.Activity;
import android.view.View;

/**
 * Closes the page.
 */
public class PageBackClickListener implements View.OnClickListener {
	final Activity owner;

	public PageBackClickListener(Activity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.finish();
	}
}

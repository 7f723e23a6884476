/*
 * Gives every screen a window without a title bar, plus two logging hooks. A subclass can keep the
 * title by calling onCreate(savedInstanceState, false).
 */
package com.jalnorix.player.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Window;

import com.jalnorix.player.util.LogUtil;

/**
 * The screens' base: a support FragmentActivity without a title bar.
 */
public class BaseActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// A subclass that calls super.onCreate(savedInstanceState) gets the title removed.
		onCreate(savedInstanceState, true);
	}

	/**
	 * @param noTitle true removes the window's title bar
	 */
	protected void onCreate(Bundle savedInstanceState, boolean noTitle) {
		if (noTitle) {
			// requestWindowFeature must run before any content is set, so it comes ahead of
			// super.onCreate and of the subclass's setContentView.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
		}
		super.onCreate(savedInstanceState);
	}

	/** Called by a screen once its views are set up. */
	protected void afterCreate() {
		LogUtil.d(getClass().getSimpleName(), "created");
	}

	/** Called by a screen at the end of its onResume. */
	protected void afterResume() {
		LogUtil.d(getClass().getSimpleName(), "resumed");
	}
}

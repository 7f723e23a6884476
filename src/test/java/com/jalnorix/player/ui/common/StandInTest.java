/*
 * A ServerTest base for these common-screen tests that adds toast(), which returns the text of the
 * most recently shown toast.
 */
package com.jalnorix.player.ui.common;

import com.jalnorix.player.ServerTest;

import org.robolectric.shadows.ShadowToast;

/** ServerTest for these screens, with the latest toast's text. */
public abstract class StandInTest extends ServerTest {

	protected static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}
}

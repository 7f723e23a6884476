/*
 * Hears page changes from the hot-zone pager and asks the matching card to load its image; indices
 * outside the card list are ignored.
 */
package com.jalnorix.player.ui.common;

import com.jalnorix.player.widget.ScrollPageListener;

/**
 * Loads the zone image of the card that becomes the shown page.
 */
class HotZonePageListener implements ScrollPageListener {
	final HotGameActivity owner;

	HotZonePageListener(HotGameActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onPageSelected(int page) {
		if (page >= 0 && page < owner.pages.size()) {
			owner.pages.get(page).loadZoneImage();
		}
	}
}

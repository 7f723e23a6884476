/*
 * Dispatches the search screen's clicks by view id: back finishes, the search button searches, and
 * a kind view selects the kind at the same index in KIND_VIEWS.
 */
package com.jalnorix.player.ui.common;

import android.view.View;

import com.jalnorix.player.R;

/**
 * The search screen's buttons: back closes it, search searches, a kind is chosen.
 */
class SearchViewClickListener implements View.OnClickListener {
	final SearchActivity owner;

	SearchViewClickListener(SearchActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.search_back) {
			owner.finish();
		} else if (v.getId() == R.id.search_button) {
			owner.search();
		} else {
			// Ids that are not in KIND_VIEWS match nothing and are ignored.
			for (int i = 0; i < SearchActivity.KIND_VIEWS.length; i++) {
				if (v.getId() == SearchActivity.KIND_VIEWS[i]) {
					owner.selectKind(i);
				}
			}
		}
	}
}

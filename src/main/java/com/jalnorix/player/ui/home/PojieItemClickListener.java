/*
 * Hands the click to the HotCracksHolder kept as the clicked row's tag; a row without that tag
 * would fail the cast.
 */
package com.jalnorix.player.ui.home;

import android.view.View;
import android.widget.AdapterView;

import com.jalnorix.player.ui.pojie.HotCracksHolder;

/**
 * A hot crack row opens the crack's detail page.
 */
class PojieItemClickListener implements AdapterView.OnItemClickListener {
	final HomeContentView owner;

	PojieItemClickListener(HomeContentView owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		((HotCracksHolder) view.getTag()).openDetail();
	}
}

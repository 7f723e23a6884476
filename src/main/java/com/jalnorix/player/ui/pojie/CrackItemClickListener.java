/*
 * Item click listener for the crack list that hands the tap to the GamePluginHolder kept as the
 * row view's tag.
 */
package com.jalnorix.player.ui.pojie;

import android.view.View;
import android.widget.AdapterView;

/**
 * A crack row opens the crack's page through the row's holder.
 */
class CrackItemClickListener implements AdapterView.OnItemClickListener {
	final CrackPanel owner;

	CrackItemClickListener(CrackPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Rows with no tag, or a tag of another type, are ignored, since instanceof is false for
		// null.
		if (view.getTag() instanceof GamePluginHolder) {
			((GamePluginHolder) view.getTag()).openDetail();
		}
	}
}

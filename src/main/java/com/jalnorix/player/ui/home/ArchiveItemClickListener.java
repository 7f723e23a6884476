/*
 * Reads the HotArchiveInfo at the clicked position through the list and passes its detail_url to
 * CundangDetailActivity.
 */
package com.jalnorix.player.ui.home;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jalnorix.player.json.HotArchiveInfo;
import com.jalnorix.player.ui.cundang.CundangDetailActivity;

/**
 * A hot archive row opens the archive's detail page.
 */
class ArchiveItemClickListener implements AdapterView.OnItemClickListener {
	final HomeContentView owner;

	ArchiveItemClickListener(HomeContentView owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		HotArchiveInfo archive = (HotArchiveInfo) parent.getItemAtPosition(position);
		Intent intent = new Intent(owner.context, CundangDetailActivity.class);
		// The title extra is a fixed label, not taken from the archive.
		intent.putExtra("title", "存档简介");
		intent.putExtra("url", archive.detail_url);
		owner.context.startActivity(intent);
	}
}

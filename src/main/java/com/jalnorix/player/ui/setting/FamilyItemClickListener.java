/*
 * Item click listener that reads the FamilyInfo at the tapped position and opens its detail_url in
 * the in-app page through MessageUtil.openUrl.
 */
package com.jalnorix.player.ui.setting;

import android.view.View;
import android.widget.AdapterView;

import com.jalnorix.player.json.FamilyInfo;
import com.jalnorix.player.util.MessageUtil;

/** A family row opens the app's page. */
class FamilyItemClickListener implements AdapterView.OnItemClickListener {
	final SettingFamilyActivity owner;

	FamilyItemClickListener(SettingFamilyActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The cast needs the list adapter to hold FamilyInfo items; any other type throws
		// ClassCastException.
		FamilyInfo item = (FamilyInfo) parent.getItemAtPosition(position);
		MessageUtil.openUrl(owner, item.detail_url);
	}
}

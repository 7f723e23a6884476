/*
 * Fragment whose view is the root view of a CrackPanel built for the hosting activity.
 */
package com.jalnorix.player.ui.pojie;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The cracks tab: the newest cracks (CrackPanel).
 */
public class CrackFragment extends Fragment {
	CrackPanel panel;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// A new panel is built on every onCreateView, so a recreated view starts with fresh panel
		// state and the old panel is dropped.
		panel = new CrackPanel(getActivity());
		return panel.getRootView();
	}
}

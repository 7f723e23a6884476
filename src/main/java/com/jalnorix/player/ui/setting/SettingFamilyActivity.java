/*
 * Lists family entries with pull-to-refresh and load-more turned off. The adapter is built over
 * the loader's item list. A worker thread then fetches entries and is given a callback built from
 * this activity, and refreshList redraws the list once data is in.
 */
package com.jalnorix.player.ui.setting;

import android.os.Bundle;
import android.widget.ImageView;

import com.jalnorix.player.R;
import com.jalnorix.player.data.FamilyListLoader;
import com.jalnorix.player.ui.BaseActivity;
import com.jalnorix.player.widget.MyListView;

public class SettingFamilyActivity extends BaseActivity {

	private ImageView logoView;
	private MyListView listView;
	private FamilyAdapter adapter;
	FamilyListLoader loader;

	private void initViews() {
		this.logoView = (ImageView) this.findViewById(R.id.logo_view);
		logoView.setOnClickListener(new FamilyLogoClickListener(this));

		this.loader = new FamilyListLoader(this,
				"http://www.appsite.example/api/l/helpers/");
		adapter = new FamilyAdapter(this, this.loader.getItems());
		listView = (MyListView) findViewById(R.id.family_game_listview);
		listView.setLoadMoreEnabled(false);
		listView.setRefreshEnabled(false);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new FamilyItemClickListener(this));
		this.loadFamilies();
	}

	private void loadFamilies() {
		FamilyLoadCallback callback = new FamilyLoadCallback(this);
		new FamilyFetchThread(this, callback).start();
	}

	/**
	 * Notifies the adapter that the list data changed
	 */
	public void refreshList() {
		// A null adapter, as before initViews runs, makes this a no-op; notifyDataSetChanged is
		// meant to run on the main thread.
		if (adapter != null)
			adapter.notifyDataSetChanged();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_family);
		initViews();
	}
}

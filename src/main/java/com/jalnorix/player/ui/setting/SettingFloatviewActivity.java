/*
 * Lists apps with a per-app floating view switch. onCreate sets the context field and asks
 * AppContext to load its app list. initViews then builds a FloatviewAdapter over that shared list
 * with the item_floatview row layout and gives the logo the back click listener.
 */
package com.jalnorix.player.ui.setting;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnorix.player.R;
import com.jalnorix.player.ui.AppContext;
import com.jalnorix.player.ui.BaseActivity;

/**
 * lists apps with their floating view switch
 * */
public class SettingFloatviewActivity extends BaseActivity {
	Context context;
	ImageView logoView;
	TextView titleView;

	ListView listView;
	FloatviewAdapter adapter;

	// back button click listener
	private View.OnClickListener backClickListener = new FloatviewBackClickListener(
			this);

	// init view
	private void initViews() {
		// back button and title
		logoView = (ImageView) this.findViewById(R.id.logo_view);
		titleView = (TextView) this.findViewById(R.id.title_view);
		logoView.setOnClickListener(backClickListener);

		adapter = new FloatviewAdapter(context, R.layout.item_floatview,
				AppContext.getInstance().appInfoList);

		listView = (ListView) findViewById(R.id.app_float_listview);
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_app_float);
		// context must be set before initViews, which passes it to the adapter, and the app list
		// load is started before the adapter is built over that list.
		this.context = this;
		AppContext.getInstance().loadAppInfoList();
		// init views
		initViews();
	}
}

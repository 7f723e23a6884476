/*
 * Main settings screen with a logo and eight menu rows, each wired to its own click listener, plus
 * a cache size display and the app version. The listeners are created as field initializers
 * holding this activity. onCreate sets the layout and the context field, and initViews then finds
 * the views and attaches the listeners. Finally a background task loads the cache size.
 */
package com.jalnorix.player.ui.setting;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalnorix.player.R;
import com.jalnorix.player.ui.AppContext;
import com.jalnorix.player.ui.BaseActivity;

/***
 * settings main view activity
 */
public class SettingActivity extends BaseActivity {

	ImageView logoView;
	TextView titleView;

	LinearLayout menuItem1;
	LinearLayout menuItem2;
	LinearLayout menuItem3;
	LinearLayout menuItem4;
	LinearLayout menuItem5;
	LinearLayout menuItem6;
	LinearLayout menuItem7;
	LinearLayout menuItem8;

	// cache size display
	TextView cacheSizeView;
	ProgressBar cacheProgress;
	/**
	 * Set to this activity in onCreate; it is null until then.
	 */
	Context context;

	/**
	 * These are field initializers, so they exist before onCreate runs.
	 */
	private View.OnClickListener logoClickListener = new SettingLogoClickListener(this);

	/**
	 * Each listener gets this activity, and the number in its field name matches the setting_item
	 * row it is attached to in initViews.
	 */
	private View.OnClickListener menuClickListener1 = new DownloadEntryClickListener(this);

	private View.OnClickListener menuClickListener2 = new FloatviewEntryClickListener(this);
	private View.OnClickListener menuClickListener3 = new PermissionEntryClickListener(this);

	private View.OnClickListener menuClickListener4 = new ClearCacheEntryClickListener(this);

	private View.OnClickListener menuClickListener5 = new FamilyEntryClickListener(this);

	private View.OnClickListener menuClickListener6 = new CommunityEntryClickListener(this);

	private View.OnClickListener menuClickListener7 = new SearchEntryClickListener(this);

	private View.OnClickListener menuClickListener8 = new AboutEntryClickListener(this);

	// init widget items
	private void initViews() {
		logoView = (ImageView) this.findViewById(R.id.logo_view);
		titleView = (TextView) this.findViewById(R.id.title_view);
		menuItem1 = (LinearLayout) this.findViewById(R.id.setting_item1);
		menuItem2 = (LinearLayout) this.findViewById(R.id.setting_item2);
		menuItem3 = (LinearLayout) this.findViewById(R.id.setting_item3);
		menuItem4 = (LinearLayout) this.findViewById(R.id.setting_item4);
		menuItem5 = (LinearLayout) this.findViewById(R.id.setting_item5);
		menuItem6 = (LinearLayout) this.findViewById(R.id.setting_item6);
		menuItem7 = (LinearLayout) this.findViewById(R.id.setting_item7);
		menuItem8 = (LinearLayout) this.findViewById(R.id.setting_item8);

		// set click listener
		logoView.setOnClickListener(logoClickListener);
		menuItem1.setOnClickListener(menuClickListener1);
		menuItem2.setOnClickListener(menuClickListener2);
		menuItem3.setOnClickListener(menuClickListener3);
		menuItem4.setOnClickListener(menuClickListener4);
		menuItem5.setOnClickListener(menuClickListener5);
		menuItem6.setOnClickListener(menuClickListener6);
		menuItem7.setOnClickListener(menuClickListener7);
		menuItem8.setOnClickListener(menuClickListener8);

		cacheSizeView = (TextView) findViewById(R.id.cache_size_detail);
		cacheProgress = (ProgressBar) findViewById(R.id.cache_size_progress);

		// set version info
		TextView versionView = (TextView) findViewById(R.id.setting_item_version);
		versionView.setText("V" + AppContext.versionName);
	}

	/**
	 * cache size status, loaded asynchronously
	 */
	private void loadCacheSize() {
		// Runs in the background so measuring the cache does not block the screen;
		// AsyncTask.execute must be called from the main thread, as onCreate does.
		new CacheSizeTask(this).execute();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initViews looks up its views, otherwise findViewById
		// returns null.
		this.setContentView(R.layout.activity_setting);
		this.context = this;
		// init widget views
		initViews();
		// load image cache size status cache
		loadCacheSize();
	}
}

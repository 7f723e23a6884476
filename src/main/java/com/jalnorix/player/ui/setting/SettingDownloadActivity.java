/*
 * Download manager screen with two swipeable pages, downloading and downloaded, and a matching tab
 * row with a sliding indicator line. onCreate sets the layout and the context field before
 * initViews. initViews adds the two page views to the pager in the same order as tabTextIds, so
 * tab index and page index match. The tab click and page listeners read and write shared fields
 * such as currentPage, tabWidth and indicatorAnimation.
 */
package com.jalnorix.player.ui.setting;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.TextView;

import com.jalnorix.player.R;
import com.jalnorix.player.ui.BaseActivity;
import com.jalnorix.player.ui.center.DownloadedView;
import com.jalnorix.player.ui.center.DownloadingView;
import com.jalnorix.player.widget.ScrollLayout;
import com.jalnorix.player.widget.ScrollPageListener;

/**
 * download manager show
 * */
public class SettingDownloadActivity extends BaseActivity {
	Context context;
	/**
	 * Starts at 0 because the downloading page is added first and its tab is colored green in
	 * initTabs.
	 */
	int currentPage = 0;
	ScrollLayout pager;

	View indicatorView = null;
	Animation indicatorAnimation = null;
	int[] tabTextIds = { R.id.tab_downloading_tv, R.id.tab_downloaded_tv };

	DownloadingView downloadingTab;
	DownloadedView downloadedTab;
	int screenWidthTabOffset;
	int tabWidth;

	private View.OnClickListener tabClickListener = new DownloadTabClickListener(
			this);
	private ScrollPageListener pageListener = new DownloadPageListener(this);

	// init view
	private void initViews() {

		findViewById(R.id.setting_actionbar_back).setOnClickListener(
				new DownloadBackClickListener(this));

		pager = (ScrollLayout) findViewById(R.id.download_scrolllayout);
		pager.setPageListener(pageListener);

		downloadingTab = new DownloadingView(context,
				(TextView) findViewById(R.id.tab_downloading_tv));
		downloadedTab = new DownloadedView(context,
				(TextView) findViewById(R.id.tab_downloaded_tv));

		pager.addView(downloadingTab.getContentView());
		pager.addView(downloadedTab.getContentView());

		initTabs();
	}

	public void initTabs() {
		int count = tabTextIds.length;
		((TextView) findViewById(tabTextIds[0])).setTextColor(context
				.getResources().getColor(R.color.green));
		for (int i = 0; i < tabTextIds.length; i++) {
			findViewById(tabTextIds[i]).setOnClickListener(tabClickListener);
		}

		// Each tab gets an equal share of the screen width, for example 1080 px over 2 tabs gives
		// 540 px, and the indicator line is sized to one tab.
		tabWidth = context.getResources().getDisplayMetrics().widthPixels / count;
		indicatorView = findViewById(R.id.line_view);
		ViewGroup.LayoutParams params = indicatorView.getLayoutParams();
		params.width = tabWidth;
		indicatorView.setLayoutParams(params);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_download);
		// get activity context
		this.context = this;
		// init pager view
		initViews();
	}
}

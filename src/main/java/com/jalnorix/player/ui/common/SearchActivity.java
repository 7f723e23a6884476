/*
 * Drives the search screen. The kind views and buttons share one SearchViewClickListener, and
 * selectKind recolours the kinds and searches when a keyword is present. search builds a fresh
 * DataList and adapter for the kind and starts SearchResultTask. Pull refresh repeats the search,
 * and load more runs SearchLoadTask on the current searchData.
 */
package com.jalnorix.player.ui.common;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.jalnorix.player.R;
import com.jalnorix.player.data.DataList;
import com.jalnorix.player.json.SearchCjInfo;
import com.jalnorix.player.json.SearchGlInfo;
import com.jalnorix.player.json.SearchLbInfo;
import com.jalnorix.player.json.SearchSqInfo;
import com.jalnorix.player.json.SearchYxInfo;
import com.jalnorix.player.ui.BaseActivity;
import com.jalnorix.player.util.MessageUtil;
import com.jalnorix.player.widget.MyListView;
import com.jalnorix.player.widget.RefreshListener;

/**
 * Search: a keyword is searched on the server in the chosen kind (games, strategies, gift bags,
 * community, tools). Extras (optional): "keyword" searches at once, "kind" its index.
 */
public class SearchActivity extends BaseActivity implements RefreshListener {
	/**
	 * KINDS, ITEM_CLASSES, KIND_VIEWS and the cases of createAdapter are all indexed by the same
	 * kind number and must stay in step.
	 */
	static final String[] KINDS = { "yx", "gl", "lb", "sq", "cj" };
	static final Class<?>[] ITEM_CLASSES = { SearchYxInfo.class, SearchGlInfo.class,
			SearchLbInfo.class, SearchSqInfo.class, SearchCjInfo.class };
	static final int[] KIND_VIEWS = { R.id.search_kind_yx, R.id.search_kind_gl,
			R.id.search_kind_lb, R.id.search_kind_sq, R.id.search_kind_cj };

	EditText keywordInput;
	TextView[] kindViews = new TextView[KINDS.length];
	MyListView resultListView;
	DataList searchData;
	BaseSearchAdapter resultAdapter;
	int kind = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);
		SearchViewClickListener clickListener = new SearchViewClickListener(this);
		keywordInput = (EditText) findViewById(R.id.search_input);
		findViewById(R.id.search_back).setOnClickListener(clickListener);
		findViewById(R.id.search_button).setOnClickListener(clickListener);
		for (int i = 0; i < KINDS.length; i++) {
			kindViews[i] = (TextView) findViewById(KIND_VIEWS[i]);
			kindViews[i].setOnClickListener(clickListener);
		}
		resultListView = (MyListView) findViewById(R.id.search_result_list);
		resultListView.setOnRefreshListener(this);
		resultListView.setEmptyState();

		// The keyword is filled in before selectKind, so a keyword passed as an extra is searched
		// at once.
		String keyword = getIntent().getStringExtra("keyword");
		if (keyword != null) {
			keywordInput.setText(keyword);
		}
		// Without a kind extra, the first kind, 0, is chosen.
		selectKind(getIntent().getIntExtra("kind", 0));
	}

	/** Shows the kind as chosen and searches the keyword in it, if there is one. */
	final void selectKind(int index) {
		kind = index;
		for (int i = 0; i < kindViews.length; i++) {
			kindViews[i].setTextColor(getResources().getColor(
					i == kind ? R.color.search_kind_selected : R.color.search_kind_normal));
		}
		// Choosing a kind while the box is empty only changes the colours.
		if (keywordInput.getText().toString().trim().length() > 0) {
			search();
		}
	}

	/** A new result list for the keyword in the chosen kind, filled by SearchResultTask. */
	final void search() {
		String keyword = keywordInput.getText().toString().trim();
		if (keyword.length() == 0) {
			// Ends a pull refresh that may have called this method, so the list leaves its
			// refreshing state.
			resultListView.onRefreshComplete();
			showToast("请输入关键词");
			return;
		}
		// A new list for each search drops the old results. The adapter is also the click
		// listener, so clicks map into this list.
		searchData = new DataList(KINDS[kind], ITEM_CLASSES[kind]);
		searchData.setKeyword(keyword);
		resultAdapter = createAdapter();
		resultListView.setAdapter(resultAdapter);
		resultListView.setOnItemClickListener(resultAdapter);
		new SearchResultTask(this).execute();
	}

	private BaseSearchAdapter createAdapter() {
		switch (kind) {
		case 0:
			return new HotGameAdapter(this, searchData);
		case 1:
			return new ArticleListAdapter(this, searchData);
		case 2:
			return new SearchLbAdapter(this, searchData);
		case 3:
			return new SearchSqAdapter(this, searchData);
		default:
			// Kind 4 and any index past it use the tool list.
			return new ToolListAdapter(this, searchData);
		}
	}

	void showToast(String message) {
		MessageUtil.showToast(this, message);
	}

	@Override
	public void onRefresh() {
		search();
	}

	@Override
	public void onLoadMore() {
		if (searchData == null) {
			// There has been no search yet, so the load-more state is ended at once.
			resultListView.onLoadMoreComplete();
			return;
		}
		new SearchLoadTask(this).execute();
	}
}

/*
 * Keeps results and titles as parallel lists: the ArrayAdapter shows titles while clicks read
 * results at the same index, and SearchTask refills both together. search puts the query into the
 * input and starts a SearchTask, while the button instead sends the typed text to the handler as
 * message 319. show only swaps the built view into the container.
 */
package com.jalnorix.player.ui.overlay;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.jalnorix.player.R;
import com.jalnorix.player.json.SearchGlInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Searches the strategy articles of the search screen for a query and lists them; a result
 * opens its article.
 */
public class SearchPanel {

	Context context;
	Handler handler;
	private View rootView;
	private ViewGroup container;
	EditText input;
	List<SearchGlInfo> results = new ArrayList<SearchGlInfo>();
	/**
	 * Must stay the same list object, since the ArrayAdapter was built on it; SearchTask clears
	 * and refills it in place.
	 */
	List<String> titles = new ArrayList<String>();
	ArrayAdapter<String> adapter;

	public SearchPanel(Context context, ViewGroup pv, Handler h) {
		this.context = context;
		this.handler = h;
		this.container = pv;
		rootView = View.inflate(context, R.layout.overlay_search_part, null);
		input = (EditText) rootView.findViewById(R.id.search_input);
		rootView.findViewById(R.id.search_button).setOnClickListener(
				new SearchButtonListener(this));
		adapter = new ArrayAdapter<String>(context, R.layout.item_overlay_text, titles);
		ListView listView = (ListView) rootView.findViewById(R.id.search_list);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new SearchItemClickListener(this));
	}

	public void search(String query) {
		input.setText(query);
		new SearchTask(this, query).execute();
	}

	public void show() {
		container.removeAllViews();
		container.addView(rootView);
		rootView.requestFocus();
	}
}

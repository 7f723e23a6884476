/*
 * Holds the state shared by the search result adapters and turns the list's item click into a
 * result index that the subclass opens. Subclasses draw rows from dataList and implement
 * onItemClick(int).
 */
package com.jalnorix.player.ui.common;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.jalnorix.player.data.DataList;

import java.text.SimpleDateFormat;

/**
 * The base of the search result adapters: the results (dataList) and what their rows need. It is
 * also the list's item click listener: a click on a result row calls onItemClick(position).
 */
public abstract class BaseSearchAdapter extends BaseAdapter implements
		AdapterView.OnItemClickListener {
	protected Context context;
	protected DataList dataList;
	protected LayoutInflater inflater;
	protected SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	protected Intent intent;

	public BaseSearchAdapter(Context context, DataList dataList) {
		this.context = context;
		this.dataList = dataList;
		this.inflater = LayoutInflater.from(context);
	}

	/** Opens the target of the result at position. */
	public abstract void onItemClick(int position);

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// List positions include header views: with one header, a click at position 3 is result 2.
		int index = position - ((ListView) parent).getHeaderViewsCount();
		// Clicks on a header (negative index) or a footer (index past the results) are ignored.
		if (index >= 0 && index < getCount()) {
			onItemClick(index);
		}
	}
}

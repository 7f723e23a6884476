/*
 * Shows a list of strings, one common_string_item row each; setItems swaps the list and notifies
 * observers so the attached view redraws.
 */
package com.jalnorix.player.ui.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalnorix.player.R;

import java.util.List;

public class StringListAdapter extends BaseAdapter{

	private Context context;
	
	private List<String> items;
	
	/**
	 * Elements must be Strings; the raw List is stored unchecked, so another type throws
	 * ClassCastException only when its row is drawn.
	 */
	public StringListAdapter(Context context, List items){
		this.context = context;
		this.items = items;
	}
	
	public void setItems(List items){
		this.items = items;
		this.notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return items==null?0:items.size();
	}

	@Override
	public Object getItem(int position) {
		// A null list or an out-of-range position returns null instead of throwing; for example,
		// position 3 on a three-item list gives null.
		return items!=null&&position>=0&&position<items.size()?items.get(position):null;
	}

	@Override
	public long getItemId(int position) {
		// Every item has id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh row is inflated on each call; convertView is not reused.
		View v = LayoutInflater.from(context).inflate(R.layout.common_string_item, null);
		TextView tv = (TextView) v.findViewById(R.id.common_string_text);
		tv.setText(items.get(position));
		return v;
	}

}

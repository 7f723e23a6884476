/*
 * Adapts a ChannelModel's article list to a ListView, showing each ArticleInfo's title in a row
 * made of a single TextView. model.articles is read on every call, so once the model holds more
 * articles only notifyDataSetChanged is needed.
 */
package com.jalnorix.player.ui.gonglue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalnorix.player.R;
import com.jalnorix.player.json.ArticleInfo;
import com.jalnorix.player.net.ChannelModel;

/**
 * The articles a channel's model has loaded, one title a row.
 */
public class ChannelAdapter extends BaseAdapter {

	private final LayoutInflater inflater;

	private final ChannelModel model;

	public ChannelAdapter(Context context, ChannelModel model) {
		this.inflater = LayoutInflater.from(context);
		this.model = model;
	}

	@Override
	public int getCount() {
		return model.articles.size();
	}

	@Override
	public Object getItem(int position) {
		return model.articles.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the row position; no stable article id is used here.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A recycled row is reused as it is; the inflated layout's root must be a TextView for
			// the cast that follows.
			convertView = inflater.inflate(R.layout.item_overlay_text, null);
		}
		((TextView) convertView).setText(((ArticleInfo) getItem(position)).title);
		return convertView;
	}
}

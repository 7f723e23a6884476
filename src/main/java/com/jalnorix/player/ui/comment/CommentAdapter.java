/*
 * Supplies rows for the comment ListView, one row per CommentJson, showing the user's avatar,
 * nickname and the comment text. Row views are recycled, with their child views cached in a
 * ViewHolder stored as the row's tag. The list is held by reference, so callers that change it
 * must call notifyDataSetChanged for the rows to update.
 */
package com.jalnorix.player.ui.comment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnorix.player.R;
import com.jalnorix.player.json.CommentJson;
import com.jalnorix.player.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论列表数据源
 * 
 */
public class CommentAdapter extends BaseAdapter {

	/**
	 * Never null after construction: setComments replaces null with an empty list, so getCount
	 * then returns 0.
	 */
	private List<CommentJson> comments;
	private LayoutInflater inflater;

	public CommentAdapter(Context context, List<CommentJson> comments) {
		this.setComments(comments);
		inflater = LayoutInflater.from(context);
	}

	/**
	 * Keeps the caller's list object rather than copying it, so later adds by the caller appear
	 * after notifyDataSetChanged.
	 */
	public void setComments(List<CommentJson> comments) {
		this.comments = comments;
		if (this.comments == null) {
			this.comments = new ArrayList<CommentJson>();
		}
	}

	@Override
	public int getCount() {
		return comments.size();
	}

	@Override
	public Object getItem(int pos) {
		return comments.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		// The position doubles as the id, so ids shift whenever items are inserted, for example
		// when a new comment is added at index 0.
		return pos;
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A new row inflates the layout and caches its three child views, while a recycled row
		// takes the holder from its tag and skips the lookups.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_gamecomment, null);
			holder = new ViewHolder(this);
			holder.avatar = (ImageView) convertView
					.findViewById(R.id.gamecomment_item_icon);
			holder.nickname = (TextView) convertView
					.findViewById(R.id.gamecomment_item_name);
			holder.content = (TextView) convertView
					.findViewById(R.id.gamecomment_item_desc);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Binding happens on every call, recycled or not, so a reused row never keeps the previous
		// comment's data.
		CommentJson item = comments.get(pos);
		ImageLoader.display(holder.avatar, item.User.Avatar);
		holder.nickname.setText(item.User.Nickname);
		holder.content.setText(item.Content);
		return convertView;
	}

}

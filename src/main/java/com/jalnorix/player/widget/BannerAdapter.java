/*
 * Feeds a banner carousel from a list of BannerInfo, reporting an effectively endless item count
 * so that scrolling never reaches an end. Each position is wrapped onto the real list by modulo,
 * both here for the title and in BannerViewHolder.bind for the image. Recycled rows keep their
 * holder in the view tag.
 */
package com.jalnorix.player.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions.Builder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnorix.player.json.BannerInfo;

import java.util.ArrayList;
import java.util.List;

public class BannerAdapter extends BaseAdapter {
	Context context;
	List<BannerInfo> banners = new ArrayList<BannerInfo>();
	ImageLoader imageLoader;
	DisplayImageOptions displayOptions;
	private LayoutInflater inflater;
	private TextView titleView;

	public BannerAdapter(Context context, List<BannerInfo> banners, TextView titleView) {
		this.context = context;
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.titleView = titleView;
		this.imageLoader = ImageLoader.getInstance();
		// The list is stored by reference, not copied, and it may be null or empty; every reader
		// checks for that before it indexes.
		setBanners(banners);

		displayOptions = new Builder().cacheInMemory(true).cacheOnDisk(true)
				.considerExifParams(true).build();
	}

	public void showTitleAt(int position) {
		if (banners != null && banners.size() > 0) {
			// The wrap maps any non-negative position onto the list. With 3 banners, position 7
			// gives 7 % 3 = 1, which is the second banner's title.
			position = position % banners.size();
			BannerInfo info = banners.get(position);
			titleView.setText(info.title);
		}
	}

	public void setBanners(List<BannerInfo> banners) {
		this.banners = banners;
	}

	@Override
	public int getCount() {
		// Integer.MAX_VALUE lets the carousel scroll without end; the real banner is picked later
		// by modulo.
		return Integer.MAX_VALUE;
	}

	@Override
	public Object getItem(int position) {
		// Returns the raw position rather than a BannerInfo, because positions run past the end of
		// the list.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		BannerViewHolder holder;

		// A new row is inflated only when there is nothing to recycle, and its holder is kept in
		// the tag; a recycled row reuses the holder it already has.
		if (convertView == null) {
			view = inflater.inflate(2130903281, null);
			holder = new BannerViewHolder(this, context, view);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (BannerViewHolder) view.getTag();
		}

		// With a null or empty list the row is returned unbound, which also keeps bind from taking
		// a modulo by zero.
		if (banners != null && banners.size() > 0) {
			holder.bind(position);
		}

		return view;
	}
}

/*
 * Each banner view gets its own listener bound to one BannerInfo. A click passes the clicked
 * view's context, the banner's type and its url to MessageUtil.openByType.
 */
package com.jalnorix.player.widget;

import android.view.View;

import com.jalnorix.player.json.BannerInfo;
import com.jalnorix.player.util.MessageUtil;

/**
 * A banner opens its target by its type.
 */
class BannerClickListener implements View.OnClickListener {
	final BannerViewHolder owner;
	final BannerInfo banner;

	BannerClickListener(BannerViewHolder owner, BannerInfo banner) {
		this.owner = owner;
		this.banner = banner;
	}

	@Override
	public void onClick(View v) {
		MessageUtil.openByType(v.getContext(), banner.type, banner.url);
	}
}

/*
 * Builds a card view for one GameInfo: the constructor inflates common_fromwap_game, wires the
 * detail, download and helper buttons to one shared GameCardClickListener, and hides the buttons
 * the data can't back. The imageLoaded flag picks between two states. While it is false the
 * content layout shows and the zone image is hidden, and once it is true the zone image replaces
 * the content. loadZoneImage either hands the image to ImageLoader with a ZoneImageLoadListener on
 * this card or, with no zone_image, sets the default image and flips the flag itself.
 */
package com.jalnorix.player.ui.common;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnorix.player.R;
import com.jalnorix.player.json.GameInfo;
import com.jalnorix.player.ui.AppContext;
import com.jalnorix.player.util.ImageLoader;
import com.jalnorix.player.util.LogUtil;
import com.jalnorix.player.util.StringUtil;

public class GameCard {

	RelativeLayout contentLayout;

	RelativeLayout bannerLayout;

	TextView nameView;
	ImageView zoneImage;

	TextView tagView;

	/**
	 * Set only when the AppContext lookup of the helper's pkgname succeeds; non-null relabels the
	 * helper button and makes the click listener launch that package instead of downloading the
	 * helper.
	 */
	PackageInfo helperPackage;

	private View rootView;

	Context context;
	GameInfo gameInfo;
	/**
	 * Starts false, so updateVisibility first shows the content layout.
	 */
	boolean imageLoaded = false;

	public GameCard(Context context, GameInfo gameInfo) {
		this.context = context;
		this.gameInfo = gameInfo;
		initViews();
	}

	private void initViews() {
		this.rootView = View.inflate(context, R.layout.common_fromwap_game,
				null);

		this.contentLayout = (RelativeLayout) rootView
				.findViewById(R.id.download_content);
		this.bannerLayout = (RelativeLayout) rootView
				.findViewById(R.id.game_banner_layout);
		this.tagView = (TextView) rootView.findViewById(R.id.game_banner_tag);
		this.zoneImage = (ImageView) rootView.findViewById(R.id.game_zong_pic);
		this.nameView = (TextView) rootView.findViewById(R.id.common_gl_title);

		// The detail button is wired whether or not gameInfo is present.
		rootView.findViewById(R.id.btn_game_detail).setOnClickListener(
				clickListener);
		if (gameInfo != null) {
			// With an empty download_url the download button is hidden, so its click path never
			// runs without a url.
			if (StringUtil.isEmpty(gameInfo.download_url)) {
				rootView.findViewById(R.id.btn_game_download).setVisibility(
						View.GONE);
			} else {
				rootView.findViewById(R.id.btn_game_download)
						.setOnClickListener(clickListener);
			}
			// The helper button is shown only when the helper has a url; any exception from the
			// package lookup is swallowed, leaving helperPackage null so the button keeps its
			// download role.
			if (gameInfo.helper != null
					&& !StringUtil.isEmpty(gameInfo.helper.url)) {
				try {
					helperPackage = AppContext.getInstance().getPackageInfo(
							gameInfo.helper.pkgname);
				} catch (Exception e) {
				}

				if (helperPackage != null) {
					TextView helperDownloadText = (TextView) rootView
							.findViewById(R.id.txt_game_download_helper);
					helperDownloadText.setText("启动助手");
				}
				rootView.findViewById(R.id.btn_game_download_helper)
						.setOnClickListener(clickListener);
			} else {
				rootView.findViewById(R.id.btn_game_download_helper)
						.setVisibility(View.GONE);
			}
		}

		nameView.setText(gameInfo.name);

		// Applies the initial imageLoaded state to the two views.
		updateVisibility();
	}

	final void updateVisibility() {
		if (!this.imageLoaded) {
			this.zoneImage.setVisibility(View.GONE);
			this.contentLayout.setVisibility(View.VISIBLE);
		} else {
			this.zoneImage.setVisibility(View.VISIBLE);
			this.contentLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * As a field initializer this runs before the constructor body, so clickListener is already
	 * set when initViews attaches it to the buttons.
	 */
	private View.OnClickListener clickListener = new GameCardClickListener(this);

	public View getView() {
		return rootView;
	}
	
	/**
	 * Does nothing once imageLoaded is true, so repeated calls don't reload the image.
	 */
	public void loadZoneImage(){
		if (!this.imageLoaded) {
			LogUtil.d("gameinfo",gameInfo.zone_image);
			if (gameInfo != null&& !StringUtil.isEmpty(gameInfo.zone_image)) {
				ImageLoader.displayImage(zoneImage, gameInfo.zone_image,R.drawable.default_zone_image, new ZoneImageLoadListener(this));
			} else {
				this.zoneImage.setImageResource(R.drawable.default_zone_image);
				this.imageLoaded = true;
				updateVisibility();
			}
		}
	}
}

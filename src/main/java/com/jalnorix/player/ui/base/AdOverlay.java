/*
 * Drives a full-screen ad overlay inside HomeActivity's layout. The overlay slides in from the
 * left edge and back out, showing the open-screen image from AppContext's app config or a default
 * drawable. Tapping the overlay or its image sends a one-time analytics event through
 * HomeActivity, offers the check-in dialog once, and slides the overlay away; tapping the image
 * also opens the configured target. Each slide locks HomeActivity's sliding menu until the
 * animation ends. The activity must be a HomeActivity whose content view is already set, because
 * the constructor looks up the views at once.
 */
package com.jalnorix.player.ui.base;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions.Builder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnorix.player.R;
import com.jalnorix.player.json.OpenScreenInfo;
import com.jalnorix.player.ui.AppContext;
import com.jalnorix.player.ui.center.CheckinDialog;
import com.jalnorix.player.util.MessageUtil;
import com.jalnorix.player.util.ScreenUtils;
import com.jalnorix.player.util.StringUtil;

public class AdOverlay {

	/**
	 * Guards showAdOnce so the overlay analytics event is sent at most once per AdOverlay.
	 */
	private boolean adShown = false;
	/**
	 * Set after the first check-in attempt, even when that attempt throws, so one AdOverlay offers
	 * the dialog at most once.
	 */
	private boolean checkinChecked = false;
	private Activity activity;
	View overlayView;
	private DisplayImageOptions imageOptions;
	ImageView adImage;
	private TranslateAnimation slideInAnimation, slideOutAnimation;
	boolean dismissed = false;

	public AdOverlay(Activity activity) {
		this.activity = activity;
		imageOptions = new Builder().cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
				.build();
		setup();
	}

	/**
	 * Locking turns off the sliding menu's swipe; the cast fails for any activity other than
	 * HomeActivity.
	 */
	private void setMenuLocked(boolean locked) {
		((HomeActivity) activity).setMenuEnabled(!locked);
	}

	private void setup() {
		overlayView = activity.findViewById(R.id.ad_overlay);
		overlayView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				showAdOnce();
				checkCheckin();
				// keepVisible false sets the view GONE at once, so a tap dismisses the overlay
				// immediately.
				hideOverlay(500, false);
			}
		});
		adImage = (ImageView) overlayView.findViewById(R.id.overlay_image);
		adImage.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				showAdOnce();
				checkCheckin();
				openAdTarget();
				hideOverlay(500, false);
			}
		});
		AppContext.adjustImageSize(activity, adImage, 0, 0);
		adShown = false;
		// The 5000 ms slide-out uses keepVisible true, so the view is not set GONE and stays in place
		// after the animation.
		hideOverlay(5000, true);
	}

	/**
	 * Reports the first tap to HomeActivity.onOverlayClicked; later taps do nothing here.
	 */
	final void showAdOnce() {
		if (!adShown) {
			((HomeActivity) activity).onOverlayClicked();
			adShown = true;
		}
	}

	/**
	 * Shows CheckinDialog only for a user with a non-empty AccessKey whose profile has not checked
	 * in; a null adConfig, userInfo or Profile throws inside the try and is swallowed, so no
	 * dialog appears.
	 */
	final void checkCheckin() {
		if (!checkinChecked) {
			try {
				if (StringUtil.isNotEmpty(AppContext.getInstance().adConfig.userInfo.AccessKey)
						&& !AppContext.getInstance().adConfig.userInfo.Profile.HasCheckin) {
					new CheckinDialog(activity).show();
				}
			} catch (Exception ex) {
			}
			checkinChecked = true;
		}
	}

	/**
	 * Does nothing without app config, open-screen info or a non-empty url; otherwise MessageUtil
	 * chooses how to open the url from info.type.
	 */
	final void openAdTarget() {
		if (AppContext.getInstance().appConfig != null) {
			OpenScreenInfo info = AppContext.getInstance().appConfig.getOpenScreenInfo();
			if (info != null && !StringUtil.isEmpty(info.url)) {
				MessageUtil.openByType(activity, info.type, info.url);
			}
		}
	}

	// 显示广告遮盖层
	public void showOverlay(long delay) {
		// Runs only when the overlay is not already VISIBLE, so repeated calls while it shows do
		// not restart the slide-in.
		if (overlayView != null && overlayView.getVisibility() != View.VISIBLE) {
			setMenuLocked(true);
			refreshAdImage();
			overlayView.setVisibility(View.VISIBLE);
			// Starts one screen width to the left, fully off screen, and slides to its laid-out
			// place in 500 ms once delay ms have passed; showNow passes 0.
			slideInAnimation = new TranslateAnimation(
					-ScreenUtils.getScreenWidth(activity), 0, 0, 0);
			slideInAnimation.setDuration(500);
			slideInAnimation.setStartOffset(delay);
			slideInAnimation.setAnimationListener(new AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					setMenuLocked(false);
				}
			});
			overlayView.setAnimation(slideInAnimation);
			slideInAnimation.startNow();
		}
	}

	public void hideOverlay(long delay, final boolean keepVisible) {
		// Runs only while VISIBLE; after a hide with keepVisible false the view is GONE, so a
		// second hide call does nothing.
		if (overlayView != null && overlayView.getVisibility() == View.VISIBLE) {
			setMenuLocked(true);
			slideOutAnimation = new TranslateAnimation(0,
					-ScreenUtils.getScreenWidth(activity), 0, 0);
			slideOutAnimation.setDuration(500);
			refreshAdImage();
			// With keepVisible false the view goes GONE at once, before the slide-out starts. With
			// keepVisible true it remains VISIBLE after the animation ends.
			if (!keepVisible) {
				if (overlayView != null) {
					overlayView.setVisibility(View.GONE);
				}
			}
			slideOutAnimation.setStartOffset(delay);
			slideOutAnimation.setAnimationListener(new AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					setMenuLocked(false);
				}
			});
			overlayView.setAnimation(slideOutAnimation);
			slideOutAnimation.startNow();
		}
	}

	/**
	 * If the overlay starts out VISIBLE, setup's slide-out leaves it VISIBLE, so this returns true
	 * until a hide with keepVisible false.
	 */
	public boolean isShowing() {
		return overlayView != null && overlayView.getVisibility() == View.VISIBLE;
	}

	public void hideNow() {
		hideOverlay(0, false);
	}

	public void showNow() {
		showOverlay(0);
	}

	public boolean isDismissed() {
		return this.dismissed;
	}

	/**
	 * Called on every show and hide so the image follows the latest app config; ImageLoader
	 * fetches a remote image asynchronously, with memory and disk caching.
	 */
	public void refreshAdImage() {
		if (AppContext.getInstance().appConfig == null) {
			adImage.setImageResource(R.drawable.default_overlay);
		} else {
			OpenScreenInfo info = AppContext.getInstance().appConfig.getOpenScreenInfo();
			if (info == null || StringUtil.isEmpty(info.img)) {
				adImage.setImageResource(R.drawable.default_overlay);
			} else {
				ImageLoader.getInstance().displayImage(info.img, adImage,
						imageOptions);
			}
		}
	}
}

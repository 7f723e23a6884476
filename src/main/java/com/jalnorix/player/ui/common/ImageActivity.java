/*
 * Shows one image, given by the "url" extra, in a zoomable WebView under an action bar with
 * previous and next buttons. onCreate inflates the layout and configures the WebView. It then
 * wires PreviousClickListener and NextClickListener and finally starts ImageLoadTask with
 * imageUrl. loadingLayout, webView, imageUrl and bitmap are package-visible, so other classes of
 * this package can reach them.
 */
package com.jalnorix.player.ui.common;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.jalnorix.player.R;
import com.jalnorix.player.ui.BaseActivity;

/**
 * 图片页面
 * 
 */
public class ImageActivity extends BaseActivity {

	private Button prevButton;
	private Button nextButton;
	private RelativeLayout titleLayout;
	RelativeLayout loadingLayout;
	WebView webView;
	String imageUrl;
	Bitmap bitmap;

	/**
	 * An AsyncTask instance can only be executed once, so each call creates a fresh task.
	 */
	private void loadImage() {
		new ImageLoadTask(this).execute(imageUrl);
	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		imageUrl = getIntent().getStringExtra("url");

		// The views are found on the inflated tree and set up before it becomes the content view.
		View view = getLayoutInflater().inflate(R.layout.vw_image, null);

		titleLayout = (RelativeLayout) view.findViewById(R.id.container_actionbar);
		titleLayout.setBackgroundColor(getResources().getColor(R.color.actionbar_background));

		webView = (WebView) view.findViewById(R.id.detail_web);
		webView.setBackgroundColor(getResources().getColor(R.color.actionbar_background));
		WebSettings settings = webView.getSettings();
		// Zoom support plus the built-in controls give the user pinch and button zoom on the
		// image.
		settings.setSupportZoom(true);
		settings.setBuiltInZoomControls(true);
		settings.setJavaScriptEnabled(true);
		// Together with the next setting, this lets the WebView fetch and show network images as
		// soon as the page loads them.
		settings.setBlockNetworkImage(false);
		settings.setLoadsImagesAutomatically(true);

		loadingLayout = (RelativeLayout) view.findViewById(R.id.list_loading);

		prevButton = (Button) view.findViewById(R.id.simplepage_previous);
		nextButton = (Button) view.findViewById(R.id.simplepage_next);
		setContentView(view);

		prevButton.setOnClickListener(new PreviousClickListener(this));

		nextButton.setOnClickListener(new NextClickListener(this));

		// Loading starts last, once every view and listener is set up.
		loadImage();
	}
}

/*
 * Shows one family entry in its row: title, description, an image loaded asynchronously through
 * the shared ImageLoader, and an action button whose click listener is built from this holder and
 * the entry.
 */
package com.jalnorix.player.ui.setting;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnorix.player.R;
import com.jalnorix.player.json.FamilyInfo;

public class FamilyHolder {
	Context context;
	final FamilyAdapter adapter;
	private ImageView imageView;
	private Button actionButton;
	private TextView titleView;
	private TextView descView;
	private int position;
	private View itemView;

	public FamilyHolder(FamilyAdapter adapter, Context context, View view) {
		this.adapter = adapter;
		this.context = context;
		this.itemView = view;
		titleView = (TextView) itemView.findViewById(R.id.family_title);
		descView = (TextView) itemView.findViewById(R.id.family_desc);
		imageView = (ImageView) itemView.findViewById(R.id.family_image);
		actionButton = (Button) itemView
				.findViewById(R.id.familay_download_button);
	}

	final void bind(int position) {
		// Positions past the adapter's count are ignored, so a stale bind leaves the row
		// unchanged.
		if (position < adapter.getCount()) {
			this.position = position;
			FamilyInfo item = (FamilyInfo) adapter.getItem(this.position);
			// bind data
			titleView.setText(item.title);
			descView.setText(item.description);
			ImageLoader.getInstance().displayImage(item.img, imageView, adapter.imageOptions);
			// The listener is replaced on every bind, so a recycled row's button acts on the entry
			// now shown.
			actionButton.setOnClickListener(new DownloadTabUnused(this, item));
		}
	}
}

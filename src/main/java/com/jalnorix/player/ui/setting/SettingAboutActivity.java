/*
 * Shows the about screen. After setting the layout it fills the version text from the
 * version_format string and AppContext's version name, and attaches a listener built from this
 * activity to the logo.
 */
package com.jalnorix.player.ui.setting;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnorix.player.R;
import com.jalnorix.player.ui.AppContext;
import com.jalnorix.player.ui.BaseActivity;

public class SettingAboutActivity extends BaseActivity {
	ImageView logoView;
	TextView titleView;
	TextView versionView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_about);
		logoView = (ImageView) this.findViewById(R.id.logo_view);
		titleView = (TextView) this.findViewById(R.id.title_view);
		versionView = (TextView) this.findViewById(R.id.version_view);
		versionView.setText(this.getString(R.string.version_format,
				AppContext.versionName));
		logoView.setOnClickListener(new AboutLogoClickListener(this));
	}

}

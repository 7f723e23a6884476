/*
 * Fills one row of the floating-view app list with the app's name and its icon, or a default icon
 * when it has none. It also sets a checkbox showing whether the floating view is switched on for
 * that app, as read from app settings.
 */
package com.jalnorix.player.ui.setting;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnorix.player.R;
import com.jalnorix.player.json.AppInfo;
import com.jalnorix.player.ui.AppSettings;

/**
 * 悬浮窗应用列表holder配置
 * */
public class AppFloatHolder {
	final FloatviewAdapter adapter;
	AppInfo appInfo;
	private Context context;
	// name
	private TextView nameView;
	// icon
	private ImageView iconView;
	// status
	CheckBox enableCheckBox;

	public AppFloatHolder(FloatviewAdapter adapter, Context context,
			View convertView) {
		this.adapter = adapter;
		this.appInfo = null;
		this.context = context;

		// find widget by id

		nameView = (TextView) convertView.findViewById(R.id.name_view);
		iconView = (ImageView) convertView.findViewById(R.id.icon_view);
		enableCheckBox = (CheckBox) convertView
				.findViewById(R.id.app_float_enable);

	}

	public void bind(int position) {
		// convertView holder view data value

		appInfo = this.adapter.items.get(position);
		this.nameView.setText(appInfo.getAppName());
		if (this.appInfo.getDrawable() != null)
			this.iconView.setImageDrawable(appInfo.getDrawable());
		else
			this.iconView
					.setImageResource(com.jalnorix.player.R.drawable.ic_app_default);

		// The setting key is app_floatview_ followed by the package name; an app with no stored
		// value counts as enabled.
		boolean check = AppSettings.getInstance().getBoolean(
				"app_floatview_" + appInfo.getPackageName(), true);
		this.enableCheckBox.setChecked(check);
		// A new listener is set on each bind, so a recycled checkbox acts for the app bound last.
		this.enableCheckBox.setOnClickListener(new AppFloatCheckListener(this));
	}

}

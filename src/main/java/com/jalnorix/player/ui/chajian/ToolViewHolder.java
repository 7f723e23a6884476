/*
 * Holds the views of one unique-plugin row. bind fills in name, description, icon and an
 * open-or-download button for the tool at a position. The button's listener calls performAction,
 * which launches the installed app, starts a download, or falls back to openDetail for the
 * plugin's download page.
 */
package com.jalnorix.player.ui.chajian;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnorix.player.R;
import com.jalnorix.player.json.DownloadInfo;
import com.jalnorix.player.json.Tool;
import com.jalnorix.player.ui.AppContext;
import com.jalnorix.player.ui.cundang.CundangDetailActivity;
import com.jalnorix.player.util.ImageLoader;
import com.jalnorix.player.util.MessageUtil;
import com.jalnorix.player.util.StringUtil;

/**
 * 视图持有者
 */
public class ToolViewHolder {
	final ToolAdapter owner;
	private Context context;
	/**
	 * Null until the first bind. openDetail reads it, and the button listener that uses it is only
	 * set in bind.
	 */
	Tool tool;
	private TextView nameView, descView;
	private Button actionButton;
	private ImageView iconView;

	/**
	 * 构造函数
	 * 
	 * @param owner
	 * @param context
	 * @param itemView
	 */
	public ToolViewHolder(ToolAdapter owner, Context context, View itemView) {
		this.owner = owner;
		this.tool = null;
		this.context = context;

		nameView = (TextView) itemView.findViewById(R.id.plugin_name);
		descView = (TextView) itemView.findViewById(R.id.plugin_tag);
		iconView = (ImageView) itemView.findViewById(R.id.plugin_icon);
		actionButton = (Button) itemView.findViewById(R.id.plugin_ib_dlgk);
	}

	/**
	 * 执行插件操作
	 * 
	 * @param tool
	 */
	void performAction(Tool tool) {
		// isdownload was set when the adapter last checked, so the package is looked up again
		// here.
		if (tool.isdownload) {
			// 软件已安装，则打开该软件
			String pkgname = tool.pkgname;

			PackageInfo packageInfo = null;
			try {
				packageInfo = AppContext.getInstance().getPackageInfo(pkgname);
			} catch (Exception e) {
			}

			// Flagged as installed but the lookup now fails, so a download is started from
			// tool.url with the tool's name and icon.
			if (packageInfo == null) {
				// 启动下载
				DownloadInfo info = new DownloadInfo();
				info.setType(1);
				info.setName(tool.name);
				info.setPic(tool.icon);
				info.setUrl(tool.url);
				MessageUtil.startDownload(context, info);
			} else {
				// 启动插件应用
				Intent intent = context.getPackageManager()
						.getLaunchIntentForPackage(pkgname);
				// A package with no launchable activity gives a null intent, and then nothing
				// happens.
				if (intent != null) {
					context.startActivity(intent);
					AppContext.getInstance().handler.sendEmptyMessage(0);
				}
			}
		} else {
			// 打开插件下载页
			openDetail();
		}
	}

	/**
	 * 打开插件下载页面
	 */
	public void openDetail() {
		Intent intent = new Intent(context, CundangDetailActivity.class);
		intent.putExtra("title", context.getString(R.string.plugin_download));
		intent.putExtra("url", tool.detail_url);
		intent.putExtra("type", 1);
		// NEW_TASK lets startActivity run from a context that is not an Activity. CLEAR_TASK
		// exists only from Honeycomb on, hence the version check.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
		}
		context.startActivity(intent);

		AppContext.getInstance().handler.sendEmptyMessage(0);
	}

	/**
	 * 绑定插件对象
	 * 
	 * @param position
	 */
	public void bind(int position) {
		// Reads owner.tools directly, so a position at or past its size throws here.
		tool = owner.tools.get(position);

		nameView.setText(tool.name);
		descView.setText(tool.descript);

		// An icon value that StringUtil.isEmpty accepts gets the bundled default icon instead of a
		// load.
		if (!StringUtil.isEmpty(tool.icon)) {
			ImageLoader.display(iconView, tool.icon);
		} else {
			iconView.setImageResource(R.drawable.default_icon);
		}

		if (tool.isdownload) {
			actionButton.setBackgroundResource(R.drawable.icon_open);
			actionButton.setText(R.string.btn_dlgk_open);
		} else {
			actionButton.setBackgroundResource(R.drawable.icon_download);
			actionButton.setText(R.string.down_toolkit);
		}

		// 设置安装/打开按钮的监听器
		actionButton.setOnClickListener(new ToolButtonClickListener(this));
	}

}

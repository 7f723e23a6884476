/*
 * Lists a game's unique plugins taken from an AppInfo and marks each as installed or not.
 * setAppInfo swaps in the GameInfo's tools and runs updateDownloadState, which looks up each
 * package through AppContext. getView then hands rows to ToolViewHolder, which reads the tools
 * field directly.
 */
package com.jalnorix.player.ui.chajian;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jalnorix.player.R;
import com.jalnorix.player.json.AppInfo;
import com.jalnorix.player.json.Tool;
import com.jalnorix.player.ui.AppContext;

import java.util.ArrayList;
import java.util.List;

public class ToolAdapter extends BaseAdapter {
	private Context context = null; // 上下文
	private LayoutInflater inflater; // 视图封装器
	private AppInfo appInfo = null; // 游戏信息
	List<Tool> tools = new ArrayList<Tool>(); // 唯一插件列表

	/**
	 * 构造函数
	 * 
	 * @param context
	 * @param appInfo
	 */
	public ToolAdapter(Context context, AppInfo appInfo) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		setAppInfo(appInfo);
	}

	/**
	 * 更新插件安装状态
	 */
	public void updateDownloadState() {
		// Guards against a null tools list taken from a GameInfo.
		if (tools == null) {
			return;
		}

		for (Tool tool : tools) {
			PackageInfo packageInfo = null;
			// Any exception from the lookup is swallowed and leaves packageInfo null, so the tool
			// counts as not installed.
			try {
				packageInfo = AppContext.getInstance().getPackageInfo(
						tool.pkgname);
			} catch (Exception e) {
			}

			// The flag is written on the Tool objects; nothing here calls notifyDataSetChanged, so
			// callers must redraw.
			if (packageInfo != null) {
				// 插件已安装
				tool.isdownload = true;
			} else {
				// 插件未安装
				tool.isdownload = false;
			}
		}
	}

	/**
	 * 设置游戏应用信息
	 * 
	 * @param appInfo
	 */
	public void setAppInfo(AppInfo appInfo) {
		this.appInfo = appInfo;

		// 设置唯一插件列表
		if (appInfo != null && appInfo.getGameInfo() != null) {
			// Only a non-null AppInfo with a GameInfo replaces the list. Otherwise the previous
			// one stays, which at first is the empty list.
			tools = appInfo.getGameInfo().tools;
			updateDownloadState();
		}
	}

	@Override
	public int getCount() {
		return tools == null ? 0 : tools.size();
	}

	@Override
	public Object getItem(int position) {
		return tools == null ? null : tools.get(position);
	}

	@Override
	public long getItemId(int position) {
		return tools == null ? 0 : position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ToolViewHolder holder;
		if (convertView == null) {
			// 获取视图并绑定至视图的持有者
			convertView = inflater.inflate(R.layout.chajian_item, null);
			holder = new ToolViewHolder(this, context, convertView);
			convertView.setTag(holder);
		} else {
			holder = (ToolViewHolder) convertView.getTag();
		}

		// 刷新视图的操作
		holder.bind(position);
		return convertView;
	}
}

/*
 * Binds one row of ArchiveAdapter for a game's archive list and carries out its actions. The
 * action button calls onArchiveClick, which either starts a download or applies a downloaded
 * archive. Before applying, it checks that the game is installed and not running, and in mode 1 it
 * asks for confirmation. The detail button runs downloadArchive, which requires a login access key
 * and then starts an ArchiveSyncThread whose result reaches DownloadHandler.
 */
package com.jalnorix.player.ui.cundang;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnorix.bbs.common.AppUtils;
import com.jalnorix.player.R;
import com.jalnorix.player.json.DownloadInfo;
import com.jalnorix.player.json.GameInfo.Archive;
import com.jalnorix.player.ui.AppContext;
import com.jalnorix.player.util.FileUtil;
import com.jalnorix.player.util.MessageUtil;
import com.jalnorix.player.util.PackageUtil;
import com.jalnorix.player.util.StringUtil;
import com.jalnorix.player.widget.ConfirmCallback;
import com.jalnorix.player.widget.MessageDialog;

public class ArchiveViewHolder {
	private View view;
	Context context;

	private ImageView iconView;
	private TextView nameView;
	private TextView descView;
	private TextView authorView;
	private TextView timeView;
	private Button actionButton;
	private Button detailButton;
	/**
	 * Last bound position, read by openDetail and, through it, by onDetailClick.
	 */
	private int position;
	final ArchiveAdapter adapter;

	public ArchiveViewHolder(ArchiveAdapter archiveAdapter, Context context, View view) {
		this.adapter = archiveAdapter;
		this.context = context;
		this.view = view;

		nameView = (TextView) view.findViewById(R.id.name);
		descView = (TextView) view.findViewById(R.id.desc);
		authorView = (TextView) view.findViewById(R.id.author);
		timeView = (TextView) view.findViewById(R.id.time);
		iconView = (ImageView) view.findViewById(R.id.icon);
		actionButton = (Button) view.findViewById(R.id.action);
		detailButton = (Button) view.findViewById(R.id.detail);
	}

	void bindView(int position) {
		// A position at or past the count leaves the row showing its previous content.
		if (position < adapter.getCount()) {
			this.position = position;
			final Archive archive = (Archive) adapter.getItem(position);

			nameView.setText(archive.name);
			descView.setText(archive.descript);
			authorView.setText(archive.author);
			timeView.setText(archive.time);

			ImageLoader.getInstance().displayImage(archive.icon, iconView, adapter.imageOptions);
			actionButton.setTag(archive.id);

			// Both branches set the same kind of listener; onArchiveClick chooses between applying
			// and downloading from isdownload at click time.
			if (archive.isdownload) {
				actionButton.setBackgroundResource(R.drawable.btn_orange_bg);
				actionButton.setText("使用");
				actionButton.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						onArchiveClick(archive);
					}
				});
			} else {
				actionButton.setBackgroundResource(R.drawable.btn_green_bg);
				actionButton.setText("下载");
				// When the archive is not downloaded, the action button starts its download.
				actionButton.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						onArchiveClick(archive);
					}
				});
			}

			// A new listener is set on each bind so a recycled row fetches its current archive;
			// isCreate is always true on this path.
			detailButton.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					downloadArchive(archive);
				}
			});
		}
	}

	/**
	 * 存档被点击
	 * 
	 * @param archive
	 */
	final void onArchiveClick(final Archive archive) {
		if (archive.isdownload) {
			// 已下载，使用
			String pkgname = archive.pkgname;
			String gamename = archive.gamename;

			// Checks run in order: installed, then not running. Each failure shows a one-button
			// notice and returns before anything is applied.
			if (AppContext.getInstance().findInstalledApp(pkgname) == null) {
				MessageDialog md = new MessageDialog(context);
				md.setHeadline("温馨提示");
				md.setMessageText("请先安装'" + gamename + "'游戏");
				md.setPositiveButton("确定", new ConfirmCallback() {
					@Override
					public void onClick(Dialog md) {

					}
				});
				md.show();
				return;
			}

			if (PackageUtil.isAppRunning(context, pkgname)) {
				MessageDialog md = new MessageDialog(context);
				md.setHeadline("温馨提示");
				md.setMessageText("请先退出'" + gamename + "'游戏，才能覆盖存档");
				md.setPositiveButton("确定", new ConfirmCallback() {
					@Override
					public void onClick(Dialog md) {

					}
				});
				md.show();
				return;
			}
			
			// Mode 1 needs a confirmation before applying; mode 0 applies at once. Both use the
			// propsname that refreshDownloadState stored together with isdownload.
			if(adapter.mode == 1){
				//更多存档
				MessageDialog confirmDialog = new MessageDialog(context);
				confirmDialog.setHeadline("温馨提示");
				confirmDialog.setMessageText("该存档与游戏版本不匹配，是否继续覆盖存档?");
				confirmDialog.setPositiveButton("继续", new ConfirmCallback() {

					@Override
					public void onClick(Dialog md) {
						// 切换存档
						AppContext.getInstance().applyArchive(archive.pkgname, FileUtil.getBaseName(archive.url), archive.propsname);
					}
				});
				confirmDialog.setNegativeButton("取消", new ConfirmCallback() {

					@Override
					public void onClick(Dialog md) {

					}
				});
				confirmDialog.show();
			}else{
				// 切换存档
				AppContext.getInstance().applyArchive(archive.pkgname, FileUtil.getBaseName(archive.url), archive.propsname);
			}

		} else {
			// 下载
			DownloadInfo download = new DownloadInfo();
			// Type 2, name, icon and url are copied into the download request exactly as
			// ArchiveManageViewHolder does.
			download.setType(2);
			download.setName(archive.name);
			download.setPic(archive.icon);
			download.setUrl(archive.url);
			MessageUtil.startDownload(context, download);
		}
	}

	public void openDetail() {
		Archive archive = (Archive) adapter.getItem(position);

		Intent intent = new Intent(context, CundangDetailActivity.class);
		intent.putExtra("title", "存档简介");
		intent.putExtra("url", archive.detail_url);
		intent.putExtra("type", 0);
		context.startActivity(intent);
	}

	public void onDetailClick() {
		openDetail();
	}

	private void downloadArchive(final Archive archive) {
		// Missing config, missing user info or an empty access key sends the user to login instead
		// of fetching.
		if (adapter.appData == null || adapter.appData.userInfo == null
				|| StringUtil.isEmpty(adapter.appData.userInfo.AccessKey)) {
			//未登陆
			AppUtils.startLogin(context);
		} else {
			final MessageDialog waitDialog = new MessageDialog(context);
			waitDialog.setHeadline(R.string.alert_tips).showContent(R.string.alert_wait).show();
			// DownloadHandler is created on the clicking thread, so the sync thread's result is
			// handled there.
			Handler handler = new DownloadHandler(this, waitDialog);
			fetchArchiveInBackground(archive, true, handler);
		}
	}
	
	public void fetchArchiveInBackground(final Archive archive, final boolean isCreate , final Handler handler){
		new ArchiveSyncThread(this, archive, isCreate, handler).start();
	}
}

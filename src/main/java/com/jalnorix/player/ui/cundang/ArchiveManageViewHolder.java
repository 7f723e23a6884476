/*
 * Binds one row of ArchiveManageAdapter and carries out its actions. Using a downloaded archive
 * checks that the game is installed and not running, asks for confirmation, and then loadArchive
 * applies it. loadArchive applies the archive directly when exactly one .properties file is found;
 * otherwise it calls AppContext.installArchive with an ArchiveInstallHandler. An archive that is
 * not downloaded starts a download through MessageUtil. In mode 0 the detail button runs a
 * ManageArchiveSyncThread whose result goes to ArchiveUpdateHandler.
 */
package com.jalnorix.player.ui.cundang;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnorix.player.R;
import com.jalnorix.player.json.DownloadInfo;
import com.jalnorix.player.json.GameInfo.Archive;
import com.jalnorix.player.ui.AppContext;
import com.jalnorix.player.util.FileUtil;
import com.jalnorix.player.util.MessageUtil;
import com.jalnorix.player.util.PackageUtil;
import com.jalnorix.player.widget.ConfirmCallback;
import com.jalnorix.player.widget.MessageDialog;

import java.io.File;
import java.util.List;

public class ArchiveManageViewHolder {

	Context context;
	final ArchiveManageAdapter adapter;

	private ImageView iconView;
	private TextView nameView;
	private TextView descView;
	private TextView authorView;
	private TextView timeView;
	private Button actionButton;
	private Button detailButton;
	/**
	 * Set by bindView and read by openDetail, so it always refers to the last position bound.
	 */
	private int position;
	CheckBox checkBox;
	LinearLayout checkContainer;

	public ArchiveManageViewHolder(ArchiveManageAdapter archiveManageAdapter, Context context, View view) {
		this.adapter = archiveManageAdapter;
		this.context = context;

		nameView = (TextView) view.findViewById(R.id.name);
		descView = (TextView) view.findViewById(R.id.desc);
		authorView = (TextView) view.findViewById(R.id.author);
		timeView = (TextView) view.findViewById(R.id.time);
		iconView = (ImageView) view.findViewById(R.id.icon);
		actionButton = (Button) view.findViewById(R.id.action);
		detailButton = (Button) view.findViewById(R.id.detail);
		checkBox = (CheckBox) view.findViewById(R.id.CheckBox01);
		checkContainer = (LinearLayout) view.findViewById(R.id.container);
	}

	void bindView(int position) {
		// A position at or past the count leaves the row showing its previous content.
		if (position < adapter.getCount()) {
			this.position = position;
			final Archive arch = (Archive) adapter.getItem(position);
			nameView.setText(arch.name);
			descView.setText(arch.descript);
			authorView.setText(arch.author);
			timeView.setText(arch.time);

			ImageLoader.getInstance().displayImage(arch.icon, iconView, adapter.imageOptions);

			if (arch.isdownload) {
				actionButton.setBackgroundResource(R.drawable.btn_orange_bg);
				actionButton.setText("使用");
			} else {
				actionButton.setBackgroundResource(R.drawable.btn_green_bg);
				actionButton.setText("下载");
			}
			// A new listener is set on each bind so a recycled row acts on the archive it now
			// shows.
			actionButton.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					handleArchiveClick(arch);
				}
			});

			if(adapter.mode == 1){
				//更多存档
				detailButton.setVisibility(View.GONE);
			}else{
				//普通存档-本地存档
				int txt = 0;
				boolean disable = false;
				// Status -100, 0 and -10 select the fetch, update and updated texts. Only -10
				// disables the button by removing its listener.
				if(arch.status == -100){
					txt = R.string.manage_archive_fetch;
				}else if(arch.status == 0){
					txt = R.string.manage_archive_update;
				}else if(arch.status == -10){
					txt = R.string.manage_archive_updated;
					disable = true;
				}
				detailButton.setText(context.getString(txt));
				if(disable){
					detailButton.setOnClickListener(null);
				}else{
					detailButton.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							// Captures the bindView argument and passes it on to
							// ArchiveUpdateHandler through confirmUpdate.
							confirmUpdate(arch ,position);
						}
					});
				}
			}
			
			// Setting the listener before setChecked does no harm, because setChecked does not
			// fire OnClickListener and so rebinding leaves checkedPositions unchanged.
			checkBox.setOnClickListener(adapter.checkListener);
			// A row is ticked when its position is present as a key, whatever the value.
			boolean checked = adapter.checkedPositions.get(position) == null ? false : true;
			checkBox.setChecked(checked);
			// checkListener parses this tag to find which position to add or remove.
			checkBox.setTag(position);
			
			if (adapter.selectMode) {
				checkContainer.setVisibility(View.GONE);
				checkBox.setVisibility(View.VISIBLE);
			} else {
				checkContainer.setVisibility(View.VISIBLE);
				checkBox.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 存档被点击
	 * 
	 * @param archive
	 */
	private void handleArchiveClick(final Archive archive) {
		if (archive.isdownload) {
			// 已下载，使用
			String pkgname = archive.pkgname;
			String gamename = archive.gamename;

			// Checks run in order: installed, then not running, then confirmation. Each failed
			// check shows a one-button notice and returns.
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
				// 游戏正在运行，不能切换存档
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

			// Mode 1 uses the warning text; both paths end in loadArchive once the user confirms.
			if(adapter.mode == 1){
				//更多存档
				showConfirmDialog(context.getString(R.string.manage_archive_update_msg_warring),archive);
			}else{
				//普通存档
				showConfirmDialog(context.getString(R.string.manage_archive_update_msg),archive);
			}

		} else {
			// 下载
			DownloadInfo download = new DownloadInfo();
			// Built from the same fields and type 2 that ArchiveViewHolder uses for its downloads.
			download.setType(2);
			download.setName(archive.name);
			download.setPic(archive.icon);
			download.setUrl(archive.url);
			MessageUtil.startDownload(context, download);
		}
	}
	
	private void confirmUpdate(final Archive arch ,final int position) {
		final MessageDialog waitDialog = new MessageDialog(context);
		waitDialog.setHeadline(R.string.alert_tips).showContent(R.string.alert_wait).show();
		Handler handler = new ArchiveUpdateHandler(this , waitDialog , position);
		// This equals status != 0: for example, -100 and -10 give true, and 0 gives false.
		boolean isCreate = arch.status == -100 || arch.status != 0;
		fetchArchiveInBackground(arch, isCreate, handler);
	}

	/**
	 * 更新/取回存档
	 * @param message
	 * @param arch
	 */
	private void showConfirmDialog(String message, final Archive arch){
		MessageDialog confirmDialog = new MessageDialog(context);
		confirmDialog.setTitle(R.string.alert_tips);
		confirmDialog.setMessageText(message);
		confirmDialog.setPositiveButton(R.string.alert_confirm, new ConfirmCallback() {

			@Override
			public void onClick(Dialog md) {
				loadArchive(arch);
			}
		});
		confirmDialog.setNegativeButton(R.string.alert_cancel, new ConfirmCallback() {

			@Override
			public void onClick(Dialog md) {

			}
		});
		confirmDialog.show();
	}
	
	void loadArchive(Archive archive){
		String destPath = Environment.getExternalStorageDirectory()
				+ "/playhub_helpers/archive/";
		// The folder is checked again here instead of relying on isdownload, because
		// ArchiveManageAdapter sets that flag from folder existence alone.
		String localPath = destPath + FileUtil.getBaseName(archive.url);
		boolean canload = false;
		String propsname = "";
		if (FileUtil.exists(localPath)) {
			List<File> props = FileUtil.listFiles(localPath, new String[] { ".properties" });
			// Only a single .properties file allows a direct apply; its base name becomes the
			// propsname passed to applyArchive.
			if (props.size() == 1) {
				propsname = FileUtil.getBaseName(props.get(0).getName());
				canload = true;
			}
		}

		if (canload) {
			// 已经下载了存档，直接加载该存档
			archive.propsname = propsname;
			AppContext.getInstance().applyArchive(archive.pkgname, FileUtil.getBaseName(archive.url), archive.propsname);
		}else{
			// 未下载
			final MessageDialog mdInstalling = new MessageDialog(context);
			mdInstalling.setMessageText(R.string.alert_install)
					.setCancelableFlag(false).hideIcon().show();

			Handler handler = new ArchiveInstallHandler(this, mdInstalling);

			AppContext.getInstance().installArchive(archive, handler);
		}
	}

	/**
	 * Reads the stored position, so it opens the detail of the last bound row.
	 */
	public void openDetail() {
		Archive archive = (Archive) adapter.getItem(position);
		Intent intent = new Intent(context, CundangDetailActivity.class);
		intent.putExtra("title", "存档简介");
		intent.putExtra("url", archive.detail_url);
		intent.putExtra("type", 0);
		context.startActivity(intent);
	}

	/**
	 * The sync runs on a new thread. The handler was created on the clicking thread, so its result
	 * is handled there.
	 */
	public void fetchArchiveInBackground(final Archive archive, final boolean isCreate , final Handler handler){
		new ManageArchiveSyncThread(this, archive, isCreate, handler).start();
	}
}

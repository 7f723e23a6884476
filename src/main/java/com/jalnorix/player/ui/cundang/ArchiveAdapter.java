/*
 * Supplies list rows for one game's archives, taking either its archives or its archives_more list
 * depending on mode, and marks each archive as downloaded or not by checking local storage.
 * setGameInfo chooses the list and then calls refreshDownloadState. That method writes isdownload
 * and propsname straight onto the shared Archive objects that the row holders read. getView reuses
 * a row's ArchiveViewHolder through the view tag and hands all binding to it. The holders read
 * mode, appData and imageOptions from this adapter.
 */
package com.jalnorix.player.ui.cundang;

import android.content.Context;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions.Builder;
import com.jalnorix.player.R;
import com.jalnorix.player.json.GameInfo;
import com.jalnorix.player.json.GameInfo.Archive;
import com.jalnorix.player.net.AdConfig;
import com.jalnorix.player.ui.AppContext;
import com.jalnorix.player.util.FileUtil;

import java.io.File;
import java.util.List;

/**
 * 存档列表适配器
 */
public class ArchiveAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private GameInfo gameInfo;
	private List<Archive> archives;
	/**
	 * A value of 0 selects the game's archives list and any other value selects archives_more. Row
	 * holders read it to decide whether applying an archive first needs a confirmation.
	 */
	int mode = 0;
	
	/**
	 * Shared configuration from AppContext; ArchiveViewHolder checks its userInfo access key
	 * before starting a fetch.
	 */
	AdConfig appData;
	/**
	 * Shared by every row's icon load: default_img shows while loading and on failure, with memory
	 * and disk caching.
	 */
	DisplayImageOptions imageOptions;

	/**
	 * 
	 * @param gameInfo
	 * @param mode
	 *            0-普通存档，1-更多存档
	 */
	public ArchiveAdapter(Context context, GameInfo gameInfo, int mode) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.appData = AppContext.getInstance().adConfig;
		// Runs before imageOptions is built, which is fine because setGameInfo does not use the
		// options.
		this.setGameInfo(gameInfo, mode);

		imageOptions = new Builder().showImageOnLoading(R.drawable.default_img).showImageOnFail(R.drawable.default_img)
				.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).build();
	}

	/**
	 * 刷新存档是否下载标志
	 */
	public void refreshDownloadState() {
		// Any exception, such as a null list in the chosen GameInfo field, is printed and ends the
		// loop. Archives after that point keep their previous flags.
		try {
			String destPath = Environment.getExternalStorageDirectory()
					+ "/playhub_helpers/archive/";
			for (Archive archive : archives) {
				String propsname = "";
				boolean isdownload = false;
				// Each archive's folder under playhub_helpers/archive is named by the base name
				// that FileUtil derives from its url.
				String localPath = destPath + FileUtil.getBaseName(archive.url);
				if (FileUtil.exists(localPath)) {
					List<File> props = FileUtil.listFiles(localPath, new String[] { ".properties" });
					// Only exactly one .properties file counts as downloaded; zero or several
					// leave isdownload false and propsname empty.
					if (props.size() == 1) {
						isdownload = true;
						propsname = FileUtil.getBaseName(props.get(0).getName());
					}
				}
				archive.isdownload = isdownload;
				archive.propsname = propsname;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setGameInfo(GameInfo gameInfo, int mode) {
		this.gameInfo = gameInfo;
		// With null game info, the previous mode and list are kept and no refresh runs.
		if (this.gameInfo != null) {
			this.mode = mode;
			if (mode == 0) {
				// 普通存档
				this.archives = this.gameInfo.archives;
			} else {
				// 更多存档
				this.archives = this.gameInfo.archives_more;
			}
			// 刷新存档下载状态
			refreshDownloadState();
		}
	}

	@Override
	public int getCount() {
		return archives == null ? 0 : archives.size();
	}

	@Override
	public Object getItem(int position) {
		return archives == null ? null : archives.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ArchiveViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_archive, null);
			holder = new ArchiveViewHolder(this, context, convertView);
			convertView.setTag(holder);
		} else {
			holder = (ArchiveViewHolder) convertView.getTag();
		}
		holder.bindView(position);
		return convertView;
	}
}

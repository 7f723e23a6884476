/*
 * Backs the local archive management list, taking appData.archives or appData.moreArchives from
 * the shared AdConfig depending on mode, and tracks which rows are ticked. refreshDownloadState
 * marks an archive downloaded when its folder exists and clears propsname. setArchiveType switches
 * the list and then refreshes. getView binds rows through ArchiveManageViewHolder, which reads
 * mode, selectMode, checkedPositions, checkListener and imageOptions from here.
 */
package com.jalnorix.player.ui.cundang;

import android.content.Context;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions.Builder;
import com.jalnorix.player.R;
import com.jalnorix.player.json.GameInfo.Archive;
import com.jalnorix.player.net.AdConfig;
import com.jalnorix.player.ui.AppContext;
import com.jalnorix.player.util.FileUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 本地存档适配器
 */
public class ArchiveManageAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	/**
	 * When true, rows show their checkbox in place of the action container.
	 */
	boolean selectMode;
	int mode = 0;
	/**
	 * Keys are the positions of ticked rows; the values are always empty strings. Entries are
	 * keyed by position, so they apply to whichever list is current.
	 */
	public Map<Integer, String> checkedPositions = new HashMap<Integer, String>();
	
	private List<Archive> archives;
	
	AdConfig appData;
	DisplayImageOptions imageOptions;

	public ArchiveManageAdapter(Context context, int mode) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.mode = mode;
		this.appData = AppContext.getInstance().adConfig;
		// The constructor does not refresh download flags, unlike setArchiveType, so flags match
		// storage only after refreshDownloadState or setArchiveType has run.
		if(mode == 0){
			//普通存档
			this.archives = appData.archives;
		}else{
			//更多存档
			this.archives = appData.moreArchives;
		}
		
		imageOptions = new Builder().showImageOnLoading(R.drawable.default_img).showImageOnFail(R.drawable.default_img)
				.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).build();
	}

	/**
	 * 刷新存档是否下载标志
	 */
	public void refreshDownloadState() {
		try {
			//存档存放路径
			String destPath = Environment.getExternalStorageDirectory()
					+ "/playhub_helpers/archive/";
			for (Archive archive : archives) {
				boolean isdownload = false;
				String localPath = destPath + FileUtil.getBaseName(archive.url);
				// Folder existence alone counts here, with no .properties check. propsname is
				// reset to empty, and loadArchive looks it up again when the archive is applied.
				if (FileUtil.exists(localPath)) {
					isdownload = true;
				}
				archive.isdownload = isdownload;
				archive.propsname = "";
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * checkedPositions is not cleared, so ticks stay on the same positions in the new list.
	 */
	public void setArchiveType(int type) {
		if(type == 0){
			this.archives = appData.archives;
		}else{
			this.archives = appData.moreArchives;
		}
		refreshDownloadState();
	}

	public void setSelectMode(boolean selectMode){
		this.selectMode = selectMode;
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
		ArchiveManageViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_manage, null);
			holder = new ArchiveManageViewHolder(this, context, convertView);
			convertView.setTag(holder);
		} else {
			holder = (ArchiveManageViewHolder) convertView.getTag();
		}
		holder.bindView(position);
		return convertView;
	}
	
	/**
	 * One listener is shared by all row checkboxes; it reads the row position from the tag that
	 * bindView sets.
	 */
	View.OnClickListener checkListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			CheckBox cb = (CheckBox) v;
			// The tag is the Integer position; toString and valueOf turn it back into the key, so
			// tag 3 becomes key 3.
			int position = Integer.valueOf(cb.getTag().toString());
			boolean checked = cb.isChecked();
			if (checked) {
				checkedPositions.put(position, "");
			} else {
				checkedPositions.remove(position);
			}
		}
	};
}

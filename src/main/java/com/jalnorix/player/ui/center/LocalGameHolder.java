/*
 * View holder for a local game row. It keeps only the position and reads the game from the adapter
 * when binding or when clicked. The archive count comes from the shared BookmarkCache, and the
 * archive itself from ArchiveDao.
 */
package com.jalnorix.player.ui.center;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnorix.player.R;
import com.jalnorix.player.json.AppInfo;
import com.jalnorix.player.ui.cundang.ArchiveDao;
import com.jalnorix.player.ui.cundang.ArchiveInfo;
import com.jalnorix.player.ui.cundang.BookmarkCache;
import com.jalnorix.player.widget.ActionDialog;

/**
 * A local game's row: icon, name, count of saved archives and the save button.
 */
class LocalGameHolder {
	final LocalGameAdapter adapter;
	final ImageView iconView;
	final TextView nameView;
	final TextView countView;
	/**
	 * Updated on every bind, so the save button acts on the row's current game.
	 */
	int position;

	LocalGameHolder(LocalGameAdapter adapter, View view) {
		this.adapter = adapter;
		iconView = (ImageView) view.findViewById(R.id.local_game_icon);
		nameView = (TextView) view.findViewById(R.id.local_game_name);
		countView = (TextView) view.findViewById(R.id.local_game_count);
		// The save button's listener is set once per inflated row.
		view.findViewById(R.id.local_game_save).setOnClickListener(new LocalSaveClickListener(this));
	}

	void bindView(int position) {
		this.position = position;
		AppInfo app = (AppInfo) adapter.getItem(position);
		iconView.setImageDrawable(app.getDrawable());
		nameView.setText(app.getAppName());
		// A package with no entry in countMap shows 0.
		Integer count = BookmarkCache.getInstance().countMap.get(app.getPackageName());
		countView.setText("已存档" + (count == null ? 0 : count) + "个");
	}

	/** Opens the archive dialog on the game's last saved archive, or on a new one. */
	void openActionDialog() {
		String pkname = ((AppInfo) adapter.getItem(position)).getPackageName();
		ArchiveDao dao = new ArchiveDao(adapter.context);
		ArchiveInfo info = dao.latest(pkname);
		dao.close();
		// Without a saved archive, a fresh ArchiveInfo for the package is passed, so the dialog
		// always gets an archive.
		new ActionDialog(adapter.context, 0, info == null ? new ArchiveInfo(pkname) : info, null).show();
	}
}

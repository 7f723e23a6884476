/*
 * Shows the user's server archives in two tabs, each with its own ArchiveManageAdapter over one of
 * adConfig's two lists. MineLoadTask fills those lists and then calls showArchives; until then
 * adapters is null, and every action that needs it does nothing. The tabs and the select and
 * delete buttons go through ManageButtonListener, and the select mode carries over when the tab
 * changes. A delete removes archives from the list and their local folders at once, and from the
 * server in the background.
 */
package com.jalnorix.player.ui.cundang;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnorix.player.R;
import com.jalnorix.player.json.GameInfo.Archive;
import com.jalnorix.player.ui.AppContext;
import com.jalnorix.player.ui.BaseActivity;
import com.jalnorix.player.util.FileUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

/**
 * The user's archives (AppContext.adConfig's archives and more archives, a tab each): use, fetch or
 * update one, or select some and delete them.
 */
public class ArchiveManageActivity extends BaseActivity {
	ListView listView;
	TextView[] tabs;
	Button selectButton;
	Button deleteButton;
	ArchiveManageAdapter[] adapters;
	/**
	 * Index of the shown tab, 0 for archives and 1 for more archives; it indexes adapters and
	 * picks the list in deleteChecked.
	 */
	int mode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_archive_manage);
		findViewById(R.id.manage_back).setOnClickListener(new PageBackClickListener(this));
		listView = (ListView) findViewById(R.id.manage_list);
		listView.setEmptyView(findViewById(R.id.manage_empty));
		tabs = new TextView[] { (TextView) findViewById(R.id.manage_tab_archives),
				(TextView) findViewById(R.id.manage_tab_more) };
		for (int i = 0; i < tabs.length; i++) {
			tabs[i].setOnClickListener(new ManageButtonListener(this, i));
		}
		selectButton = (Button) findViewById(R.id.manage_select);
		selectButton.setOnClickListener(new ManageButtonListener(this, 2));
		deleteButton = (Button) findViewById(R.id.manage_delete);
		deleteButton.setOnClickListener(new ManageButtonListener(this, 3));
		new MineLoadTask(this).execute();
		afterCreate();
	}

	void showArchives() {
		adapters = new ArchiveManageAdapter[] { new ArchiveManageAdapter(this, 0),
				new ArchiveManageAdapter(this, 1) };
		// Shows the tab that was chosen before loading finished.
		showTab(mode);
	}

	void showTab(int mode) {
		this.mode = mode;
		for (int i = 0; i < tabs.length; i++) {
			tabs[i].setTextColor(getResources().getColor(i == mode ? R.color.green : R.color.gray));
		}
		if (adapters != null) {
			// The select state lives on selectButton, so a tab opened while selecting opens in
			// select mode too.
			adapters[mode].setSelectMode(selectButton.isSelected());
			adapters[mode].refreshDownloadState();
			listView.setAdapter(adapters[mode]);
		}
	}

	void toggleSelect() {
		boolean select = !selectButton.isSelected();
		selectButton.setSelected(select);
		selectButton.setText(select ? "取消" : "选择");
		deleteButton.setVisibility(select ? View.VISIBLE : View.GONE);
		if (adapters != null) {
			// Checked positions are cleared on every toggle, so no earlier choice carries into a
			// new selection.
			adapters[mode].checkedPositions.clear();
			adapters[mode].setSelectMode(select);
			adapters[mode].notifyDataSetChanged();
		}
	}

	/** Removes the checked archives from the list, their local folders and the server. */
	void deleteChecked() {
		if (adapters == null) {
			return;
		}
		ArchiveManageAdapter adapter = adapters[mode];
		List<Archive> list = mode == 0 ? AppContext.getInstance().adConfig.archives
				: AppContext.getInstance().adConfig.moreArchives;
		List<Integer> ids = new ArrayList<Integer>();
		// Positions are removed from highest to lowest, so each removal leaves the lower positions
		// in place. With 1 and 3 checked, removing 1 first would shift the archive at 3 down to 2,
		// and remove(3) would then take the archive after it.
		for (int position : new TreeSet<Integer>(adapter.checkedPositions.keySet()).descendingSet()) {
			Archive archive = list.remove(position);
			FileUtil.deleteFile(ArchiveFiles.folderOf(archive.url));
			ids.add(archive.id);
		}
		// The server delete starts after the local lists have changed, and its result is never
		// checked.
		new MineDeleteTask(ids).execute();
		// Leaves select mode, which hides the delete button and clears the checks.
		toggleSelect();
	}
}

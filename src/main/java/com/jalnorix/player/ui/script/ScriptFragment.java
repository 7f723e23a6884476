/*
 * Builds the script tab. It scans the records folder under JniNative.RESROOT for .lua files and
 * rewrites the current game's keysprits list with one entry per file. It then shows that list
 * through RecordAdapter. The list belongs to the game, so the rebuild also changes what any other
 * view of keysprits shows.
 */
package com.jalnorix.player.ui.script;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.jalnorix.player.R;
import com.jalnorix.player.jni.JniNative;
import com.jalnorix.player.json.AppInfo;
import com.jalnorix.player.json.GameInfo;
import com.jalnorix.player.ui.AppContext;
import com.jalnorix.player.ui.record.RecordAdapter;
import com.jalnorix.player.util.FileUtil;

import java.io.File;

/**
 * The script tab: the current game's script records (the .lua files of the records folder), as
 * the floating panel's create list shows them.
 */
public class ScriptFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		ListView listView = (ListView) inflater.inflate(R.layout.fragment_script, container,
				false);
		AppInfo app = AppContext.getInstance().appInfo;
		// With no app or no game, the list view is returned without an adapter and shows empty.
		if (app == null || app.getGameInfo() == null) {
			return listView;
		}
		GameInfo game = app.getGameInfo();
		// Cleared first so that reopening the tab does not add the same files again.
		game.keysprits.clear();
		// FileUtil.listFiles lowercases names before matching, so x.LUA is listed too; the order
		// is that of File.listFiles, which is not sorted.
		for (File f : FileUtil.listFiles(JniNative.RESROOT + "/records",
				new String[] { ".lua" })) {
			// Keysprite is an inner class of GameInfo, so it is created through the game instance.
			GameInfo.Keysprite key = game.new Keysprite();
			key.setScriptName(f.getName());
			key.setFileIco(R.drawable.icon_txt);
			key.setScriptPath(f.getPath());
			game.keysprits.add(key);
		}
		listView.setAdapter(new RecordAdapter(getActivity(), app));
		return listView;
	}
}

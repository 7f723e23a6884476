/*
 * Checks that ScriptFragment lists only the .lua files of the records folder under
 * JniNative.RESROOT. With auto.lua and notes.txt present, one row named auto.lua appears.
 */
package com.jalnorix.player.ui.script;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentActivity;
import android.widget.AdapterView;
import android.widget.TextView;

import com.jalnorix.player.R;
import com.jalnorix.player.jni.JniNative;
import com.jalnorix.player.json.AppInfo;
import com.jalnorix.player.json.GameInfo;
import com.jalnorix.player.ui.AppContext;
import com.jalnorix.player.util.FileUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ScriptFragmentTest {

	@Test
	public void listsTheLuaRecordsOfTheRecordsFolder() throws Exception {
		// RESROOT is set to FileUtil's root, so the fragment reads the folder written here. Empty
		// files are enough because only names are listed.
		JniNative.RESROOT = FileUtil.getRootPath();
		new File(JniNative.RESROOT + "/records").mkdirs();
		new FileOutputStream(JniNative.RESROOT + "/records/auto.lua").close();
		new FileOutputStream(JniNative.RESROOT + "/records/notes.txt").close();
		// appInfo and its game are filled in before the fragment is added.
		AppContext.getInstance().appInfo = new AppInfo();
		AppContext.getInstance().appInfo.game = new GameInfo();

		FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		activity.getSupportFragmentManager().beginTransaction()
				.add(android.R.id.content, new ScriptFragment()).commit();
		ShadowLooper.idleMainLooper();
		AdapterView<?> list = (AdapterView<?>) activity.findViewById(R.id.script_list);
		assertEquals(1, list.getCount());
		assertEquals("auto.lua", ((TextView) list.getAdapter().getView(0, null, list)
				.findViewById(R.id.record_name)).getText().toString());
	}
}

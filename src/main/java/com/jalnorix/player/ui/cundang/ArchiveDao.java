/*
 * Opens archives.db at version 1 with two tables: bookmark, with one row per archive keyed by its
 * path, and bookmark_count, with one count per pkname. Writes go through the ContentValues that
 * values builds, and reads go through cursors that are closed before returning.
 */
package com.jalnorix.player.ui.cundang;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * The saved local archives (bookmarks) and their count per game, in SQLite.
 */
public class ArchiveDao extends SQLiteOpenHelper {

	public ArchiveDao(Context context) {
		super(context, "archives.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// The column order matters: latest reads columns by index, from path at 0 to internetid at
		// 5.
		db.execSQL("CREATE TABLE bookmark (path TEXT PRIMARY KEY, pkname TEXT, bkname TEXT,"
				+ " descript TEXT, createdate TEXT, internetid INTEGER)");
		db.execSQL("CREATE TABLE bookmark_count (pkname TEXT PRIMARY KEY, count INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * Maps describe onto the descript column; path and the other fields go in under their own
	 * names.
	 */
	private static ContentValues values(ArchiveInfo info) {
		ContentValues values = new ContentValues();
		values.put("path", info.path);
		values.put("pkname", info.pkname);
		values.put("bkname", info.bkname);
		values.put("descript", info.describe);
		values.put("createdate", info.createdate);
		values.put("internetid", info.internetid);
		return values;
	}

	public void save(ArchiveInfo info) {
		// On a conflict the row is replaced: saving an existing path swaps the old row for a new
		// one, which also gets a new rowid and so counts as the latest.
		getWritableDatabase().insertWithOnConflict("bookmark", null, values(info),
				SQLiteDatabase.CONFLICT_REPLACE);
	}

	public void updateByPath(String path, ArchiveInfo info) {
		if (path != null) {
			// The new values include path, so this can move an archive to another path while its
			// rowid stays the same.
			getWritableDatabase().update("bookmark", values(info), "path=?", new String[] { path });
		}
	}

	public void delete(String path) {
		getWritableDatabase().delete("bookmark", "path=?", new String[] { path });
	}

	public void updateCount(String pkname, int count) {
		ContentValues values = new ContentValues();
		values.put("pkname", pkname);
		values.put("count", count);
		// Inserts or replaces, so the last count written for a game wins.
		getWritableDatabase().insertWithOnConflict("bookmark_count", null, values,
				SQLiteDatabase.CONFLICT_REPLACE);
	}

	public Map<String, Integer> counts() {
		Map<String, Integer> map = new HashMap<String, Integer>();
		Cursor c = getReadableDatabase().query("bookmark_count", null, null, null, null, null, null);
		while (c.moveToNext()) {
			// Column 0 is pkname and column 1 is count.
			map.put(c.getString(0), c.getInt(1));
		}
		c.close();
		return map;
	}

	/** The game's last saved archive, or null when it has none. */
	public ArchiveInfo latest(String pkname) {
		// Rowid order stands in for save order: the highest rowid is the row inserted last.
		Cursor c = getReadableDatabase().query("bookmark", null, "pkname=?", new String[] { pkname },
				null, null, "rowid DESC", "1");
		ArchiveInfo info = null;
		if (c.moveToFirst()) {
			// pkname is taken from the argument rather than read from the cursor.
			info = new ArchiveInfo(pkname);
			info.path = c.getString(0);
			info.bkname = c.getString(2);
			info.describe = c.getString(3);
			info.createdate = c.getString(4);
			info.internetid = c.getInt(5);
		}
		c.close();
		return info;
	}
}

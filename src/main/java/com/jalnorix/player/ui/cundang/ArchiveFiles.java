/*
 * Moves archive data between the server, local archive folders and a game's data folder. Getting
 * an archive goes through fetch or install: download unpacks the server zip into folderOf(url),
 * propsName finds its single .properties file, and apply copies each listed file into the game's
 * data. Saving goes the other way: save copies the data folder into a new timestamped bookmark
 * folder. upload zips that copy, or the game's current data, together with an archive.properties
 * that maps every path to itself, so a later apply puts each file back where it came from. Server
 * replies are judged only by their "code" field, read through code().
 */
package com.jalnorix.player.ui.cundang;

import android.os.Message;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.jalnorix.player.json.GameInfo.Archive;
import com.jalnorix.player.json.UserInfo;
import com.jalnorix.player.net.HttpHelper;
import com.jalnorix.player.ui.AppContext;
import com.jalnorix.player.util.FileUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The files of archives. A downloaded archive is the folder playhub_helpers/archive/&lt;base name of
 * its url&gt; holding its files and one .properties file whose entries map a file of the archive to
 * where it goes in the game's data folder. A saved archive is a copy of the game's data folder under
 * playhub_helpers/bookmark/&lt;package&gt;/&lt;time in ms&gt;.
 */
public class ArchiveFiles {

	/**
	 * The folder depends only on the url's base name, so download, install and
	 * ArchiveManageActivity.deleteChecked all reach the same folder for one archive; two urls with
	 * the same base name share one folder.
	 */
	public static String folderOf(String url) {
		return FileUtil.getRootPath() + "/archive/" + FileUtil.getBaseName(url);
	}

	/** The "code" of a server reply, or -1 when there is no reply. */
	static int code(String body) {
		try {
			// Every failure counts as no reply and gives -1: a null body, a body that is not a
			// JSON object and an object without "code" all make this line throw, and the
			// RuntimeException is caught.
			return JsonParser.parseString(body).getAsJsonObject().get("code").getAsInt();
		} catch (RuntimeException e) {
			return -1;
		}
	}

	/**
	 * Puts the archive in the user's archives on the server (isCreate adds it when missing, else it
	 * is marked updated there), then downloads it.
	 */
	static boolean fetch(Archive archive, boolean isCreate) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("id", String.valueOf(archive.id));
		params.put("create", isCreate ? "1" : "0");
		UserInfo user = AppContext.getInstance().adConfig.userInfo;
		params.put("AccessKey", user == null ? "" : user.AccessKey);
		// The && means the zip is downloaded only after the server answered with code 0; a failed
		// sync returns false without touching the local folder.
		return code(HttpHelper.post("/api/archive/user/sync", params)) == 0 && download(archive.url);
	}

	/** Downloads the archive's zip and unpacks it into its folder, in place of what was there. */
	public static boolean download(String url) {
		File zip;
		try {
			// The zip goes to a new temp file with a unique name in the app's cache folder, so two
			// downloads running at once never share a zip.
			zip = File.createTempFile("archive", ".zip", AppContext.getInstance().getCacheDir());
		} catch (IOException e) {
			return false;
		}
		if (!HttpHelper.download(url, zip)) {
			return false;
		}
		// The temp zip is deleted whether or not unpacking worked, and the result is unpacking's.
		boolean done = FileUtil.unzip(zip, folderOf(url));
		zip.delete();
		return done;
	}

	/** The base name of the one .properties file in the folder; null when there is not exactly one. */
	public static String propsName(String folder) {
		List<File> props = FileUtil.listFiles(folder, new String[] { ".properties" });
		// Zero files and several files both give null, which install turns into -2; a folder
		// holding only save.properties gives its base name, which apply joins with ".properties"
		// again to open it.
		return props.size() == 1 ? FileUtil.getBaseName(props.get(0).getName()) : null;
	}

	/** Copies the files of the archive folder into the game's data as its .properties file says. */
	public static boolean apply(String pkgname, String folder, String propsname) {
		File data = new File(AppContext.getGameDataPath(pkgname));
		try {
			Properties props = new Properties();
			// The .properties file is read as UTF-8, so keys and values holding non-ASCII file
			// names load as written.
			Reader in = new InputStreamReader(new FileInputStream(new File(folder, propsname
					+ ".properties")), "UTF-8");
			try {
				props.load(in);
			} finally {
				in.close();
			}
			// Each key is a path relative to the archive folder and its value is a path relative
			// to the game's data folder. The copy order is not defined, and an IOException ends
			// the loop with false while the files before it stay copied.
			for (String name : props.stringPropertyNames()) {
				FileUtil.copyFile(new File(folder, name), new File(data, props.getProperty(name)));
			}
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * Downloads the archive again and applies it: -1 no file on the server, -2 the archive has not
	 * exactly one .properties file, -3 copying into the game failed, 0 done.
	 */
	public static int install(Archive archive) {
		// The zip is always downloaded again, even when the folder already exists, so the game
		// gets the server's current files.
		if (!download(archive.url)) {
			return -1;
		}
		String folder = folderOf(archive.url);
		String props = propsName(folder);
		if (props == null) {
			return -2;
		}
		if (!apply(archive.pkgname, folder, props)) {
			return -3;
		}
		// propsname and isdownload are set only after every step worked, so a failure leaves the
		// archive marked as it was before.
		archive.propsname = props;
		archive.isdownload = true;
		return 0;
	}

	/**
	 * Copies the game's data into a new saved archive, whose path goes in msg.obj: 1 the game has no
	 * data, 2 no room for it, -1 copying failed, 0 done.
	 */
	public static int save(ArchiveInfo info, Message msg) {
		File data = new File(AppContext.getGameDataPath(info.pkname));
		String[] names = data.list();
		// list() is null when the data folder is missing or is not a folder; both cases, and an
		// empty folder, give 1 before anything is created.
		if (names == null || names.length == 0) {
			return 1;
		}
		// The folder name is the current time in ms, so each save makes a new copy instead of
		// overwriting an older one.
		File dest = new File(FileUtil.getRootPath() + "/bookmark/" + info.pkname + "/"
				+ System.currentTimeMillis());
		// The parent is created first because File.getUsableSpace returns 0 for a path that does
		// not exist, and then every save would give 2.
		FileUtil.createDir(dest.getParent());
		// Free space is compared with size(data), the sum of all file lengths; 5 MB of data with 3
		// MB free gives 2 and copies nothing.
		if (dest.getParentFile().getUsableSpace() < size(data)) {
			return 2;
		}
		try {
			copyDir(data, dest);
		} catch (IOException e) {
			// A failed copy is removed so that no partial copy is left under bookmark.
			FileUtil.deleteFile(dest.getPath());
			return -1;
		}
		// a new copy: not uploaded yet
		info.internetid = 0;
		msg.obj = dest.getPath();
		return 0;
	}

	/**
	 * Uploads the dialog's archive (its saved copy, else the game's data) as a zip with a
	 * .properties file; the server's archive goes in msg.obj: 2 uploaded before, 1 failed, 0 done.
	 */
	public static int upload(AppContext app, String pkname, Message msg) {
		ArchiveInfo info = app.currentArchive;
		// An uploaded archive has a positive internetid and gives 2 with no network call; save
		// resets it to 0 for every new copy.
		if (info.internetid > 0) {
			return 2;
		}
		// When archiveFileReady is set, the saved copy at info.path is zipped; otherwise the
		// game's current data is zipped.
		File src = new File(app.archiveFileReady ? info.path : AppContext.getGameDataPath(pkname));
		Map<String, String> params = new HashMap<String, String>();
		try {
			// The whole zip is held in memory and sent as one Base64 form value without line
			// breaks.
			params.put("file", Base64.encodeToString(zip(src), Base64.NO_WRAP));
		} catch (IOException e) {
			return 1;
		}
		params.put("pkgname", pkname);
		params.put("name", info.bkname);
		params.put("descript", info.describe);
		UserInfo user = app.adConfig.userInfo;
		params.put("author", user == null ? "" : user.Nickname);
		String body = HttpHelper.post("/api/archive/user/upload", params);
		if (code(body) != 0) {
			return 1;
		}
		// Only a reply with code 0 reaches this line, so the body has already parsed as an object;
		// its "archive" object becomes the Archive handed back in msg.obj.
		JsonElement archive = JsonParser.parseString(body).getAsJsonObject().get("archive");
		msg.obj = new Gson().fromJson(archive, Archive.class);
		return 0;
	}

	/**
	 * Deletes the dialog's saved archive (withFiles: its copy too, else only the record): -1 there is
	 * none, 1 its files could not be deleted, 0 done; the game's count goes down by one.
	 */
	public static int delete(AppContext app, boolean withFiles) {
		ArchiveInfo info = app.currentArchive;
		if (info == null || info.path == null) {
			return -1;
		}
		// A copy that is already gone from disk does not block removing the record. Only a copy
		// that exists and can't be deleted gives 1, and then the record and the count stay
		// unchanged.
		if (withFiles && FileUtil.exists(info.path) && !FileUtil.deleteFile(info.path)) {
			return 1;
		}
		ArchiveDao dao = new ArchiveDao(app);
		dao.delete(info.path);
		BookmarkCache cache = BookmarkCache.getInstance();
		Integer cnt = cache.countMap.get(info.pkname);
		// The count never drops below 0: a missing count or 0 stays 0, and 3 becomes 2.
		int count = cnt == null || cnt < 1 ? 0 : cnt - 1;
		// The cache and the database get the same new count, so the two agree after the delete.
		cache.countMap.put(info.pkname, count);
		dao.updateCount(info.pkname, count);
		dao.close();
		cache.notifyDataSetChanged();
		// With the path cleared, a second delete of the same info returns -1.
		info.path = null;
		return 0;
	}

	/**
	 * Sums file lengths recursively; listFiles is null for a plain file, which then counts its own
	 * length. A folder with files of 10 and 20 bytes and a subfolder holding one 5-byte file gives
	 * 35.
	 */
	static long size(File file) {
		File[] children = file.listFiles();
		if (children == null) {
			return file.length();
		}
		long size = 0;
		for (File child : children) {
			size += size(child);
		}
		return size;
	}

	/**
	 * Mirrors the tree under from into to: plain files (listFiles null) are copied, and folders
	 * are created with mkdirs and walked. An IOException from any copy reaches save, which then
	 * deletes the copy.
	 */
	static void copyDir(File from, File to) throws IOException {
		File[] children = from.listFiles();
		if (children == null) {
			FileUtil.copyFile(from, to);
			return;
		}
		to.mkdirs();
		for (File child : children) {
			copyDir(child, new File(to, child.getName()));
		}
	}

	/**
	 * Builds the upload zip in memory: every file of src under its path relative to src, then
	 * archive.properties. Files a/b.dat and c.txt give the entries a/b.dat and c.txt and the lines
	 * a/b.dat=a/b.dat and c.txt=c.txt.
	 */
	static byte[] zip(File src) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ZipOutputStream out = new ZipOutputStream(bytes);
		Properties props = new Properties();
		addFiles(out, src, "", props);
		StringWriter text = new StringWriter();
		props.store(text, null);
		// archive.properties is written last because it needs every name that addFiles collected.
		out.putNextEntry(new ZipEntry("archive.properties"));
		out.write(text.toString().getBytes("UTF-8"));
		// close writes the end of the zip (its central directory); taking the bytes before this
		// would give an incomplete zip.
		out.close();
		return bytes.toByteArray();
	}

	private static void addFiles(ZipOutputStream out, File dir, String prefix, Properties props)
			throws IOException {
		// src must be a folder; a missing game data folder throws here, and upload reports that as
		// 1.
		File[] children = dir.listFiles();
		if (children == null) {
			throw new IOException("no folder " + dir);
		}
		for (File child : children) {
			// Paths use "/" on every platform, and folders get no entries of their own, only their
			// files, so an empty folder is left out of the zip.
			String name = prefix + child.getName();
			if (child.isDirectory()) {
				addFiles(out, child, name + "/", props);
			} else {
				out.putNextEntry(new ZipEntry(name));
				InputStream in = new FileInputStream(child);
				try {
					byte[] b = new byte[8192];
					int n;
					while ((n = in.read(b)) > 0) {
						out.write(b, 0, n);
					}
				} finally {
					in.close();
				}
				// Each file maps to its own path, so apply later copies it back to the same place
				// under the game's data.
				props.setProperty(name, name);
			}
		}
	}
}

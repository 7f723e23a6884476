/*
 * File helpers for the storage root, existence checks and folder creation, file names, listing by
 * suffix, copying, unzipping, recursive deletion and reading text. All copying goes through copy,
 * which unzip also uses for each entry. unzip relies on recursive deletion to clear the folder
 * before it starts and after a failure.
 */
package com.jalnorix.player.util;

import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Files of the app, under playhub_helpers in external storage.
 */
public class FileUtil {

	/**
	 * The path is built even when external storage is not mounted, so callers must check that
	 * files really exist.
	 */
	public static String getRootPath() {
		return Environment.getExternalStorageDirectory().getAbsolutePath()
				+ "/playhub_helpers";
	}

	public static boolean exists(String path) {
		return path != null && new File(path).exists();
	}

	public static boolean createDir(String path) {
		File dir = new File(path);
		// True when the folder already exists or was made; false when mkdirs fails or a plain file
		// has that path.
		return dir.isDirectory() || dir.mkdirs();
	}

	/**
	 * The last part of a path or url without its extension: "a/b/save1.zip" gives "save1".
	 */
	public static String getBaseName(String path) {
		if (path == null) {
			return "";
		}
		// lastIndexOf gives -1 when there is no slash, so the substring starts at 0 and the whole
		// path is kept.
		String name = path.substring(path.lastIndexOf('/') + 1);
		int dot = name.lastIndexOf('.');
		// dot > 0 rather than dot >= 0 keeps a name that starts with a dot whole: .nomedia stays
		// .nomedia, and a/b/ gives an empty name.
		return dot > 0 ? name.substring(0, dot) : name;
	}

	/**
	 * The files directly in a folder whose names end with one of the suffixes; an empty list when
	 * the folder can't be read.
	 */
	public static List<File> listFiles(String path, String[] suffixes) {
		List<File> result = new ArrayList<File>();
		File[] files = new File(path).listFiles();
		if (files == null) {
			return result;
		}
		for (File f : files) {
			// Suffixes are compared against the lowercased name, so they must be given in
			// lowercase to match; break keeps a file from being added twice when two suffixes
			// match.
			for (String suffix : suffixes) {
				if (f.isFile() && f.getName().toLowerCase().endsWith(suffix)) {
					result.add(f);
					break;
				}
			}
		}
		return result;
	}

	public static void copyFile(File source, File target) throws IOException {
		// Opening the output stream would truncate a file copied onto itself, so when both are the
		// same canonical file the method returns at once.
		if (source.getCanonicalFile().equals(target.getCanonicalFile())) {
			return;
		}
		File parent = target.getParentFile();
		if (parent != null) {
			// A failed mkdirs is not checked here; opening the output then throws.
			parent.mkdirs();
		}
		InputStream in = new FileInputStream(source);
		try {
			copy(in, target);
		} finally {
			in.close();
		}
	}

	public static void copy(InputStream in, File target) throws IOException {
		OutputStream out = new FileOutputStream(target);
		try {
			byte[] buffer = new byte[8192];
			int n;
			// read returns -1 at the end of the stream; with a nonempty buffer it never returns 0
			// before the end, so > 0 stops at the same point.
			while ((n = in.read(buffer)) > 0) {
				out.write(buffer, 0, n);
			}
		} finally {
			// Only the output is closed here, and the caller owns and closes the input, which lets
			// unzip pass its ZipInputStream entry by entry.
			out.close();
		}
	}

	/**
	 * Unpacks a zip into a folder, in place of what the folder held; false (and no folder) when
	 * the zip can't be read. An entry may not leave the folder.
	 */
	public static boolean unzip(File zip, String folder) {
		// The old folder is removed first, so no file that is missing from the zip stays behind.
		deleteFile(folder);
		try {
			ZipInputStream in = new ZipInputStream(new FileInputStream(zip));
			try {
				ZipEntry entry;
				while ((entry = in.getNextEntry()) != null) {
					// Directory entries are not written because each file's parent folders are
					// made just below, so an empty folder in the zip is not created.
					if (!entry.isDirectory() && !entry.getName().contains("..")) {
						File out = new File(folder, entry.getName());
						out.getParentFile().mkdirs();
						copy(in, out);
					}
				}
			} finally {
				in.close();
			}
			return true;
		} catch (IOException e) {
			deleteFile(folder);
			return false;
		}
	}

	/** Deletes a file, or a folder with all it holds. */
	public static boolean deleteFile(String path) {
		return deleteFile(new File(path));
	}

	private static boolean deleteFile(File file) {
		// listFiles is null for a plain file or a missing path, and the recursion stops there.
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				deleteFile(child);
			}
		}
		// Only the top delete's result is returned. A child that could not be removed leaves the
		// folder nonempty, and then this delete fails as well.
		return file.delete();
	}

	/** The text of a file, or null when it can't be read. */
	public static StringBuilder readFile(String path) {
		StringBuilder sb = new StringBuilder();
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					new FileInputStream(path), "UTF-8"));
			try {
				String line;
				while ((line = reader.readLine()) != null) {
					// Lines are joined with \n and their endings dropped, so a\r\nb\n reads back
					// as a\nb with no trailing newline; an empty file gives an empty builder, not
					// null.
					if (sb.length() > 0) {
						sb.append('\n');
					}
					sb.append(line);
				}
			} finally {
				reader.close();
			}
		} catch (IOException e) {
			// A file that opens but fails partway through also gives null, and what was read is
			// dropped.
			return null;
		}
		return sb;
	}
}

package com.jalnorix.player.jni;

import com.jalnorix.player.util.FileUtil;

import java.io.File;

/**
 * Stands in for the native script engine's binding (a native library not included here):
 * the folder of the script records, and starting a record. The stand-in runs nothing; it keeps
 * the record it was handed as the running script.
 */
public class JniNative {

	/** The engine's resource folder; the script records are in its "records" folder. */
	public static String RESROOT = FileUtil.getRootPath();

	/** The record the engine runs now, or null. */
	public static String runningScript;

	/** Hands a record to the engine; false when the file is not there. */
	public static boolean startScript(String path) {
		if (path == null || !new File(path).isFile()) {
			return false;
		}
		runningScript = path;
		return true;
	}
}

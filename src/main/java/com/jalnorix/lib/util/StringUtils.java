/*
 * Treats null and whitespace-only strings alike as empty, e.g. "  " gives true.
 */
package com.jalnorix.lib.util;

/**
 * String checks of the shared library.
 */
public class StringUtils {

	public static boolean isEmpty(String s) {
		return s == null || s.trim().length() == 0;
	}
}

/*
 * Sends HTTP requests through HttpURLConnection to the server address the settings hold at the
 * moment of the call. Every entry point goes through open, which resolves the url and sets
 * timeouts. get and post read a 2xx body as UTF-8 text through read, and the two download methods
 * stream the body into a file. Network failures come back as null or false rather than as
 * exceptions. Runtime errors, such as a null url, still propagate.
 */
package com.jalnorix.player.net;

import com.jalnorix.player.ui.AppSettings;
import com.jalnorix.player.util.FileUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * The one way the app talks to its server: every request goes to the server address of
 * AppSettings, keeping the path and query of the url it is given.
 */
public class HttpHelper {

	/**
	 * "http://www.appsite.example/api/x?a=1" and "/api/x?a=1" both become the setting's address
	 * followed by "/api/x?a=1".
	 */
	public static String resolve(String url) {
		String server = AppSettings.getInstance().getServerAddress();
		// A trailing slash is dropped so that joining it with a path that starts with "/" never
		// doubles the slash.
		if (server.endsWith("/")) {
			server = server.substring(0, server.length() - 1);
		}
		int schemeEnd = url.indexOf("://");
		if (schemeEnd >= 0) {
			// The kept part starts at the first "/" after the scheme and host. A url with nothing
			// after its host becomes "/", so only the server address and a slash remain.
			int pathStart = url.indexOf('/', schemeEnd + 3);
			url = pathStart < 0 ? "/" : url.substring(pathStart);
		}
		// A relative path without a leading slash, such as "api/x", gets one added, giving the
		// server address followed by "/api/x".
		return server + (url.startsWith("/") ? "" : "/") + url;
	}

	/** The body of a GET as text, or null when the request fails. */
	public static String get(String url) {
		try {
			HttpURLConnection conn = open(url);
			return read(conn);
		} catch (IOException e) {
			return null;
		}
	}

	/** The body of a form POST as text, or null when the request fails. */
	public static String post(String url, Map<String, String> params) {
		try {
			HttpURLConnection conn = open(url);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type",
					"application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			try {
				// The form body is written and its stream closed before read asks for the
				// response.
				out.write(encode(params).getBytes("UTF-8"));
			} finally {
				out.close();
			}
			return read(conn);
		} catch (IOException e) {
			return null;
		}
	}

	/** Saves the body of a GET in a file; false when the request fails. */
	public static boolean download(String url, File dest) {
		try {
			HttpURLConnection conn = open(url);
			// A non-2xx reply returns false before dest is opened, so any existing file at that
			// path is left as it was.
			if (conn.getResponseCode() / 100 != 2) {
				return false;
			}
			InputStream in = conn.getInputStream();
			try {
				FileUtil.copy(in, dest);
			} finally {
				in.close();
			}
			return true;
		} catch (IOException e) {
			// Any I/O failure deletes dest, including one before a single byte was copied. No
			// partial file remains, and a file that was already at that path is removed as well.
			dest.delete();
			return false;
		}
	}

	/** Like download(url, dest), telling the listener the bytes read as they come. */
	public static boolean download(String url, File dest, ProgressListener listener) {
		try {
			HttpURLConnection conn = open(url);
			if (conn.getResponseCode() / 100 != 2) {
				return false;
			}
			// This is -1 when the server sends no length, and that value is passed on as the
			// listener's unknown total.
			long total = conn.getContentLengthLong();
			InputStream in = conn.getInputStream();
			OutputStream out = new FileOutputStream(dest);
			try {
				byte[] b = new byte[8192];
				long done = 0;
				int n;
				while ((n = in.read(b)) > 0) {
					out.write(b, 0, n);
					done += n;
					// Called on this thread after every chunk, with the running count. For
					// example, a 20000-byte body read in full 8192-byte chunks reports 8192, 16384
					// and then 20000, each of 20000.
					listener.onProgress(done, total);
				}
			} finally {
				out.close();
				in.close();
			}
			return true;
		} catch (IOException e) {
			dest.delete();
			return false;
		}
	}

	public static String encode(Map<String, String> params) {
		StringBuilder sb = new StringBuilder();
		try {
			for (Map.Entry<String, String> e : params.entrySet()) {
				if (sb.length() > 0) {
					sb.append('&');
				}
				sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=');
				// A null value is sent as an empty one, so a null nickname becomes "nickname=".
				// Keys and values are URL-encoded, with a space as "+". Pairs follow the map's
				// iteration order.
				sb.append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
			}
		} catch (UnsupportedEncodingException e) {
			// Every Java platform must support UTF-8, so this branch is not expected to run.
			throw new IllegalStateException(e);
		}
		return sb.toString();
	}

	private static HttpURLConnection open(String url) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(resolve(url))
				.openConnection();
		// A connect taking over 10 s, or a read stalled for over 20 s, throws
		// SocketTimeoutException. That is an IOException, which the callers turn into null or
		// false.
		conn.setConnectTimeout(10000);
		conn.setReadTimeout(20000);
		return conn;
	}

	private static String read(HttpURLConnection conn) throws IOException {
		// A non-2xx reply gives null without reading its body, the same result as a failed
		// connection, so callers cannot tell the two apart.
		if (conn.getResponseCode() / 100 != 2) {
			return null;
		}
		InputStream in = conn.getInputStream();
		try {
			ByteArrayOutputStream buffer = new ByteArrayOutputStream();
			byte[] b = new byte[8192];
			int n;
			while ((n = in.read(b)) > 0) {
				buffer.write(b, 0, n);
			}
			// All bytes are collected first and decoded once, so a multibyte character split
			// across two reads still decodes correctly.
			return buffer.toString("UTF-8");
		} finally {
			in.close();
		}
	}
}

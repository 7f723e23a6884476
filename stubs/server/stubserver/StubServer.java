/*
 * Runs a local HttpServer whose one handler asks routeFor for the longest registered prefix of the
 * path, and otherwise serves GET from dataDir. Each JSON file is parsed once into cache, under its
 * path without trailing slashes. The cached trees are the live state that routes change through
 * json and list, so those changes stay in memory only. An array answer goes through select: each
 * param other than page and pagesize must equal the item's field, and keyword matches any string
 * field.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

/**
 * Stands in for the app's portal/forum server (www.appsite.example), which can't be had.
 * GET serves the files under a data folder (JSON lists filtered and paged by the query);
 * areas register {@link Route}s in {@link #registerRoutes()} for posts and live state.
 */
public class StubServer {
	final File dataDir;
	final HttpServer http;
	final Map<String, Route> routes = new HashMap<String, Route>();
	final Map<String, JsonElement> cache = new HashMap<String, JsonElement>();

	StubServer(File dataDir, HttpServer http) {
		this.dataDir = dataDir;
		this.http = http;
	}

	public static StubServer start(File dataDir, int port) throws IOException {
		HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		StubServer server = new StubServer(dataDir, http);
		server.registerRoutes();
		http.createContext("/", new StubHandler(server));
		http.start();
		return server;
	}

	/** The routes of what the app posts and the server keeps. */
	void registerRoutes() {
		route("/api/comment/post", new CommentRoutes());
		route("/api/archive/user/", new ArchiveRoutes());
		route("/api/user/", new UserRoutes());
	}

	public void route(String prefix, Route r) {
		synchronized (routes) {
			routes.put(prefix, r);
		}
	}

	Route routeFor(String path) {
		synchronized (routes) {
			String best = null;
			for (String prefix : routes.keySet()) {
				if (path.startsWith(prefix) && (best == null || prefix.length() > best.length())) {
					best = prefix;
				}
			}
			return best == null ? null : routes.get(best);
		}
	}

	public int port() {
		return http.getAddress().getPort();
	}

	public String address() {
		return "http://127.0.0.1:" + port();
	}

	public void stop() {
		http.stop(0);
	}

	static String key(String path) {
		while (path.endsWith("/") && path.length() > 1) {
			path = path.substring(0, path.length() - 1);
		}
		return path;
	}

	/** The live content of the data file for path (cached; null when there is none). */
	public synchronized JsonElement json(String path) throws IOException {
		String key = key(path);
		JsonElement e = cache.get(key);
		if (e == null) {
			File f = new File(dataDir, key + ".json");
			if (!f.isFile()) {
				return null;
			}
			Reader in = Files.newBufferedReader(f.toPath(), StandardCharsets.UTF_8);
			try {
				e = JsonParser.parseReader(in);
			} finally {
				in.close();
			}
			cache.put(key, e);
		}
		return e;
	}

	/** The live list of the data file for path; a new empty one when there is no file. */
	public synchronized JsonArray list(String path) throws IOException {
		JsonElement e = json(path);
		if (e == null) {
			e = new JsonArray();
			cache.put(key(path), e);
		}
		return e.getAsJsonArray();
	}

	/** GET answer from the JSON data of path, or null when there is none. */
	synchronized String serveJson(String path, Map<String, String> params) throws IOException {
		JsonElement e = json(path);
		if (e == null) {
			return null;
		}
		return (e.isJsonArray() ? select(e.getAsJsonArray(), params) : e).toString();
	}

	/** The raw bytes of the file at path, or null. */
	byte[] file(String path) throws IOException {
		File f = new File(dataDir, path);
		return f.isFile() ? Files.readAllBytes(f.toPath()) : null;
	}

	/** Filters items by the params and, with "page", gives the paged reply object. */
	public static JsonElement select(JsonArray all, Map<String, String> params) {
		JsonArray found = new JsonArray();
		for (JsonElement item : all) {
			if (item.isJsonObject() && matches(item.getAsJsonObject(), params)) {
				found.add(item);
			}
		}
		String page = params.get("page");
		if (page == null) {
			return found;
		}
		int p = Integer.parseInt(page);
		String size = params.get("pagesize");
		int n = size == null ? 10 : Integer.parseInt(size);
		JsonArray slice = new JsonArray();
		// With page=2 and no pagesize (so 10), indices 10 to 19 are copied, and hasMore is true
		// only when more than 20 items matched.
		for (int i = Math.max(0, (p - 1) * n); i < Math.min(found.size(), p * n); i++) {
			slice.add(found.get(i));
		}
		JsonObject reply = new JsonObject();
		reply.addProperty("total", found.size());
		reply.addProperty("page", p);
		reply.addProperty("hasMore", p * n < found.size());
		reply.add("list", slice);
		return reply;
	}

	static boolean matches(JsonObject item, Map<String, String> params) {
		for (Map.Entry<String, String> p : params.entrySet()) {
			String name = p.getKey();
			if (name.equals("page") || name.equals("pagesize")) {
				continue;
			}
			if (name.equals("keyword")) {
				if (!hasText(item, p.getValue())) {
					return false;
				}
				continue;
			}
			JsonElement v = item.get(name);
			if (v == null || v.isJsonNull() || !p.getValue().equals(v.isJsonPrimitive() ? v.getAsString() : v.toString())) {
				return false;
			}
		}
		return true;
	}

	static boolean hasText(JsonObject item, String text) {
		for (Map.Entry<String, JsonElement> f : item.entrySet()) {
			JsonElement v = f.getValue();
			if (v.isJsonPrimitive() && v.getAsJsonPrimitive().isString() && v.getAsString().contains(text)) {
				return true;
			}
		}
		return false;
	}

	public static void main(String[] args) throws Exception {
		File dir = new File(args.length > 0 ? args[0] : "stubs/data");
		int port = args.length > 1 ? Integer.parseInt(args[1]) : 8080;
		StubServer server = start(dir, port);
		System.out.println("stub server at " + server.address() + " serving " + dir);
		Thread.currentThread().join();
	}
}

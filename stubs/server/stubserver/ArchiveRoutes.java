/*
 * Handles the archive posts by editing, under the server's lock, the JSON arrays that server.list
 * returns for the user's archives and the games' archives. Upload ids count up from 10000, and the
 * uploaded bytes stay in a map; a path matching none of the three gives null.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.time.LocalDate;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

/**
 * The archive area's posts under /api/archive/user/: sync (puts an archive of the games' lists in the
 * user's archives, /api/archive/mine, marked updated), upload (keeps an uploaded archive and lists it
 * there) and delete (removes one from there). Uploaded files are kept in memory.
 */
public class ArchiveRoutes implements Route {
	final Map<Integer, byte[]> uploads = new HashMap<Integer, byte[]>();
	int nextId = 10000;

	@Override
	public String handle(StubServer server, String method, String path, Map<String, String> params)
			throws IOException {
		JsonArray mine = server.list("/api/archive/mine");
		JsonArray games = server.list("/api/archive/games");
		synchronized (server) {
			JsonObject reply = new JsonObject();
			if (path.endsWith("/sync")) {
				JsonObject item = find(mine, params.get("id"));
				if (item == null && "1".equals(params.get("create"))) {
					item = copyFromGames(games, params.get("id"));
					if (item != null) {
						mine.add(item);
					}
				}
				if (item != null) {
					item.addProperty("status", -10);
				}
				reply.addProperty("code", item == null ? 1 : 0);
			} else if (path.endsWith("/upload")) {
				byte[] file = Base64.getDecoder().decode(params.get("file"));
				JsonObject item = new JsonObject();
				int id = nextId++;
				uploads.put(id, file);
				item.addProperty("id", id);
				for (String name : new String[] { "name", "descript", "author", "pkgname" }) {
					item.addProperty(name, params.get(name));
				}
				item.addProperty("time", LocalDate.now().toString());
				item.addProperty("url", "/api/archive/user/file/" + id + ".zip");
				item.addProperty("status", -10);
				item.addProperty("more", 0);
				for (JsonElement g : games) {
					if (g.getAsJsonObject().get("pkgname").getAsString().equals(params.get("pkgname"))) {
						item.add("gamename", g.getAsJsonObject().get("name"));
						item.add("icon", g.getAsJsonObject().get("icon"));
					}
				}
				mine.add(item);
				reply.addProperty("code", 0);
				reply.add("archive", item);
			} else if (path.endsWith("/delete")) {
				JsonObject item = find(mine, params.get("id"));
				mine.remove(item);
				reply.addProperty("code", item == null ? 1 : 0);
			} else {
				return null;
			}
			return reply.toString();
		}
	}

	static JsonObject find(JsonArray list, String id) {
		for (JsonElement e : list) {
			if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	static JsonObject copyFromGames(JsonArray games, String id) {
		for (JsonElement g : games) {
			for (int more = 0; more < 2; more++) {
				JsonElement list = g.getAsJsonObject().get(more == 0 ? "archives" : "archives_more");
				JsonObject item = list == null ? null : find(list.getAsJsonArray(), id);
				if (item != null) {
					item = item.deepCopy();
					item.addProperty("more", more);
					return item;
				}
			}
		}
		return null;
	}
}

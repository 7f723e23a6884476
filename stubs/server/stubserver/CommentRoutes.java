package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.Map;

/**
 * Plugin comments: POST /api/comment/post (toolid, content, and the poster's nickname and avatar;
 * without them a guest) stores the comment at the top of /api/comment/list and returns it.
 */
class CommentRoutes implements Route {

	@Override
	public String handle(StubServer server, String method, String path, Map<String, String> params)
			throws IOException {
		String toolid = params.get("toolid");
		if (!"POST".equals(method) || toolid == null || params.get("content") == null) {
			return null;
		}
		JsonArray list = server.list("/api/comment/list");
		synchronized (server) {
			int id = 0;
			for (JsonElement e : list) {
				id = Math.max(id, e.getAsJsonObject().get("Id").getAsInt());
			}
			JsonObject user = new JsonObject();
			String nickname = params.get("nickname");
			user.addProperty("Nickname", nickname == null || nickname.isEmpty() ? "游客" : nickname);
			user.addProperty("Avatar", params.get("avatar") == null ? "" : params.get("avatar"));
			JsonObject comment = new JsonObject();
			comment.addProperty("Id", id + 1);
			comment.addProperty("toolid", Integer.parseInt(toolid));
			comment.addProperty("Content", params.get("content"));
			comment.add("User", user);
			list.asList().add(0, comment);
			return comment.toString();
		}
	}
}

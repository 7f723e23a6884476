package stubserver;

import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

// TEMP(issue 9): owner issue 8 (its UserRoutes)
/**
 * POST /api/user/login (Nickname): a session for any nickname. POST /api/user/checkin
 * (AccessKey): checks the user in once; ResultCode 0 done, 1 done before or no user.
 */
class CheckinRoutes implements Route {
	final Set<String> checkedIn = new HashSet<String>();

	@Override
	public String handle(StubServer server, String method, String path, Map<String, String> params) {
		JsonObject reply = new JsonObject();
		String key = params.get("AccessKey");
		if (path.endsWith("/login")) {
			reply.addProperty("ResultCode", 0);
			reply.addProperty("UserId", 1);
			reply.addProperty("Nickname", params.get("Nickname"));
			reply.addProperty("AccessKey", "key-" + params.get("Nickname"));
			reply.add("Profile", new JsonObject());
		} else if (!path.endsWith("/checkin")) {
			return null;
		} else if (key == null || !checkedIn.add(key)) {
			reply.addProperty("ResultCode", 1);
			reply.addProperty("ResultDescripts", key == null ? "请先登录" : "今天已经签到过了");
		} else {
			reply.addProperty("ResultCode", 0);
		}
		return reply.toString();
	}
}

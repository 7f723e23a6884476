package stubserver;

import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

// TEMP(issue 9): owner issue 8 (its UserRoutes does check-ins)
/** POST /api/user/checkin (accesskey): checks the user in once; ResultCode 0 done, 1 done before, 2 no user. */
class CheckinRoutes implements Route {
	final Set<String> checkedIn = new HashSet<String>();

	@Override
	public String handle(StubServer server, String method, String path, Map<String, String> params) {
		String key = params.get("accesskey");
		JsonObject reply = new JsonObject();
		if (key == null || key.isEmpty()) {
			reply.addProperty("ResultCode", 2);
			reply.addProperty("Message", "请先登录");
		} else if (!checkedIn.add(key)) {
			reply.addProperty("ResultCode", 1);
			reply.addProperty("Message", "今天已经签到过了");
		} else {
			reply.addProperty("ResultCode", 0);
			reply.addProperty("Message", "签到成功");
		}
		return reply.toString();
	}
}

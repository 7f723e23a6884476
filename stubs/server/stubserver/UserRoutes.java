/*
 * Answers /api/user/ paths from the in-memory accounts list. Login, register and openlogin need no
 * key and return the user with a new random AccessKey held in sessions. Every other action looks
 * up that key; with no session it answers code 1 for known actions and null (so 404) otherwise.
 * Register and openlogin call create, which assigns the highest UserId plus one and adds a welcome
 * system message. Listing system or private messages returns copies first and only then marks the
 * caller's received messages Read, so the reply still shows their earlier state.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stands in for the forum server's accounts (/api/user/): login, register and third-party
 * login open sessions (access keys); info, check-in (10 points once a day), logout, profile,
 * system messages (read on listing) and private messages need one. All is kept in memory,
 * starting from api/user/accounts, system and letters.
 */
public class UserRoutes implements Route {

	final Map<String, JsonObject> sessions = new HashMap<String, JsonObject>();

	@Override
	public synchronized String handle(StubServer server, String method, String path, Map<String, String> p)
			throws IOException {
		JsonArray accounts = server.list("/api/user/accounts");
		String what = path.substring("/api/user/".length());
		String nickname = p.get("Nickname");
		if (what.equals("login")) {
			JsonObject a = find(accounts, "Nickname", nickname);
			if (a == null) {
				return reply(1, "用户不存在").toString();
			}
			if (!a.get("Password").getAsString().equals(p.get("Password"))) {
				return reply(2, "密码错误").toString();
			}
			return user(server, a, open(a));
		}
		if (what.equals("register") || what.equals("openlogin")) {
			JsonObject a;
			if (what.equals("register")) {
				if (empty(nickname) || empty(p.get("Password"))) {
					return reply(1, "请填写昵称和密码").toString();
				}
				if (find(accounts, "Nickname", nickname) != null) {
					return reply(1, "该昵称已被注册").toString();
				}
				a = create(server, accounts, nickname);
				a.addProperty("Password", p.get("Password"));
			} else {
				String channel = p.get("Channel");
				String channelId = p.get("ChannelId");
				if (empty(channel) || empty(channelId) || empty(p.get("Token1"))) {
					return reply(1, "第三方授权无效").toString();
				}
				a = find(accounts, "OpenId", channel + ":" + channelId);
				if (a == null) {
					a = create(server, accounts, empty(nickname) ? channel + "用户" + channelId : nickname);
					a.addProperty("OpenId", channel + ":" + channelId);
					a.addProperty("Gender", p.containsKey("Gender") ? Integer.parseInt(p.get("Gender")) : 1);
					a.addProperty("Avatar", p.containsKey("Avatar") ? p.get("Avatar") : "");
				}
			}
			return user(server, a, open(a));
		}
		String key = p.get("AccessKey");
		JsonObject me = key == null ? null : sessions.get(key);
		if (me == null) {
			return what.matches("info|checkin|logout|profile|system|messages|send") ? reply(1, "请先登录").toString() : null;
		}
		String today = LocalDate.now().toString();
		if (what.equals("info")) {
			return user(server, me, key);
		} else if (what.equals("checkin")) {
			if (me.has("CheckinDate") && today.equals(me.get("CheckinDate").getAsString())) {
				return reply(1, "今天已经签到过了").toString();
			}
			me.addProperty("Point", me.get("Point").getAsInt() + 10);
			me.addProperty("CheckinDate", today);
			return user(server, me, key);
		} else if (what.equals("logout")) {
			sessions.remove(key);
			return reply(0, "已退出").toString();
		} else if (what.equals("profile")) {
			JsonObject other = find(accounts, "Nickname", nickname);
			if (empty(nickname) || (other != null && other != me)) {
				return reply(1, empty(nickname) ? "请输入昵称" : "该昵称已被注册").toString();
			}
			me.addProperty("Nickname", nickname);
			me.addProperty("Gender", Integer.parseInt(p.get("Gender")));
			me.addProperty("Signature", p.get("Signature"));
			return user(server, me, key);
		}
		int myId = me.get("UserId").getAsInt();
		JsonArray letters = server.list("/api/user/letters");
		if (what.equals("send")) {
			JsonObject to = find(accounts, "UserId", p.get("ToUserId"));
			if (to == null || empty(p.get("Content"))) {
				return reply(1, to == null ? "用户不存在" : "请输入内容").toString();
			}
			JsonObject m = new JsonObject();
			m.addProperty("MessageId", 1000 + letters.size());
			m.addProperty("FromUserId", myId);
			m.addProperty("FromNickname", me.get("Nickname").getAsString());
			m.addProperty("ToUserId", to.get("UserId").getAsInt());
			m.addProperty("Content", p.get("Content"));
			m.addProperty("Read", false);
			letters.add(m);
			return reply(0, "发送成功").toString();
		}
		JsonArray found = new JsonArray();
		boolean system = what.equals("system");
		if (!system && !what.equals("messages")) {
			return null;
		}
		int with = system ? 0 : Integer.parseInt(p.getOrDefault("ToUserId", "0"));
		for (JsonElement e : system ? server.list("/api/user/system") : letters) {
			JsonObject m = e.getAsJsonObject();
			int from = system ? 0 : m.get("FromUserId").getAsInt();
			int to = m.get(system ? "UserId" : "ToUserId").getAsInt();
			boolean mine = with == 0 ? to == myId
					: (from == myId && to == with) || (from == with && to == myId);
			if (mine) {
				found.add(m.deepCopy());
				if (to == myId) {
					m.addProperty("Read", true);
				}
			}
		}
		JsonObject r = reply(0, "");
		r.add("list", found);
		return r.toString();
	}

	String open(JsonObject account) {
		String key = UUID.randomUUID().toString().replace("-", "");
		sessions.put(key, account);
		return key;
	}

	static JsonObject create(StubServer server, JsonArray accounts, String nickname) throws IOException {
		int id = 0;
		for (JsonElement e : accounts) {
			id = Math.max(id, e.getAsJsonObject().get("UserId").getAsInt());
		}
		JsonObject a = new JsonObject();
		a.addProperty("UserId", id + 1);
		a.addProperty("Nickname", nickname);
		a.addProperty("Gender", 1);
		a.addProperty("Avatar", "");
		a.addProperty("Signature", "");
		a.addProperty("Point", 0);
		a.addProperty("Gold", 0);
		accounts.add(a);
		JsonObject welcome = new JsonObject();
		JsonArray system = server.list("/api/user/system");
		welcome.addProperty("MessageId", 100 + system.size());
		welcome.addProperty("UserId", id + 1);
		welcome.addProperty("Title", "欢迎");
		welcome.addProperty("Content", "欢迎加入游戏助手社区");
		welcome.addProperty("Read", false);
		system.add(welcome);
		return a;
	}

	/** The user as both the forum and the player side read it. */
	static String user(StubServer server, JsonObject a, String key) throws IOException {
		int unread = 0;
		for (JsonElement e : server.list("/api/user/system")) {
			JsonObject m = e.getAsJsonObject();
			if (m.get("UserId").getAsInt() == a.get("UserId").getAsInt() && !m.get("Read").getAsBoolean()) {
				unread++;
			}
		}
		int point = a.get("Point").getAsInt();
		JsonObject profile = new JsonObject();
		for (String f : new String[] { "Nickname", "Gender", "Avatar", "Signature" }) {
			profile.add(f, a.get(f));
		}
		// Level rises by one every 100 points, so 250 points gives Level 3.
		profile.addProperty("Level", 1 + point / 100);
		profile.addProperty("Point", String.valueOf(point));
		profile.addProperty("HasCheckin", a.has("CheckinDate")
				&& LocalDate.now().toString().equals(a.get("CheckinDate").getAsString()));
		profile.addProperty("UnreadCount", unread);
		profile.addProperty("MessageUrl", "/forum/messages");
		JsonObject r = reply(0, "");
		r.add("UserId", a.get("UserId"));
		r.add("Nickname", a.get("Nickname"));
		r.addProperty("AccessKey", key);
		r.add("Gold", a.get("Gold"));
		r.addProperty("Point", point);
		r.add("Profile", profile);
		return r.toString();
	}

	static JsonObject reply(int code, String text) {
		JsonObject r = new JsonObject();
		r.addProperty("ResultCode", code);
		r.addProperty("ResultDescripts", text);
		return r;
	}

	static JsonObject find(JsonArray all, String field, String value) {
		for (JsonElement e : all) {
			JsonElement v = e.getAsJsonObject().get(field);
			if (v != null && value != null && value.equals(v.getAsString())) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	static boolean empty(String s) {
		return s == null || s.trim().isEmpty();
	}
}

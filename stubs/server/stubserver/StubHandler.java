/*
 * Turns each exchange into a call on StubServer. Query parameters and, for POST, form-body
 * parameters go into one map, and a body key overwrites the same query key. A matching Route
 * answers first; otherwise GET tries JSON data, then raw files. A RuntimeException becomes a 500
 * reply.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/** Reads a request's params and passes it to the server; writes the answer. */
class StubHandler implements HttpHandler {
	final StubServer owner;

	StubHandler(StubServer owner) {
		this.owner = owner;
	}

	@Override
	public void handle(HttpExchange ex) throws IOException {
		try {
			String method = ex.getRequestMethod();
			Map<String, String> params = new HashMap<String, String>();
			parse(ex.getRequestURI().getRawQuery(), params);
			if ("POST".equals(method)) {
				parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
			}
			String path = ex.getRequestURI().getPath();
			Route route = owner.routeFor(path);
			if (route != null) {
				String body = route.handle(owner, method, path, params);
				send(ex, body == null ? 404 : 200, "application/json; charset=utf-8", body);
			} else if ("GET".equals(method)) {
				String body = owner.serveJson(path, params);
				byte[] raw = body == null ? owner.file(path) : null;
				if (body != null) {
					send(ex, 200, "application/json; charset=utf-8", body);
				} else if (raw != null) {
					reply(ex, 200, "application/octet-stream", raw);
				} else {
					send(ex, 404, "text/plain; charset=utf-8", "not found");
				}
			} else {
				send(ex, 404, "text/plain; charset=utf-8", "not found");
			}
		} catch (RuntimeException e) {
			send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e));
		} finally {
			ex.close();
		}
	}

	static void parse(String s, Map<String, String> into) {
		if (s == null || s.isEmpty()) {
			return;
		}
		for (String pair : s.split("&")) {
			int eq = pair.indexOf('=');
			String k = eq < 0 ? pair : pair.substring(0, eq);
			String v = eq < 0 ? "" : pair.substring(eq + 1);
			into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
		}
	}

	static void send(HttpExchange ex, int code, String type, String body) throws IOException {
		reply(ex, code, type, body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8));
	}

	static void reply(HttpExchange ex, int code, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
		OutputStream out = ex.getResponseBody();
		out.write(body);
		out.close();
	}
}

package stubserver;

import java.io.IOException;
import java.util.Map;

/** One area's requests on the stand-in server; returns the JSON body, or null for 404. */
public interface Route {
	String handle(StubServer server, String method, String path, Map<String, String> params) throws IOException;
}

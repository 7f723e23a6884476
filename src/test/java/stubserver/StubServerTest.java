/*
 * Starts StubServer on the stubs/data folder before each test and stops it after, then fetches its
 * JSON over HTTP to check how the sample list is paged and filtered.
 */
package stubserver;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class StubServerTest {
	StubServer server;

	@Before
	public void setUp() throws Exception {
		// The folder is a relative path, resolved against the working directory, so the tests must
		// run where stubs/data exists.
		server = StubServer.start(new File("stubs/data"), 0);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	String get(String path) throws Exception {
		InputStream in = new URL(server.address() + path).openStream();
		try {
			// The stream is read whole and decoded as UTF-8; the finally block closes it even when
			// reading fails.
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		} finally {
			in.close();
		}
	}

	@Test
	public void pagesList() throws Exception {
		// Five items at three per page: page 1 holds three items and reports hasMore true.
		JsonObject p1 = JsonParser.parseString(get("/api/sample/list?page=1&pagesize=3")).getAsJsonObject();
		assertEquals(5, p1.get("total").getAsInt());
		assertEquals(true, p1.get("hasMore").getAsBoolean());
		assertEquals(3, p1.getAsJsonArray("list").size());
		// Page 2 holds the remaining two, starting at id 4, and hasMore is false.
		JsonObject p2 = JsonParser.parseString(get("/api/sample/list?page=2&pagesize=3")).getAsJsonObject();
		assertEquals(false, p2.get("hasMore").getAsBoolean());
		assertEquals(2, p2.getAsJsonArray("list").size());
		assertEquals(4, p2.getAsJsonArray("list").get(0).getAsJsonObject().get("id").getAsInt());
	}

	@Test
	public void filtersByField() throws Exception {
		// Without paging parameters the reply is a bare JSON array, not the paged object, and it
		// holds the two news items.
		assertEquals(2, JsonParser.parseString(get("/api/sample/list?type=news")).getAsJsonArray().size());
	}
}

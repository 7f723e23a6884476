/*
 * Tests PageHandBookActivity on a copy of the handbook stub files in a temporary folder, passed in
 * as the "DataPacketUrl" extra. The activity first loads index.html. Its WebViewClient intercepts
 * list.html and writes ListDefault.html, fills it with the channel's articles from the server and
 * loads it. Any other page loads directly and deletes the generated list, and destroying the
 * activity deletes it too.
 */
package com.jalnorix.player.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebViewClient;

import com.jalnorix.player.util.FileUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class PageHandBookActivityTest extends StandInTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void aChannelWithAUrlListsItsArticlesAndOneWithoutShowsItsPage() throws Exception {
		String root = folder.getRoot().getPath();
		// Copies the files into a temporary folder because the activity writes and deletes files
		// in its root.
		for (File f : new File("stubs/data/handbook").listFiles()) {
			FileUtil.copyFile(f, new File(root, f.getName()));
		}
		ActivityController<PageHandBookActivity> controller = Robolectric.buildActivity(
				PageHandBookActivity.class, new Intent().putExtra("DataPacketUrl", root)).setup();
		PageHandBookActivity activity = controller.get();
		idle();
		assertEquals("file://" + root + "/index.html", shadowOf(activity.webView).getLastLoadedUrl());
		WebViewClient client = shadowOf(activity.webView).getWebViewClient();

		// Opening list.html is intercepted. The article list is written into ListDefault.html
		// right after the news_data_list marker and before the closing body tag.
		assertTrue(client.shouldOverrideUrlLoading(activity.webView, "file://" + root + "/list.html"));
		idle();
		File list = new File(root, "ListDefault.html");
		assertEquals("file://" + list, shadowOf(activity.webView).getLastLoadedUrl());
		String html = FileUtil.readFile(list.getPath()).toString();
		assertTrue(html.matches("(?s).*<h3>新手攻略</h3>\\s*<!-- news_data_list --><ul id=\"news-ul\">"
				+ "<li><a href=\"http://www.appsite.example/gl/1.html\">新手入门</a></li>"
				+ "<li><a href=\"http://www.appsite.example/gl/3.html\">僵尸图鉴</a></li></ul>\\s*</body>.*"));

		// A page without a list loads as it is and removes the generated ListDefault.html.
		assertTrue(client.shouldOverrideUrlLoading(activity.webView, "file://" + root + "/about.html"));
		assertEquals("file://" + root + "/about.html", shadowOf(activity.webView).getLastLoadedUrl());
		assertFalse(list.exists());

		client.shouldOverrideUrlLoading(activity.webView, "file://" + root + "/list.html");
		idle();
		assertTrue(list.exists());
		// Destroying the activity deletes the list regenerated just before.
		controller.destroy();
		assertFalse(list.exists());
	}
}

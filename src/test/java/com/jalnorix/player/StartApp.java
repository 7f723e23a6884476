/*
 * Renders HomeActivity against the StubServer and saves its first screen as a PNG. After setup it
 * polls the main looper until AppContext has an appConfig. It then lays out the decor view at the
 * configured 360x640dp xhdpi size, draws it into a bitmap and writes it under target/screenshot.
 * The server is stopped in a finally block, so a failed render does not leave it running.
 */
package com.jalnorix.player;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.jalnorix.player.ui.AppContext;
import com.jalnorix.player.ui.AppSettings;
import com.jalnorix.player.ui.base.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.StubServer;

/**
 * The start command (README): starts the server stand-in on stubs/data, runs the launcher
 * HomeActivity and writes a screenshot of its first screen once the home data has loaded. Not a
 * test: surefire's default includes leave it out; run it with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

	@Test
	public void start() throws Exception {
		StubServer server = StubServer.start(new File("stubs/data"), 0);
		try {
			AppSettings.getInstance().setServerAddress(server.address());
			HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
			// Up to 200 polls 50 ms apart, about 10 s in all. If appConfig never arrives, the loop
			// simply ends and the screenshot shows whatever has loaded.
			for (int i = 0; i < 200 && AppContext.getInstance().appConfig == null; i++) {
				Shadows.shadowOf(Looper.getMainLooper()).idle();
				Thread.sleep(50);
			}
			// A final idle runs main-looper work posted after the last poll, before the view is
			// measured.
			Shadows.shadowOf(Looper.getMainLooper()).idle();
			// xhdpi is density 2, so the 360x640dp qualifiers give a 720x1280 pixel bitmap.
			int width = activity.getResources().getDisplayMetrics().widthPixels;
			int height = activity.getResources().getDisplayMetrics().heightPixels;
			View root = activity.getWindow().getDecorView();
			// Measuring with EXACTLY specs and laying out at the origin fixes the decor view to
			// the full display size before it is drawn.
			root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
			root.layout(0, 0, width, height);
			Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			root.draw(new Canvas(bitmap));
			// The path is relative to the working directory, and mkdirs creates target/screenshot
			// if it does not exist.
			File out = new File("target/screenshot/home.png");
			out.getParentFile().mkdirs();
			FileOutputStream stream = new FileOutputStream(out);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
			stream.close();
			System.out.println("Screenshot of the first screen: " + out.getAbsolutePath());
		} finally {
			server.stop();
		}
	}
}

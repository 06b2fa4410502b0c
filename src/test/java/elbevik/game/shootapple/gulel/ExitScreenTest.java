/*
 * Runs the exit screen under Robolectric and checks each button by the activity or intent it
 * starts. EXIT_URL points either at a closed local port or at a local HttpServer that serves a
 * link list and an image. With the closed port the download fails at once and the offline image
 * stays. Each start waits for the loader thread before any taps.
 */
package elbevik.game.shootapple.gulel;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import common.Constants;
import common.M;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExitScreenTest {

	/** Starts the exit screen with nothing listening at EXIT_URL. */
	private static Start offline() throws Exception {
		int port;
		// Binding port 0 picks a free port. Closing the socket leaves nothing listening there, so
		// a connection is refused at once instead of waiting out the timeout.
		try (ServerSocket s = new ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"))) {
			port = s.getLocalPort();
		}
		return start("http://127.0.0.1:" + port + "/e.txt");
	}

	private static Start start(String url) throws Exception {
		Constants.EXIT_URL = url;
		Constants.link.clear();
		Start s = Robolectric.buildActivity(Start.class).setup().get();
		// Waits up to 10 s for the download to finish or fail, so that bitmap is settled before
		// the taps.
		s.mExitLoadImage.thread.join(10000);
		assertEquals(4, M.GameScreen);
		return s;
	}

	/** Touches the world point (x, y) as a device would. */
	private static void tap(Start s, float x, float y) {
		// Maps -1..1 to pixels and flips y, because screen y grows downward. On an 800 by 480
		// screen, (0, -0.8) becomes (400, 432).
		float px = (x + 1) / 2 * M.ScreenWidth, py = (1 - (y + 1) / 2) * M.ScreenHieght;
		long t = SystemClock.uptimeMillis();
		s.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, px, py, 0));
		s.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, px, py, 0));
	}

	private static Intent next(Start s) {
		return shadowOf(s).getNextStartedActivity();
	}

	@Test
	public void exitFinishes() throws Exception {
		Start s = offline();
		// The bottom row holds exit, play and rate at x -0.65, 0 and 0.65.
		tap(s, -0.65f, -0.8f);
		assertTrue(s.isFinishing());
		assertNull(next(s));
	}

	@Test
	public void playStartsGameAndFinishes() throws Exception {
		Start s = offline();
		tap(s, 0, -0.8f);
		assertEquals(DahiHandi.class.getName(), next(s).getComponent().getClassName());
		assertTrue(s.isFinishing());
	}

	@Test
	public void rateOpensStore() throws Exception {
		Start s = offline();
		tap(s, 0.65f, -0.8f);
		Intent i = next(s);
		assertEquals(Intent.ACTION_VIEW, i.getAction());
		assertEquals(Uri.parse("market://details?id=elbevik.game.shootapple.gulel"), i.getData());
		assertFalse(s.isFinishing());
	}

	@Test
	public void centreWithoutExitImageOpensOfflineLink() throws Exception {
		Start s = offline();
		assertNull(s.mExitLoadImage.bitmap);
		tap(s, 0, 0);
		Intent i = next(s);
		assertEquals(Intent.ACTION_VIEW, i.getAction());
		assertEquals(Uri.parse(Constants.OFFLINE_EXIT_LINK), i.getData());
	}

	@Test
	public void centreWithExitImageOpensSecondLink() throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		String base = "http://127.0.0.1:" + server.getAddress().getPort();
		// Line one is the image link that ExitLoadImage loads, and line two is the page the centre
		// opens.
		serve(server, "/e.txt", (base + "/img.png\nhttps://example.test/page\n").getBytes("UTF-8"));
		// Serves the bundled offline image, so the download decodes to a real bitmap.
		serve(server, "/img.png", Files.readAllBytes(Paths.get("src/main/assets/exit/offline.png")));
		server.start();
		try {
			Start s = start(base + "/e.txt");
			assertNotNull(s.mExitLoadImage.bitmap);
			tap(s, 0, 0);
			Intent i = next(s);
			assertEquals(Intent.ACTION_VIEW, i.getAction());
			assertEquals(Uri.parse("https://example.test/page"), i.getData());
		} finally {
			server.stop(0);
		}
	}

	private static void serve(HttpServer server, String path, byte[] body) {
		server.createContext(path, ex -> {
			// The length is sent first, and closing the body stream ends the exchange.
			ex.sendResponseHeaders(200, body.length);
			try (OutputStream o = ex.getResponseBody()) {
				o.write(body);
			}
		});
	}

	@Test
	public void policyLinkOpensPolicyText() {
		Constants.isFirstAD = false;
		PolicyMain main = Robolectric.buildActivity(PolicyMain.class).setup().get();
		// Clicks txtLostpassword on PolicyMain, then launches the intent it started to check the
		// text PolicyActivity shows.
		main.findViewById(R.id.txtLostpassword).performClick();
		Intent i = shadowOf(main).getNextStartedActivity();
		assertEquals(PolicyActivity.class.getName(), i.getComponent().getClassName());
		PolicyActivity p = Robolectric.buildActivity(PolicyActivity.class, i).setup().get();
		TextView text = p.findViewById(R.id.txtPolicy);
		assertEquals(p.getString(R.string.policy_text), text.getText().toString());
	}
}

package elbevik.game.shootapple.gulel;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import common.Constants;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Reads the links at Constants.EXIT_URL, one a line, into Constants.link, then loads the image at
 * the first link. Line two is the page the image opens. On any failure bitmap stays null.
 */
public class ExitLoadImage {

	private static final String TAG = "ExitLoadImage";
	private static final int TIMEOUT = 5000;

	// Set last, after Constants.link is filled, and read from other threads.
	public volatile Bitmap bitmap = null;
	Thread thread;

	public void start() {
		thread = new Thread(new Runnable() {
			public void run() {
				load();
			}
		});
		thread.start();
	}

	void load() {
		try {
			Constants.link.clear();
			HttpURLConnection con = open(Constants.EXIT_URL);
			try {
				BufferedReader in = new BufferedReader(new InputStreamReader(con.getInputStream(), "UTF-8"));
				String line;
				while ((line = in.readLine()) != null) {
					line = line.trim();
					if (line.length() > 0) {
						Constants.link.add(line);
					}
				}
				in.close();
			} finally {
				con.disconnect();
			}
			if (Constants.link.size() < 2) {
				Log.w(TAG, "too few links: " + Constants.link.size());
				return;
			}
			con = open(Constants.link.get(0));
			Bitmap image;
			try {
				InputStream is = con.getInputStream();
				image = BitmapFactory.decodeStream(is);
				is.close();
			} finally {
				con.disconnect();
			}
			if (image == null) {
				Log.w(TAG, "image did not decode: " + Constants.link.get(0));
				return;
			}
			bitmap = image;
		} catch (Exception e) {
			Log.w(TAG, "exit image not loaded", e);
		}
	}

	private HttpURLConnection open(String url) throws Exception {
		HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
		con.setConnectTimeout(TIMEOUT);
		con.setReadTimeout(TIMEOUT);
		return con;
	}
}

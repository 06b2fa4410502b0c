package elbevik.game.shootapple.gulel;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.time.Duration;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.robolectric.Robolectric;

import common.Constants;

/** Drives DahiHandi as a player would: its own update loop on the main looper, touches on its view. */
final class GameDriver {

	final DahiHandi game;

	GameDriver() {
		Constants.levelId = 1;
		game = Robolectric.buildActivity(DahiHandi.class).setup().get();
	}

	/** Starts the game and waits out the loading scene. */
	static GameDriver atMenu() {
		GameDriver driver = new GameDriver();
		driver.idle(2.1);
		return driver;
	}

	void idle(double seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	Scene scene() {
		return game.getEngine().getScene();
	}

	int sceneId() {
		return Integer.parseInt(scene().getUserData().toString());
	}

	/** The first child of the current scene whose user data is the given tag. */
	Entity child(String tag) {
		Scene scene = scene();
		for (int i = 0; i < scene.getChildCount(); i++) {
			if (tag.equals(String.valueOf(scene.getChildByIndex(i).getUserData()))) {
				return scene.getChildByIndex(i);
			}
		}
		throw new AssertionError("no child " + tag);
	}

	View view() {
		return ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
	}

	/** Touches the view where the camera shows the scene point (x, y). */
	void touch(int action, float x, float y) {
		Camera camera = game.getEngine().getCamera();
		View view = view();
		float px = (x - camera.getXMin()) / camera.getWidth() * view.getWidth();
		float py = (y - camera.getYMin()) / camera.getHeight() * view.getHeight();
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, px, py, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		idle(0.05);
	}

	/** Taps the middle of a tagged child of the current scene. */
	void tap(String tag) {
		Sprite sprite = (Sprite) child(tag);
		tap(sprite.getX() + sprite.getWidth() / 2, sprite.getY() + sprite.getHeight() / 2);
	}
}

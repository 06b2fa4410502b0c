/*
 * Stand-in for AndEngine's Engine (AndEngine is not served here). The update loop ticks on the
 * main looper, a Handler re-posting itself, instead of an update thread; touches on the view
 * become scene touches through the camera. Nothing is rendered.
 */
package org.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import org.andengine.audio.music.MusicManager;
import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Engine implements View.OnTouchListener {

	/**
	 * Delay between ticks. AndEngine's plain Engine runs its update loop without a fixed delay;
	 * this stub waits 16 ms unless a subclass changes it.
	 */
	protected long mTickMilliseconds = 16;

	private final Camera mCamera;
	private Scene mScene;
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private final ArrayList<Runnable> mUpdateThreadRunnables = new ArrayList<Runnable>();
	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();
	private final MusicManager mMusicManager = new MusicManager();
	private final SoundManager mSoundManager = new SoundManager();
	private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();

	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private boolean mRunning;
	private long mLastTick;
	private final Runnable mTick = new Runnable() {
		@Override
		public void run() {
			final long now = SystemClock.uptimeMillis();
			final long elapsed = now - Engine.this.mLastTick;
			Engine.this.mLastTick = now;
			Engine.this.mHandler.postDelayed(this, Engine.this.mTickMilliseconds);
			Engine.this.onUpdate(elapsed * 1000000L);
		}
	};

	public Engine(final EngineOptions pEngineOptions) {
		this.mCamera = pEngineOptions.getCamera();
	}

	public void start() {
		if (!this.mRunning) {
			this.mRunning = true;
			this.mLastTick = SystemClock.uptimeMillis();
			this.mHandler.postDelayed(this.mTick, this.mTickMilliseconds);
		}
	}

	public void stop() {
		this.mRunning = false;
		this.mHandler.removeCallbacks(this.mTick);
	}

	public Camera getCamera() {
		return this.mCamera;
	}

	public Scene getScene() {
		return this.mScene;
	}

	public void setScene(final Scene pScene) {
		this.mScene = pScene;
	}

	public TextureManager getTextureManager() {
		return this.mTextureManager;
	}

	public FontManager getFontManager() {
		return this.mFontManager;
	}

	public MusicManager getMusicManager() {
		return this.mMusicManager;
	}

	public SoundManager getSoundManager() {
		return this.mSoundManager;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return this.mVertexBufferObjectManager;
	}

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		this.mUpdateHandlers.add(pUpdateHandler);
	}

	public void runOnUpdateThread(final Runnable pRunnable) {
		this.mUpdateThreadRunnables.add(pRunnable);
	}

	/** One frame: queued runnables, engine handlers, the camera (and its HUD), then the scene. */
	public void onUpdate(final long pNanosecondsElapsed) {
		final float secondsElapsed = pNanosecondsElapsed / 1000000000f;
		final ArrayList<Runnable> runnables = new ArrayList<Runnable>(this.mUpdateThreadRunnables);
		this.mUpdateThreadRunnables.clear();
		for (final Runnable runnable : runnables) {
			runnable.run();
		}
		for (final IUpdateHandler updateHandler : new ArrayList<IUpdateHandler>(this.mUpdateHandlers)) {
			updateHandler.onUpdate(secondsElapsed);
		}
		this.mCamera.onUpdate(secondsElapsed);
		if (this.mScene != null) {
			this.mScene.onUpdate(secondsElapsed);
		}
	}

	/** View pixels become camera coordinates: the HUD gets the unzoomed view first, then the scene. */
	@Override
	public boolean onTouch(final View pView, final MotionEvent pMotionEvent) {
		// Touches reach the HUD and scene, and true is returned, even while the engine is stopped.
		// AndEngine's Engine returns false and handles nothing when it is not running.
		final int index = pMotionEvent.getActionIndex();
		final int action;
		switch (pMotionEvent.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_POINTER_DOWN:
			action = TouchEvent.ACTION_DOWN;
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
			action = TouchEvent.ACTION_UP;
			break;
		case MotionEvent.ACTION_MOVE:
			action = TouchEvent.ACTION_MOVE;
			break;
		default:
			action = TouchEvent.ACTION_CANCEL;
		}
		final int pointerID = pMotionEvent.getPointerId(index);
		final float fractionX = pMotionEvent.getX(index) / pView.getWidth();
		final float fractionY = pMotionEvent.getY(index) / pView.getHeight();
		final HUD hud = this.mCamera.getHUD();
		if (hud != null) {
			final float[] hudCoordinates = this.mCamera.getSceneCoordinates(fractionX, fractionY, true);
			if (hud.onSceneTouchEvent(new TouchEvent(hudCoordinates[0], hudCoordinates[1], action, pointerID, pMotionEvent))) {
				return true;
			}
		}
		if (this.mScene != null) {
			final float[] sceneCoordinates = this.mCamera.getSceneCoordinates(fractionX, fractionY, false);
			this.mScene.onSceneTouchEvent(new TouchEvent(sceneCoordinates[0], sceneCoordinates[1], action, pointerID, pMotionEvent));
		}
		return true;
	}
}

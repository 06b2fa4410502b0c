/*
 * Sets the shared state the exit screen uses, starts the background image download, then builds
 * the renderer and its GLSurfaceView. Key presses are stored in change before the default
 * handling. Pause and resume are passed on to the view, so rendering stops and starts again with
 * the activity.
 */
package elbevik.game.shootapple.gulel;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;

import common.M;

/**
 * The exit screen, drawn and handled by Group. Touches fall through the GLSurfaceView to
 * onTouchEvent here, in screen coordinates.
 */
public class Start extends Activity {

	public int change;
	public ExitLoadImage mExitLoadImage;
	GameRenderer mGR;
	GLSurfaceView mGLView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Must come before GameRenderer is built, because its onDrawFrame reads the loader through
		// this static field.
		GameRenderer.mStart = this;
		M.GameScreen = M.GameSplash;
		M.ScreenWidth = getResources().getDisplayMetrics().widthPixels;
		M.ScreenHieght = getResources().getDisplayMetrics().heightPixels;
		mExitLoadImage = new ExitLoadImage();
		mExitLoadImage.start();
		mGR = new GameRenderer(this);
		mGLView = new GLSurfaceView(this);
		mGLView.setRenderer(mGR);
		setContentView(mGLView);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Every event goes to Group, whatever its action, and true reports it as handled.
		mGR.mGroup.TouchEvent(event);
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		change = keyCode;
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		mGLView.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mGLView.onResume();
	}
}

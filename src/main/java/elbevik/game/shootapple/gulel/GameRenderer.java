/*
 * Draws the exit screen with OpenGL ES 1.x on the GLSurfaceView's render thread. The constructor
 * decodes four asset images into planes. Each new surface resets the GL state and re-uploads their
 * textures. The projection maps the view to a -1 to 1 square, the space SimplePlane sizes are in.
 * Each frame swaps in the downloaded exit image once ExitLoadImage has one, then leaves the
 * drawing to Group.
 */
package elbevik.game.shootapple.gulel;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLSurfaceView;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class GameRenderer implements GLSurfaceView.Renderer {

	/**
	 * Static, and set by Start.onCreate before the renderer is built, because onDrawFrame reads
	 * the loader through it.
	 */
	static Start mStart;
	Context mContext;
	SimplePlane mTex_Google;
	SimplePlane[] mTex_Add = new SimplePlane[3];
	Group mGroup;
	/**
	 * Turns true after the downloaded image has replaced mTex_Google, so the swap happens only
	 * once.
	 */
	boolean mExitShown = false;

	public GameRenderer(Context context) {
		mContext = context;
		mTex_Google = new SimplePlane(loadImage("exit/offline.png"));
		mTex_Add[0] = new SimplePlane(loadImage("exit/exit.png")); //exit
		mTex_Add[1] = new SimplePlane(loadImage("exit/play.png")); //play
		mTex_Add[2] = new SimplePlane(loadImage("exit/rate.png")); //rate
		mGroup = new Group(this);
	}

	/**
	 * A missing or undecodable asset throws, so the constructor fails instead of building a plane
	 * from null.
	 */
	private Bitmap loadImage(String name) {
		try {
			InputStream is = mContext.getAssets().open(name);
			Bitmap bitmap = BitmapFactory.decodeStream(is);
			is.close();
			if (bitmap == null) {
				throw new RuntimeException("cannot decode asset " + name);
			}
			return bitmap;
		} catch (IOException e) {
			throw new RuntimeException("cannot open asset " + name, e);
		}
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		gl.glClearColor(0f, 0f, 0f, 1f);
		gl.glShadeModel(GL10.GL_SMOOTH);
		gl.glDisable(GL10.GL_DEPTH_TEST);
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_NICEST);
		// A new surface has none of the old textures.
		mTex_Google.reloadTexture();
		for (int i = 0; i < mTex_Add.length; i++) {
			mTex_Add[i].reloadTexture();
		}
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		gl.glViewport(0, 0, width, height);
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();
		gl.glOrthof(-1, 1, -1, 1, -1, 1);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		if (!mExitShown && mStart.mExitLoadImage != null
				&& mStart.mExitLoadImage.bitmap != null) {
			mTex_Google = new SimplePlane(mStart.mExitLoadImage.bitmap);
			mExitShown = true;
		}
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
		gl.glLoadIdentity();
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		mGroup.draw(gl);
	}
}

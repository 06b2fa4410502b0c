/*
 * Draws an OpenGL splash screen and handles its touches, branching on M.GameScreen. On the splash
 * screen it draws a central image and three buttons along the bottom. A finger lift is mapped from
 * pixels into a -1 to 1 view space and hit-tested against those four areas to quit, start
 * DahiHandi, open a rating link, or follow the central image's link. The remaining helpers are
 * geometry tests, angle math and a share intent, and all of them launch intents through
 * GameRenderer.mStart.
 */
package elbevik.game.shootapple.gulel;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.MotionEvent;

import common.Constants;
import common.M;

import java.io.File;
import java.util.Date;

import javax.microedition.khronos.opengles.GL10;

@SuppressLint("HandlerLeak")
public class Group extends Mesh {

	private static final int REQUEST_SET_LIVE_WALLPAPER = 0;

	GameRenderer mGR = null;
	int counter = 0;

	int counter1 = 0;

	boolean isFinish = false;
	
	Date dt = new Date();
	float scal = 1;
	int angle;
	int x,y;
	float cx,cy;
	public Group(GameRenderer _GameRenderer) {
		mGR = _GameRenderer;

	}
	/**
	 * Nudges cx or cy based on the key code last stored in mStart.change. x moves in steps of
	 * 0.001 and y in steps of 0.01, and any other key leaves both unchanged.
	 */
	void setting()
	{
		switch (GameRenderer.mStart.change) {
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			cx+=0.001f;
			break;
		case KeyEvent.KEYCODE_DPAD_LEFT:
			cx-=0.001f;
			break;
		case KeyEvent.KEYCODE_DPAD_DOWN:
			cy-=0.01f;	
			break;
		case KeyEvent.KEYCODE_DPAD_UP:
			cy+=0.01f;
			break;
		default:
			break;
		}
	}
	
	@Override
	public void draw(GL10 gl) {
		switch (M.GameScreen) {
		case M.GamePlay:
			DrawGamePlay(gl);
			break;
		case M.GameSplash:
			
			
			// Positions are in view space with (0,0) at the centre. The three buttons sit at y
			// -0.80, at x -0.65, 0 and 0.65.
			DrawTexture(gl, mGR.mTex_Google, 0, 0);
			DrawTexture(gl, mGR.mTex_Add[0], -.65f, -.80f); //exit
			DrawTexture(gl, mGR.mTex_Add[1], 0, -.80f); //play
			DrawTexture(gl, mGR.mTex_Add[2], .65f, -.80f);	//rate
			break;
		}
		
		
	}

	
	void DrawGamePlay(GL10 gl) {
		
	}

	public boolean TouchEvent(MotionEvent event) {

		switch (M.GameScreen) {
		case M.GameSplash:
			// Only the finger lift triggers an action, so pressing and dragging does nothing until
			// release.
			if (event.getAction() == MotionEvent.ACTION_UP) {
				// The buttons are tested in order and only the first hit acts, so a touch near two
				// of them goes to the earlier one. All three use the first button texture's half
				// size, widened by a touch radius of 0.05.
				if (CircRectsOverlap(-0.65f, -0.80f, mGR.mTex_Add[0].width() / 2,
						mGR.mTex_Add[0].Height() / 2, screen2worldX(event.getX()),
						screen2worldY(event.getY()), 0.05f)) {
					GameRenderer.mStart.finish();

				}
				else if (CircRectsOverlap(0, -0.80f, mGR.mTex_Add[0].width() / 2,
						mGR.mTex_Add[0].Height() / 2, screen2worldX(event.getX()),
						screen2worldY(event.getY()), 0.05f)) {
						// The play button starts DahiHandi and then closes the splash activity.
						Intent intent = new Intent(mGR.mContext,DahiHandi.class);
						GameRenderer.mStart.startActivity(intent);
						GameRenderer.mStart.finish();

					}
				else if (CircRectsOverlap(0.65f, -0.80f, mGR.mTex_Add[0].width() / 2,
						mGR.mTex_Add[0].Height() / 2, screen2worldX(event.getX()),
						screen2worldY(event.getY()), 0.05f)) {
					Intent intent = new Intent(
							Intent.ACTION_VIEW,
							Uri.parse(M.Link + getClass().getPackage().getName()));
					GameRenderer.mStart.startActivity(intent);

				}
				else if (CircRectsOverlap(0, -0.0f, mGR.mTex_Google.width() / 2,
						mGR.mTex_Google.Height() / 2, screen2worldX(event.getX()),
						screen2worldY(event.getY()), 0.05f)) {
					// The centre image opens Constants.link entry 1 only when the exit image has a
					// loaded bitmap. In every other case it opens the offline link.
					if (GameRenderer.mStart.mExitLoadImage != null) {
						if (GameRenderer.mStart.mExitLoadImage.bitmap != null) {
							Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(Constants.link.get(1)));
							GameRenderer.mStart.startActivity(intent);
						}
						else {
							Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(Constants.OFFLINE_EXIT_LINK));
							GameRenderer.mStart.startActivity(intent);
						}
					}
					else {
						Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(Constants.OFFLINE_EXIT_LINK));
						GameRenderer.mStart.startActivity(intent);
					}
				}
			}
			break;

		case M.GameMenu:

			break;
		}
		
		// Always returns false, whatever was hit.
		return false;

	}

	void DrawTexture(GL10 gl, SimplePlane Tex, float x, float y) {
		Tex.drawPos(gl, x, y);
	}

	void DrawTextureR(GL10 gl, SimplePlane Tex, float x, float y, float angle) {
		Tex.drawRotet(gl, angle, x, y);
	}

	void DrawTextureS(GL10 gl, SimplePlane Tex, float x, float y, float Scal) {
		Tex.drawScal(gl, x, y, Scal);
	}

	/**
	 * Tests a box with half sizes CRDX and CRDY centred on (CRX,CRY), grown by the radius on each
	 * axis. For example, a box at x -0.65 with half width 0.2 accepts x from -0.90 to -0.40 when
	 * the radius is 0.05. Corner points count as hits even where they fall outside the true
	 * circle.
	 */
	boolean CircRectsOverlap(double CRX, double CRY, double CRDX,
			double CRDY, double centerX, double centerY, double radius) {
		return Math.abs(centerX - CRX) <= (CRDX + radius)
				&& Math.abs(centerY - CRY) <= (CRDY + radius);
	}

	/**
	 * Maps pixel 0 to -1 and ScreenWidth to 1. For example, x 600 on an 800-wide screen gives -1 +
	 * 2 × 0.75 = 0.5.
	 */
	float screen2worldX(float screenX) {
		return -1 + (2 * (screenX / M.ScreenWidth));
	}

	/**
	 * Flips the y axis, so the top pixel row maps to 1 and the bottom row to -1.
	 */
	float screen2worldY(float screenY) {
		return -1 + (2 * (1-(screenY / M.ScreenHieght)));
	}
	
	/**
	 * Each rectangle is given by its lower-left corner and its size. The comparisons are strict,
	 * so rectangles that only share an edge do not intersect.
	 */
	boolean Rect2RectIntersection(float ax, float ay, float adx, float ady,
			float bx, float by, float bdx, float bdy) {
		return (((ax + adx > bx) && (ay + ady > by) && (bx + bdx > ax) && (by
				+ bdy > ay)));
	}

	/**
	 * Reports overlap only when the distance between centres is strictly less than the sum of the
	 * radii, so circles that just touch return false.
	 */
	@SuppressLint("FloatMath")
	boolean CirCir(double cx1, double cy1, double r1, double cx2, double cy2,
			double r2) {

		float bVectMag = (float) Math
				.sqrt(((cx1 - cx2) * (cx1 - cx2)) + ((cy1 - cy2) * (cy1 - cy2)));

		if (bVectMag < r1 + r2) {

			return true;
		} else {

			return false;
		}

	}

	/**
	 * Returns the angle measured from east, counter-clockwise, in the range -π/2 to 3π/2. For
	 * example, (-1,0) gives atan(0) + π = π, and (0,0) falls into the dx == 0 branch and gives
	 * π/2.
	 */
	double GetAngle(double dx, double dy) {
		double ang;

		if (dx == 0) // divide by zero, so ...
		{
			if (dy >= 0)
				ang = Math.PI / 2.0f;
			else
				ang = -Math.PI / 2.0f; // note: angle 0 at East, counterclocks
		} else if (dx > 0)
			ang = Math.atan((dy / dx));
		else // dx less than 0
			ang = Math.atan((dy / dx)) + Math.PI; // note: arctan returns
													// only +/-90 ranges
		return ang;
	}
	
	/**
	 * Builds a share intent with a store link in both the email and text extras and a file under
	 * external storage as the stream, then shows a chooser. Any exception is swallowed, so a
	 * failure shows nothing.
	 */
	public void shareToFriends() {
		try {
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("image/jpg");
			intent.putExtra(Intent.EXTRA_EMAIL,
					"https://play.google.com/store/apps/details?id=com.example.transparentwallpaper");
			intent.putExtra(Intent.EXTRA_SUBJECT, "My Game ");
			intent.putExtra(Intent.EXTRA_TEXT,
					"https://play.google.com/store/apps/details?id=com.example.transparentwallpaper");
			Uri uri = Uri.fromFile(new File(Environment
					.getExternalStorageDirectory() + "//", "Mygame Link"));
			intent.putExtra(Intent.EXTRA_STREAM, uri);
			GameRenderer.mStart.startActivity(Intent.createChooser(intent,
					"Send Email"));
		} catch (Exception e) {
		}
	}

}

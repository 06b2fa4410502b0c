package elbevik.game.shootapple.gulel;

import android.graphics.Bitmap;

import common.M;

import javax.microedition.khronos.opengles.GL10;

/**
 * A textured quad centred on 0,0. Its size in the -1 to 1 world is the bitmap's pixel size
 * against the 800 by 480 reference: a 160 by 80 image is 0.4 wide and 0.333 high.
 */
public class SimplePlane extends Mesh {

	private final float mWidth;
	private final float mHeight;

	public SimplePlane(Bitmap bitmap) {
		mWidth = bitmap.getWidth() / M.mMaxX * 2;
		mHeight = bitmap.getHeight() / M.mMaxY * 2;
		float w = mWidth / 2;
		float h = mHeight / 2;
		// Bottom left, bottom right, top right, top left. Bitmap row 0 is the top, so t is 0
		// there.
		float[] vertices = { -w, -h, 0, w, -h, 0, w, h, 0, -w, h, 0 };
		float[] textureCoords = { 0, 1, 1, 1, 1, 0, 0, 0 };
		short[] indices = { 0, 1, 2, 0, 2, 3 };
		setVertices(vertices);
		setTextureCoordinates(textureCoords);
		setIndices(indices);
		loadBitmap(bitmap);
	}

	public float width() {
		return mWidth;
	}

	public float Height() {
		return mHeight;
	}

	public void drawPos(GL10 gl, float x, float y) {
		gl.glPushMatrix();
		gl.glTranslatef(x, y, 0);
		draw(gl);
		gl.glPopMatrix();
	}

	public void drawRotet(GL10 gl, float angle, float x, float y) {
		gl.glPushMatrix();
		gl.glTranslatef(x, y, 0);
		gl.glRotatef(angle, 0, 0, 1);
		draw(gl);
		gl.glPopMatrix();
	}

	public void drawScal(GL10 gl, float x, float y, float scal) {
		gl.glPushMatrix();
		gl.glTranslatef(x, y, 0);
		gl.glScalef(scal, scal, 1);
		draw(gl);
		gl.glPopMatrix();
	}
}

/*
 * Holds a triangle mesh in direct buffers and draws it with OpenGL ES 1.x. It is textured only
 * when both a texture and texture coordinates exist. Subclasses fill the buffers through the
 * protected setters and hand over a bitmap. The GL upload waits for draw, which runs where the GL
 * context is current, and reloadTexture sets it up again after a surface is lost.
 */
package elbevik.game.shootapple.gulel;

import android.graphics.Bitmap;
import android.opengl.GLUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * Draws its own buffers, if it has any, with the texture made from mBitmap. The texture is
 * uploaded on the first draw after the bitmap is set or reloadTexture is called.
 */
public class Mesh {

	private FloatBuffer mVerticesBuffer = null;
	private FloatBuffer mTextureBuffer = null;
	private ShortBuffer mIndicesBuffer = null;
	private int mNumOfIndices = 0;

	/**
	 * Stays -1 until the first upload, and while it is -1, draw renders the mesh without a
	 * texture.
	 */
	private int mTextureId = -1;
	private Bitmap mBitmap = null;
	private boolean mShouldLoadTexture = false;

	public Mesh() {
	}

	public void draw(GL10 gl) {
		if (mVerticesBuffer == null || mIndicesBuffer == null) {
			return;
		}
		// The flag is cleared only after the upload, so each loadBitmap or reloadTexture call
		// leads to one upload.
		if (mShouldLoadTexture) {
			loadGLTexture(gl);
			mShouldLoadTexture = false;
		}
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, mVerticesBuffer);
		boolean textured = mTextureId != -1 && mTextureBuffer != null;
		if (textured) {
			gl.glEnable(GL10.GL_TEXTURE_2D);
			gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, mTextureBuffer);
			gl.glBindTexture(GL10.GL_TEXTURE_2D, mTextureId);
		}
		gl.glDrawElements(GL10.GL_TRIANGLES, mNumOfIndices,
				GL10.GL_UNSIGNED_SHORT, mIndicesBuffer);
		// Client states and texturing are switched off again so that the next mesh starts from the
		// same state.
		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
		if (textured) {
			gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
			gl.glDisable(GL10.GL_TEXTURE_2D);
		}
	}

	/**
	 * Uploads the bitmap again on the next draw, for a new GL surface whose textures are gone.
	 */
	public void reloadTexture() {
		if (mBitmap != null) {
			mShouldLoadTexture = true;
		}
	}

	protected void setVertices(float[] vertices) {
		mVerticesBuffer = floatBuffer(vertices);
	}

	protected void setTextureCoordinates(float[] textureCoords) {
		mTextureBuffer = floatBuffer(textureCoords);
	}

	protected void setIndices(short[] indices) {
		// A short takes two bytes, so SimplePlane's six indices take 12 bytes.
		mIndicesBuffer = direct(indices.length * 2).asShortBuffer();
		mIndicesBuffer.put(indices);
		mIndicesBuffer.position(0);
		mNumOfIndices = indices.length;
	}

	/**
	 * A float takes four bytes, so a plane's 12 vertex floats take 48 bytes. The buffer is direct
	 * and in native byte order, as the GL pointer calls need, and it is rewound so GL reads from
	 * the first value.
	 */
	private static FloatBuffer floatBuffer(float[] values) {
		FloatBuffer buffer = direct(values.length * 4).asFloatBuffer();
		buffer.put(values);
		buffer.position(0);
		return buffer;
	}

	private static ByteBuffer direct(int bytes) {
		return ByteBuffer.allocateDirect(bytes).order(ByteOrder.nativeOrder());
	}

	protected void loadBitmap(Bitmap bitmap) {
		mBitmap = bitmap;
		mShouldLoadTexture = true;
	}

	/**
	 * Makes a new texture name on every call, with linear filtering and clamped edges. texImage2D
	 * takes its pixel format from the bitmap.
	 */
	private void loadGLTexture(GL10 gl) {
		int[] textures = new int[1];
		gl.glGenTextures(1, textures, 0);
		mTextureId = textures[0];
		gl.glBindTexture(GL10.GL_TEXTURE_2D, mTextureId);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, mBitmap, 0);
	}
}

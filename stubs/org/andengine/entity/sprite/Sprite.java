/* Stand-in for AndEngine's Sprite: a textured rectangle, sized by its region unless given a size. Nothing is drawn. */
package org.andengine.entity.sprite;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Sprite extends Entity implements ITouchArea {

	protected final float mWidth;
	protected final float mHeight;
	private final ITextureRegion mTextureRegion;

	public Sprite(final float pX, final float pY, final ITextureRegion pTextureRegion,
			final VertexBufferObjectManager pVertexBufferObjectManager) {
		this(pX, pY, pTextureRegion.getWidth(), pTextureRegion.getHeight(), pTextureRegion, pVertexBufferObjectManager);
	}

	public Sprite(final float pX, final float pY, final float pWidth, final float pHeight,
			final ITextureRegion pTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY);
		this.mWidth = pWidth;
		this.mHeight = pHeight;
		this.mTextureRegion = pTextureRegion;
	}

	public float getWidth() {
		return this.mWidth;
	}

	public float getHeight() {
		return this.mHeight;
	}

	/** Scene coordinates; the scale is about the centre. */
	@Override
	public boolean contains(final float pX, final float pY) {
		final float centerX = this.getSceneX() + this.mWidth / 2;
		final float centerY = this.getSceneY() + this.mHeight / 2;
		return Math.abs(pX - centerX) <= this.mWidth * this.mScale / 2
				&& Math.abs(pY - centerY) <= this.mHeight * this.mScale / 2;
	}

	@Override
	public float[] convertSceneToLocalCoordinates(final float pX, final float pY) {
		return new float[] { pX - this.getSceneX(), pY - this.getSceneY() };
	}

	/** Called before drawing; there is no renderer here, so nothing calls it. */
	protected void preDraw(final GLState pGLState, final Camera pCamera) {
	}
}

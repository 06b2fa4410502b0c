/* Stand-in for AndEngine's Camera: a view of the scene, centre and size in scene pixels, with an optional HUD. */
package org.andengine.engine.camera;

import org.andengine.engine.camera.hud.HUD;

public class Camera {

	protected final float mWidth;
	protected final float mHeight;
	protected float mCenterX;
	protected float mCenterY;
	private HUD mHUD;

	public Camera(final float pX, final float pY, final float pWidth, final float pHeight) {
		this.mWidth = pWidth;
		this.mHeight = pHeight;
		this.mCenterX = pX + pWidth / 2;
		this.mCenterY = pY + pHeight / 2;
	}

	public float getCenterX() {
		return this.mCenterX;
	}

	public float getCenterY() {
		return this.mCenterY;
	}

	public void setCenter(final float pCenterX, final float pCenterY) {
		this.mCenterX = pCenterX;
		this.mCenterY = pCenterY;
	}

	public float getWidth() {
		return this.mWidth;
	}

	public float getHeight() {
		return this.mHeight;
	}

	public float getXMin() {
		return this.getCenterX() - this.getWidth() / 2;
	}

	public float getYMin() {
		return this.getCenterY() - this.getHeight() / 2;
	}

	public HUD getHUD() {
		return this.mHUD;
	}

	public void setHUD(final HUD pHUD) {
		this.mHUD = pHUD;
	}

	public void onUpdate(final float pSecondsElapsed) {
		if (this.mHUD != null) {
			this.mHUD.onUpdate(pSecondsElapsed);
		}
	}

	/** A point given as fractions of the view: the HUD sees the unzoomed camera size, the scene what the camera shows. */
	public float[] getSceneCoordinates(final float pFractionX, final float pFractionY, final boolean pForHUD) {
		if (pForHUD) {
			return new float[] { pFractionX * this.mWidth, pFractionY * this.mHeight };
		}
		return new float[] { this.getXMin() + pFractionX * this.getWidth(), this.getYMin() + pFractionY * this.getHeight() };
	}
}

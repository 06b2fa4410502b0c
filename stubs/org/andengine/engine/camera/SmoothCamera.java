/*
 * Stand-in for AndEngine's SmoothCamera: centre and zoom move towards their targets at the given
 * maximum rates on each update; with bounds on, the centre is kept inside them for the zoomed view.
 */
package org.andengine.engine.camera;

public class SmoothCamera extends Camera {

	private final float mMaxVelocityX;
	private final float mMaxVelocityY;
	private final float mMaxZoomFactorChange;
	private float mTargetCenterX;
	private float mTargetCenterY;
	private float mZoomFactor = 1;
	private float mTargetZoomFactor = 1;
	private boolean mBoundsEnabled;
	private float mBoundsXMin, mBoundsYMin, mBoundsXMax, mBoundsYMax;

	public SmoothCamera(final float pX, final float pY, final float pWidth, final float pHeight,
			final float pMaxVelocityX, final float pMaxVelocityY, final float pMaxZoomFactorChange) {
		super(pX, pY, pWidth, pHeight);
		this.mMaxVelocityX = pMaxVelocityX;
		this.mMaxVelocityY = pMaxVelocityY;
		this.mMaxZoomFactorChange = pMaxZoomFactorChange;
		this.mTargetCenterX = this.mCenterX;
		this.mTargetCenterY = this.mCenterY;
	}

	public void setBoundsEnabled(final boolean pBoundsEnabled) {
		this.mBoundsEnabled = pBoundsEnabled;
		this.ensureInBounds();
	}

	public void setBounds(final float pXMin, final float pYMin, final float pXMax, final float pYMax) {
		this.mBoundsXMin = pXMin;
		this.mBoundsYMin = pYMin;
		this.mBoundsXMax = pXMax;
		this.mBoundsYMax = pYMax;
		this.ensureInBounds();
	}

	@Override
	public void setCenter(final float pCenterX, final float pCenterY) {
		this.mTargetCenterX = pCenterX;
		this.mTargetCenterY = pCenterY;
	}

	public void setCenterDirect(final float pCenterX, final float pCenterY) {
		super.setCenter(pCenterX, pCenterY);
		this.mTargetCenterX = pCenterX;
		this.mTargetCenterY = pCenterY;
		this.ensureInBounds();
	}

	public float getZoomFactor() {
		return this.mZoomFactor;
	}

	public void setZoomFactor(final float pZoomFactor) {
		this.mTargetZoomFactor = pZoomFactor;
	}

	public void setZoomFactorDirect(final float pZoomFactor) {
		this.mZoomFactor = pZoomFactor;
		this.mTargetZoomFactor = pZoomFactor;
		this.ensureInBounds();
	}

	@Override
	public float getWidth() {
		return this.mWidth / this.mZoomFactor;
	}

	@Override
	public float getHeight() {
		return this.mHeight / this.mZoomFactor;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		this.mCenterX = approach(this.mCenterX, this.mTargetCenterX, this.mMaxVelocityX * pSecondsElapsed);
		this.mCenterY = approach(this.mCenterY, this.mTargetCenterY, this.mMaxVelocityY * pSecondsElapsed);
		this.mZoomFactor = approach(this.mZoomFactor, this.mTargetZoomFactor, this.mMaxZoomFactorChange * pSecondsElapsed);
		this.ensureInBounds();
		super.onUpdate(pSecondsElapsed);
	}

	private static float approach(final float pValue, final float pTarget, final float pMaxStep) {
		return pValue + Math.max(-pMaxStep, Math.min(pMaxStep, pTarget - pValue));
	}

	private void ensureInBounds() {
		if (this.mBoundsEnabled) {
			this.mCenterX = bound(this.mCenterX, this.mBoundsXMin, this.mBoundsXMax, this.getWidth());
			this.mCenterY = bound(this.mCenterY, this.mBoundsYMin, this.mBoundsYMax, this.getHeight());
		}
	}

	/** A view wider than the bounds is centred on them; else the centre stays half a view inside. */
	private static float bound(final float pCenter, final float pMin, final float pMax, final float pSize) {
		if (pMax - pMin < pSize) {
			return (pMin + pMax) / 2;
		}
		return Math.max(pMin + pSize / 2, Math.min(pMax - pSize / 2, pCenter));
	}
}

/* Stand-in for AndEngine's AnimatedSprite: a sprite of one tile of a tiled region, whose frames advance with the updates. */
package org.andengine.entity.sprite;

import java.util.Arrays;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class AnimatedSprite extends Sprite {

	private final int mTileCount;
	private int mCurrentTileIndex;
	private long[] mFrameDurations;
	private int mFirstTileIndex;
	private int mFrame;
	private float mFrameMillisecondsElapsed;
	private boolean mLoop;
	private boolean mAnimationRunning;
	private boolean mAnimationStarted;
	private IAnimationListener mAnimationListener;

	public AnimatedSprite(final float pX, final float pY, final ITiledTextureRegion pTiledTextureRegion,
			final VertexBufferObjectManager pVertexBufferObjectManager) {
		this(pX, pY, pTiledTextureRegion.getWidth(), pTiledTextureRegion.getHeight(), pTiledTextureRegion, pVertexBufferObjectManager);
	}

	public AnimatedSprite(final float pX, final float pY, final float pWidth, final float pHeight,
			final ITiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, pTiledTextureRegion, pVertexBufferObjectManager);
		this.mTileCount = pTiledTextureRegion.getTileCount();
	}

	public int getCurrentTileIndex() {
		return this.mCurrentTileIndex;
	}

	public void setCurrentTileIndex(final int pCurrentTileIndex) {
		this.mCurrentTileIndex = pCurrentTileIndex;
	}

	/** One duration, in milliseconds, for each frame from pFirstTileIndex to pLastTileIndex. */
	public void animate(final long[] pFrameDurations, final int pFirstTileIndex, final int pLastTileIndex, final boolean pLoop) {
		// pLastTileIndex is ignored here and the frame count comes from the length of the array,
		// unlike AndEngine, which counts the frames from pFirstTileIndex to pLastTileIndex.
		this.animate(pFrameDurations, pFirstTileIndex, pLoop, null);
	}

	/** Every tile in turn, each shown for pFrameDurationEach milliseconds. */
	public void animate(final long pFrameDurationEach, final boolean pLoop, final IAnimationListener pAnimationListener) {
		final long[] frameDurations = new long[this.mTileCount];
		Arrays.fill(frameDurations, pFrameDurationEach);
		this.animate(frameDurations, 0, pLoop, pAnimationListener);
	}

	private void animate(final long[] pFrameDurations, final int pFirstTileIndex, final boolean pLoop, final IAnimationListener pAnimationListener) {
		this.mFrameDurations = pFrameDurations;
		this.mFirstTileIndex = pFirstTileIndex;
		this.mLoop = pLoop;
		this.mAnimationListener = pAnimationListener;
		this.mFrame = 0;
		this.mFrameMillisecondsElapsed = 0;
		this.mAnimationStarted = false;
		this.mAnimationRunning = true;
		this.setCurrentTileIndex(pFirstTileIndex);
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		if (this.mAnimationRunning) {
			final int loopCount = this.mLoop ? IAnimationListener.LOOP_CONTINUOUS : 0;
			if (!this.mAnimationStarted) {
				this.mAnimationStarted = true;
				if (this.mAnimationListener != null) {
					this.mAnimationListener.onAnimationStarted(this, loopCount);
				}
			}
			this.mFrameMillisecondsElapsed += pSecondsElapsed * 1000;
			while (this.mAnimationRunning && this.mFrameMillisecondsElapsed >= this.mFrameDurations[this.mFrame]) {
				this.mFrameMillisecondsElapsed -= this.mFrameDurations[this.mFrame];
				final int oldTileIndex = this.mCurrentTileIndex;
				if (this.mFrame + 1 < this.mFrameDurations.length) {
					this.mFrame++;
				} else if (this.mLoop) {
					this.mFrame = 0;
					if (this.mAnimationListener != null) {
						this.mAnimationListener.onAnimationLoopFinished(this, loopCount, loopCount);
					}
				} else {
					this.mAnimationRunning = false;
					if (this.mAnimationListener != null) {
						this.mAnimationListener.onAnimationFinished(this);
					}
					break;
				}
				this.setCurrentTileIndex(this.mFirstTileIndex + this.mFrame);
				if (this.mAnimationListener != null) {
					this.mAnimationListener.onAnimationFrameChanged(this, oldTileIndex, this.mCurrentTileIndex);
				}
			}
		}
		super.onManagedUpdate(pSecondsElapsed);
	}

	public static interface IAnimationListener {

		public static final int LOOP_CONTINUOUS = -1;

		public void onAnimationStarted(final AnimatedSprite pAnimatedSprite, final int pInitialLoopCount);

		public void onAnimationFrameChanged(final AnimatedSprite pAnimatedSprite, final int pOldFrameIndex, final int pNewFrameIndex);

		public void onAnimationLoopFinished(final AnimatedSprite pAnimatedSprite, final int pRemainingLoopCount, final int pInitialLoopCount);

		public void onAnimationFinished(final AnimatedSprite pAnimatedSprite);
	}
}

/*
 * Stand-in for AndEngine's PinchZoomDetector: when a second pointer goes down the pinch starts;
 * while it lasts, the zoom factor is the pointers' distance over their distance at the start; it
 * finishes when a pointer lifts.
 */
package org.andengine.input.touch.detector;

import android.view.MotionEvent;

import org.andengine.input.touch.TouchEvent;

public class PinchZoomDetector {

	private final IPinchZoomDetectorListener mListener;
	private boolean mEnabled = true;
	private boolean mPinchZooming;
	private float mInitialDistance;
	private float mZoomFactor;

	public PinchZoomDetector(final IPinchZoomDetectorListener pListener) {
		this.mListener = pListener;
	}

	public void setEnabled(final boolean pEnabled) {
		this.mEnabled = pEnabled;
	}

	public boolean onTouchEvent(final TouchEvent pTouchEvent) {
		if (!this.mEnabled) {
			return false;
		}
		final MotionEvent motionEvent = pTouchEvent.getMotionEvent();
		switch (motionEvent.getActionMasked()) {
		case MotionEvent.ACTION_POINTER_DOWN:
			if (!this.mPinchZooming && motionEvent.getPointerCount() >= 2) {
				this.mInitialDistance = distance(motionEvent);
				// Any distance above zero starts a pinch here. AndEngine's detector needs the
				// starting distance to exceed a small minimum, so nearly touching pointers start
				// nothing there.
				if (this.mInitialDistance > 0) {
					this.mPinchZooming = true;
					this.mZoomFactor = 1;
					this.mListener.onPinchZoomStarted(this, pTouchEvent);
				}
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (this.mPinchZooming) {
				this.mZoomFactor = distance(motionEvent) / this.mInitialDistance;
				this.mListener.onPinchZoom(this, pTouchEvent, this.mZoomFactor);
			}
			break;
		case MotionEvent.ACTION_POINTER_UP:
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (this.mPinchZooming) {
				this.mPinchZooming = false;
				this.mListener.onPinchZoomFinished(this, pTouchEvent, this.mZoomFactor);
			}
			break;
		}
		return this.mPinchZooming;
	}

	private static float distance(final MotionEvent pMotionEvent) {
		return (float) Math.hypot(pMotionEvent.getX(0) - pMotionEvent.getX(1), pMotionEvent.getY(0) - pMotionEvent.getY(1));
	}

	public static interface IPinchZoomDetectorListener {

		public void onPinchZoomStarted(final PinchZoomDetector pPinchZoomDetector, final TouchEvent pSceneTouchEvent);

		public void onPinchZoom(final PinchZoomDetector pPinchZoomDetector, final TouchEvent pTouchEvent, final float pZoomFactor);

		public void onPinchZoomFinished(final PinchZoomDetector pPinchZoomDetector, final TouchEvent pTouchEvent, final float pZoomFactor);
	}
}

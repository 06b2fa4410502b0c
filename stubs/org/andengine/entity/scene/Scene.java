/*
 * Stand-in for AndEngine's Scene: the root of an entity tree with a background, touch areas and
 * touch listeners. Touch areas are tried in the order they were registered.
 */
package org.andengine.entity.scene;

import android.util.SparseArray;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.input.touch.TouchEvent;

public class Scene extends Entity {

	private SpriteBackground mBackground;
	private final ArrayList<ITouchArea> mTouchAreas = new ArrayList<ITouchArea>();
	private IOnAreaTouchListener mOnAreaTouchListener;
	private IOnSceneTouchListener mOnSceneTouchListener;
	private boolean mTouchAreaBindingOnActionDownEnabled;
	private boolean mTouchAreaBindingOnActionMoveEnabled;
	private final SparseArray<ITouchArea> mTouchAreaBindings = new SparseArray<ITouchArea>();

	public void setBackground(final SpriteBackground pBackground) {
		this.mBackground = pBackground;
	}

	public void registerTouchArea(final ITouchArea pTouchArea) {
		this.mTouchAreas.add(pTouchArea);
	}

	public void clearTouchAreas() {
		this.mTouchAreas.clear();
	}

	public void setOnAreaTouchListener(final IOnAreaTouchListener pOnAreaTouchListener) {
		this.mOnAreaTouchListener = pOnAreaTouchListener;
	}

	public void setOnSceneTouchListener(final IOnSceneTouchListener pOnSceneTouchListener) {
		this.mOnSceneTouchListener = pOnSceneTouchListener;
	}

	public void setTouchAreaBindingOnActionDownEnabled(final boolean pEnabled) {
		this.mTouchAreaBindingOnActionDownEnabled = pEnabled;
	}

	public void setTouchAreaBindingOnActionMoveEnabled(final boolean pEnabled) {
		this.mTouchAreaBindingOnActionMoveEnabled = pEnabled;
	}

	/**
	 * The first registered area that contains the point and whose listener takes the event gets
	 * it; an area bound on down (or move) keeps that pointer's later events until it lifts. If no
	 * area takes the event, the scene touch listener gets it.
	 */
	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		final int pointerID = pSceneTouchEvent.getPointerID();
		final int action = pSceneTouchEvent.getAction();
		final ITouchArea boundTouchArea = this.mTouchAreaBindings.get(pointerID);
		if (action == TouchEvent.ACTION_UP || action == TouchEvent.ACTION_CANCEL) {
			this.mTouchAreaBindings.remove(pointerID);
		}
		if (this.mOnAreaTouchListener != null) {
			if (boundTouchArea != null && action != TouchEvent.ACTION_DOWN) {
				if (this.onAreaTouchEvent(pSceneTouchEvent, boundTouchArea)) {
					return true;
				}
			} else {
				for (final ITouchArea touchArea : new ArrayList<ITouchArea>(this.mTouchAreas)) {
					if (touchArea.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())
							&& this.onAreaTouchEvent(pSceneTouchEvent, touchArea)) {
						if ((action == TouchEvent.ACTION_DOWN && this.mTouchAreaBindingOnActionDownEnabled)
								|| (action == TouchEvent.ACTION_MOVE && this.mTouchAreaBindingOnActionMoveEnabled)) {
							this.mTouchAreaBindings.put(pointerID, touchArea);
						}
						return true;
					}
				}
			}
		}
		return this.mOnSceneTouchListener != null && this.mOnSceneTouchListener.onSceneTouchEvent(this, pSceneTouchEvent);
	}

	private boolean onAreaTouchEvent(final TouchEvent pSceneTouchEvent, final ITouchArea pTouchArea) {
		final float[] local = pTouchArea.convertSceneToLocalCoordinates(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
		return this.mOnAreaTouchListener.onAreaTouched(pSceneTouchEvent, pTouchArea, local[0], local[1]);
	}
}

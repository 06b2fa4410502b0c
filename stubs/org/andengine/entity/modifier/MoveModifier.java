/* Stand-in for AndEngine's MoveModifier: moves an entity in a straight line over a duration in seconds. */
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public class MoveModifier {

	private final float mDuration;
	private final float mFromX, mToX, mFromY, mToY;
	private float mSecondsElapsed;

	public MoveModifier(final float pDuration, final float pFromX, final float pToX, final float pFromY, final float pToY) {
		this.mDuration = pDuration;
		this.mFromX = pFromX;
		this.mToX = pToX;
		this.mFromY = pFromY;
		this.mToY = pToY;
	}

	/** Returns true once the move is finished. */
	public boolean onUpdate(final float pSecondsElapsed, final Entity pEntity) {
		this.mSecondsElapsed = Math.min(this.mDuration, this.mSecondsElapsed + pSecondsElapsed);
		final float percentage = this.mDuration == 0 ? 1 : this.mSecondsElapsed / this.mDuration;
		pEntity.setPosition(this.mFromX + (this.mToX - this.mFromX) * percentage, this.mFromY + (this.mToY - this.mFromY) * percentage);
		return this.mSecondsElapsed >= this.mDuration;
	}
}

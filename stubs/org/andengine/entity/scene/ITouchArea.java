/* Stand-in for AndEngine's ITouchArea. */
package org.andengine.entity.scene;

public interface ITouchArea {

	public boolean contains(final float pX, final float pY);

	public float[] convertSceneToLocalCoordinates(final float pX, final float pY);
}

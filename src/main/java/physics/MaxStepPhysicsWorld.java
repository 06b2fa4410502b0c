package physics;

import com.badlogic.gdx.math.Vector2;

import org.andengine.extension.physics.box2d.PhysicsWorld;

/**
 * A physics world stepped by each frame's elapsed time, but never by more than one step of
 * stepsPerSecond. 0 steps per second means no cap.
 */
public class MaxStepPhysicsWorld extends PhysicsWorld {

	private final float maxStep;

	public MaxStepPhysicsWorld(int stepsPerSecond, Vector2 gravity, boolean allowSleep) {
		super(gravity, allowSleep);
		this.maxStep = stepsPerSecond > 0 ? 1f / stepsPerSecond : Float.MAX_VALUE;
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		super.onUpdate(Math.min(pSecondsElapsed, maxStep));
	}
}

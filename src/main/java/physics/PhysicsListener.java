package physics;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;

import manager.AudioManager;
import manager.TextureManager;

import elbevik.game.shootapple.gulel.DahiHandi;

import org.andengine.extension.physics.box2d.PhysicsWorld;

import scene.GameScene;

/**
 * Retags coloured bodies that touch a body tagged LINE as BLAST. Nothing is removed here: Box2D
 * locks the world during contact callbacks, so the tag is the signal for code outside the step.
 */
public class PhysicsListener implements ContactListener {

	private boolean isOneUpUsed = false;
	private boolean isCollide = false;
	private GameScene gameScene;

	private DahiHandi game;
	private AudioManager audioManager;

	public PhysicsListener(DahiHandi game, GameScene gameScene,
			PhysicsWorld physicsWorld, AudioManager audioManager,
			TextureManager textureManager) {
		this.gameScene = gameScene;

		this.game = game;
		this.audioManager = audioManager;
	}

	// This callback is called when a contact is created.
	@Override
	public void beginContact(Contact contact) {
		Body body1 = contact.getFixtureA().getBody();
		Body body2 = contact.getFixtureB().getBody();
		// Every body in the world needs non-null user data, or this throws a NullPointerException.
		// All tag comparisons ignore case.
		String userData1 = body1.getUserData().toString();
		String userData2 = body2.getUserData().toString();

		// A blue_handi_50x50 body touching the line is marked to blast.
		
		if ((userData1.equalsIgnoreCase("LINE") && userData2
				.equalsIgnoreCase("blue_handi_50x50"))
				|| (userData2.equalsIgnoreCase("LINE") && userData1
						.equalsIgnoreCase("blue_handi_50x50"))) {

			// Either fixture may be the coloured one, so both sides are checked.
			if (userData1.equalsIgnoreCase("blue_handi_50x50")) {
				// After retagging, later LINE contacts no longer match this body, so it is marked
				// only once.
				body1.setUserData("BLAST");
			}

			if (userData2.equalsIgnoreCase("blue_handi_50x50")) {
				body2.setUserData("BLAST");
			}

		}

		// A handi_purple_50x50 body touching the line is marked to blast.
		
		if ((userData1.equalsIgnoreCase("LINE") && userData2
				.equalsIgnoreCase("handi_purple_50x50"))
				|| (userData2.equalsIgnoreCase("LINE") && userData1
						.equalsIgnoreCase("handi_purple_50x50"))) {

			if (userData1.equalsIgnoreCase("handi_purple_50x50")) {
				body1.setUserData("BLAST");
			}

			if (userData2.equalsIgnoreCase("handi_purple_50x50")) {
				body2.setUserData("BLAST");
			}

		}

		// A red_handi_50x50 body touching the line is marked to blast.
		
		if ((userData1.equalsIgnoreCase("LINE") && userData2
				.equalsIgnoreCase("red_handi_50x50"))
				|| (userData2.equalsIgnoreCase("LINE") && userData1
						.equalsIgnoreCase("red_handi_50x50"))) {

			if (userData1.equalsIgnoreCase("red_handi_50x50")) {
				body1.setUserData("BLAST");
			}

			if (userData2.equalsIgnoreCase("red_handi_50x50")) {
				body2.setUserData("BLAST");
			}

		}

	}

	// This callback is called when a contact ends.
	@Override
	public void endContact(Contact contact) {
	}

	// This callback is called after Box2D computes the manifold (collision
	// points, etc.).
	@Override
	public void preSolve(Contact contact, Manifold oldManifold) {
	}

	// This callback is called after Box2D performs the collision response.
	@Override
	public void postSolve(Contact contact, ContactImpulse impulse) {
	}
}

/*
 * A hidden, culled sprite whose physics presence is a dynamic box body built from the last sprite
 * in a shared list, not from this sprite. The constructor stores the world and list, creates a
 * BodyManager, reads the engine camera, and then builds the box through setPhysicsData and
 * addBoxForBase. destroyBody later removes that box, plus terrainGroundBody when it is set.
 */
package object;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;

import common.Constants;

import java.util.ArrayList;

import manager.BodyManager;

import elbevik.game.shootapple.gulel.DahiHandi;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

import scene.GameScene;

public class Terrain extends Sprite {

	private Body terrainBody;
	private PhysicsWorld physicsWorld;
	private DahiHandi game;
	private ArrayList<Sprite> spriteList;
	private BodyManager bodyManager;
	private Camera camera;
	private Body terrainGroundBody;

	public Terrain(float tileX, float tileY, ITextureRegion mRegion,
			VertexBufferObjectManager mVertexBufferObjectManager,
			PhysicsWorld physicsWorld, DahiHandi game,
			ArrayList<Sprite> spriteList, GameScene gameScene,
			String BodyName, float rotation) {
		super(tileX, tileY, mRegion.deepCopy(), mVertexBufferObjectManager);
		this.physicsWorld = physicsWorld;
		this.game = game;
		this.spriteList = spriteList;
		bodyManager = new BodyManager(game, gameScene);
		camera = game.getEngine().getCamera();
		setPhysicsData(BodyName, rotation);
		this.setCullingEnabled(true);
		// Only the body matters for play, so the sprite itself is never drawn.
		this.setVisible(false);
	}

	
	
	// Set physics data for the terrain
	private void setPhysicsData(String BodyName, float rotation) {
		addBoxForBase();
	}
	

	
	// Add a dynamic box body for the last sprite in the list
	private void addBoxForBase() {
		// The box takes its size and position from the last element of spriteList, so the list
		// must be non-empty. An empty list makes get(-1) throw IndexOutOfBoundsException. The
		// fixture has density 1.5, elasticity 0 and friction 1.
		terrainBody = PhysicsFactory
				.createBoxBody(physicsWorld, spriteList.get(spriteList.size() - 1), BodyDef.BodyType.DynamicBody, PhysicsFactory
						.createFixtureDef(1.5f, 0.0f, 1.0f));
		// The contact listener and other code identify this body by this user-data tag.
		terrainBody.setUserData(Constants.COLLUSIONTERRAIN);
		terrainBody.setActive(true);
	}	
	
	// Update method for the terrain
	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
	}

	/**
	 * terrainBody is destroyed without a null check, so this relies on the constructor having
	 * created it. A second call would pass the same body to destroyBody again.
	 */
	public void destroyBody() {
		if (this.terrainGroundBody != null)
			physicsWorld.destroyBody(this.terrainGroundBody);
		physicsWorld.destroyBody(this.terrainBody);
	}
}

/*
 * A sprite backed by a dynamic Box2D circle body that starts moving at a given velocity. The
 * constructor stores the physics world and the starting velocity, then setPhysicsData creates the
 * body centred on the sprite, tags it with Constants.PLAYER for contact handling, and registers a
 * connector so the sprite follows the body. vx and vy must be assigned before setPhysicsData runs,
 * because it reads them.
 */
package object;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;

import common.Constants;

import elbevik.game.shootapple.gulel.DahiHandi;

import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

import scene.GameScene;

public class DragPlayer  extends Sprite{
	public Body playerBody;
	private ITextureRegion pTiledTextureRegion;
	private PhysicsWorld physicsWorld; 
	private GameScene gameScene;
	private DahiHandi game;
	private float vx;
	private float vy;
	public DragPlayer(float pX, float pY, float pWidth, float pHeight,
			ITextureRegion pTiledTextureRegion,
			VertexBufferObjectManager vertexBufferObjectManager,PhysicsWorld physicsWorld,
			DahiHandi game,GameScene gameScene,float vx,float vy) {
		// The sprite draws from a copy of the region, while the original region is kept to size
		// the physics body.
		super(pX, pY, pWidth, pHeight, pTiledTextureRegion.deepCopy(), vertexBufferObjectManager);
		this.pTiledTextureRegion =pTiledTextureRegion ;
		this.setScale(1);
		this.physicsWorld = physicsWorld; 
		this.gameScene= gameScene;
		this.game = game;
		this.vx = vx;
		this.vy = vy;
		setPhysicsData();
	}
	//set physics of Player:
	private void  setPhysicsData() {
		// The centre is the sprite's top-left corner plus half its size, so a 40x40 sprite at
		// (100, 50) gets a body centred at (120, 70). The radius comes from the region's width,
		// not from pWidth. The fixture has density 1, elasticity 0 and friction 1.
		playerBody = PhysicsFactory.createCircleBody(physicsWorld, getX()+ getWidth()/2, getY()+getHeight()/2,
				pTiledTextureRegion.getWidth()/2,BodyDef.BodyType.DynamicBody, PhysicsFactory.createFixtureDef(1.0f, 0.0f, 1.0f));
		playerBody.setFixedRotation(false);
		playerBody.setUserData(Constants.PLAYER);
		playerBody.setLinearVelocity(new Vector2(vx,vy));
		// Both flags set to true make each physics step copy the body's position and rotation onto
		// the sprite.
		physicsWorld.registerPhysicsConnector(new PhysicsConnector(this, playerBody, true, true));
	}
	
	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
	}
}

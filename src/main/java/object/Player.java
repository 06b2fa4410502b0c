/*
 * An animated sprite that loops frames 0 to 9, showing the first nine for 100 ms each and holding
 * the last frame for a random time. The constructor stores the physics world, scene, game and a
 * public number, and starts the animation at once. It creates no physics body.
 */
package object;

import com.badlogic.gdx.physics.box2d.Body;

import java.util.Random;

import elbevik.game.shootapple.gulel.DahiHandi;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

import scene.GameScene;

public class Player extends AnimatedSprite{
	private Body playerBody;
	private Random mRand = new Random(); 
	private ITextureRegion pTiledTextureRegion;
	private PhysicsWorld physicsWorld; 
	private GameScene gameScene;
	private DahiHandi game;
	public int number;
	public Player(float pX, float pY, float pWidth, float pHeight,
			ITiledTextureRegion pTiledTextureRegion,
			VertexBufferObjectManager vertexBufferObjectManager,PhysicsWorld physicsWorld,
			DahiHandi game,GameScene gameScene,int playerNumber) {
		super(pX, pY, pWidth, pHeight, pTiledTextureRegion.deepCopy(), vertexBufferObjectManager);
		this.pTiledTextureRegion =pTiledTextureRegion ;
		this.setScale(1);
		this.physicsWorld = physicsWorld; 
		this.gameScene= gameScene;
		this.game = game;
		this.number = playerNumber;
		mRand = new Random();
		loopAnimation();
	}
	
	//Loops the animation, holding the last frame for a random time:
	private void loopAnimation() {
		// The ten durations map one-to-one onto frames 0 to 9. The hold for the last frame falls
		// between 0 and 4999 ms and is drawn once per instance, so every pass of the loop repeats
		// the same hold.
		long[] duration = new long[] { 100,100,100,100,100,100,100,100,100 ,Math.abs(mRand.nextInt(5000))};
			// Frames 0 through 9 match the ten entries of duration, and true makes the animation
			// loop.
			this.animate(duration,0,9,true);
	}
	
	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
	}
}

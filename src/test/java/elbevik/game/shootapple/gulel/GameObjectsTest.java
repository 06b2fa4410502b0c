/*
 * Checks game objects against real Box2D worlds without running a level. It covers a body built
 * from a bodies file, the flying DragPlayer, Player's frame loop and a Terrain's box body. It also
 * checks which block types the contact listener marks for blasting on the floor. CountingWorld
 * lets a test scan and count the world's bodies before and after an object adds or removes one.
 */
package elbevik.game.shootapple.gulel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;

import java.util.ArrayList;

import manager.BodyManager;
import manager.TextureManager;

import object.DragPlayer;
import object.Player;
import object.Terrain;

import org.andengine.entity.primitive.Line;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import common.Constants;
import physics.PhysicsListener;
import scene.GameScene;

@RunWith(RobolectricTestRunner.class)
public class GameObjectsTest {

	/** A world whose bodies the test can count. */
	private static class CountingWorld extends PhysicsWorld {
		CountingWorld(Vector2 gravity) {
			super(gravity, false);
		}

		Array<Body> bodies() {
			Array<Body> bodies = new Array<Body>();
			// mWorld is the Box2D world inside the PhysicsWorld, and getBodies fills the array
			// with its current bodies.
			mWorld.getBodies(bodies);
			return bodies;
		}
	}

	@Test
	public void bodyManagerMakesDynamicPolygonBodyFromBodiesFile() {
		GameDriver driver = GameDriver.atMenu();
		BodyManager bodyManager = new BodyManager(driver.game, driver.scene());
		bodyManager.loadBodyData("test/bodies.xml");

		Body body = bodyManager.createBody(new Vector2(64, 96), "wedge", 90, new CountingWorld(new Vector2()),
				PhysicsFactory.createFixtureDef(1, 0, 1));

		assertEquals(BodyType.DynamicBody, body.getType());
		// Positions are the pixel values over 32 pixels a metre: 64 / 32 = 2 and 96 / 32 = 3. The
		// 90 degrees become π / 2 radians.
		assertEquals(new Vector2(2, 3), body.getPosition());
		assertEquals(Math.PI / 2, body.getAngle(), 1e-6);
		assertEquals(1, body.getFixtureList().size);
		assertEquals(3, ((PolygonShape) body.getFixtureList().get(0).getShape()).getVertexCount());
		assertEquals(1f, body.getMass(), 1e-4f); // a 64x32 px right triangle is 1 square metre
	}

	@Test
	public void dragPlayerFliesPlayerLoopsItsFramesTerrainAddsABox() {
		GameDriver driver = GameDriver.atMenu();
		TextureManager textures = new TextureManager(driver.game);
		textures.loadGameTexture();
		Constants.levelId = 1;
		driver.game.setScene(3);
		GameScene gameScene = (GameScene) driver.scene();
		CountingWorld world = new CountingWorld(new Vector2());

		DragPlayer dragPlayer = new DragPlayer(100, 100, 35, 35, textures.mBallTextureRegion, null, world, driver.game, gameScene, 3, 0);
		// The world has no gravity, so only x changes. The expected 100 + 3 × 32 × 0.5 = 148 is 3
		// metres a second for half a second at 32 px a metre, and y stays at 100.
		world.onUpdate(0.5f);
		assertEquals(100 + 3 * 32 * 0.5f, dragPlayer.getX(), 0.5f);
		assertEquals(100, dragPlayer.getY(), 0.5f);

		Player player = new Player(0, 0, 30, 30, textures.ballTextureRegion, null, world, driver.game, gameScene, 1);
		int highest = 0;
		boolean looped = false;
		for (int frame = 0; frame < 130; frame++) { // 6.5 s: nine frames of 100 ms and a last one of under 5 s
			player.onUpdate(0.05f);
			int tile = player.getCurrentTileIndex();
			// looped turns true the first time the frame drops back below 9 after 9 was reached.
			looped |= highest == 9 && tile < 9;
			highest = Math.max(highest, tile);
		}
		assertEquals(9, highest);
		assertTrue(looped);

		ArrayList<Sprite> spriteList = new ArrayList<Sprite>();
		spriteList.add(new Sprite(200, 300, textures.boxTextureRegion, null));
		int bodies = world.bodies().size;
		Terrain terrain = new Terrain(0, 0, textures.blackTexRegion, null, world, driver.game, spriteList, gameScene, "base", 0);
		// The terrain adds exactly one body, which is found below by its COLLUSIONTERRAIN user
		// data.
		assertEquals(bodies + 1, world.bodies().size);
		Body box = null;
		for (Body body : world.bodies()) {
			box = Constants.COLLUSIONTERRAIN.equals(body.getUserData()) ? body : box;
		}
		assertEquals(BodyType.DynamicBody, box.getType());
		// Pixel (300, 320) in metres, at 32 px each.
		assertEquals(new Vector2(300 / 32f, 320 / 32f), box.getPosition());
		terrain.destroyBody();
		assertEquals(bodies, world.bodies().size);
	}

	@Test
	public void blocksOfTheThreeBlastingColoursAreTaggedOnTheFloorAndNothingElse() {
		// Positive y points down the screen, so this gravity pulls the blocks toward the line at y
		// 600.
		CountingWorld world = new CountingWorld(new Vector2(0, 9.80665f));
		world.setContactListener(new PhysicsListener(null, null, world, null, null));
		FixtureDef fixture = PhysicsFactory.createFixtureDef(1, 0.5f, 0.5f);
		PhysicsFactory.createLineBody(world, new Line(-5000, 600, 5000, 600, 5, null), fixture).setUserData("LINE");
		String[] types = { "blue_handi_50x50", "handi_purple_50x50", "red_handi_50x50", "purple_handi_50x50", "PLAYER" };
		Body[] blocks = new Body[types.length];
		for (int i = 0; i < types.length; i++) {
			// The boxes are 50 px square, 100 px apart from x 0 to 400, with their tops at y 500.
			// Each falls 50 px, about 1.56 m, which takes about 0.56 s, well inside the one second
			// simulated below.
			blocks[i] = PhysicsFactory.createBoxBody(world, new Sprite(i * 100, 500, 50, 50, null, null), BodyType.DynamicBody, fixture);
			blocks[i].setUserData(types[i]);
		}
		for (int step = 0; step < 60; step++) {
			world.onUpdate(1 / 60f);
		}
		// The first three types are relabelled BLAST when they touch the floor; purple_handi_50x50
		// and PLAYER keep their labels.
		assertEquals("BLAST", blocks[0].getUserData());
		assertEquals("BLAST", blocks[1].getUserData());
		assertEquals("BLAST", blocks[2].getUserData());
		assertEquals("purple_handi_50x50", blocks[3].getUserData());
		assertEquals("PLAYER", blocks[4].getUserData());
	}
}

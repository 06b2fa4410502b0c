/*
 * Plays the game through GameDriver the way a user would. It taps PLAY and BUTTON0 to open level
 * 1, shoots by dragging from the sling, wins by moving blocks onto the floor, loses by spending
 * every ball, loads all 25 levels and zooms with a pinch. Results are read from Constants, the
 * scene id, the scene's children, and GameScene's private lists and world, which field reaches by
 * reflection.
 */
package elbevik.game.shootapple.gulel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.MotionEvent.PointerCoords;
import android.view.MotionEvent.PointerProperties;
import android.view.View;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.SmoothCamera;
import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import common.Constants;

@RunWith(RobolectricTestRunner.class)
public class GamePlayTest {

	// On the sling's back: every level puts base1 at (-450, 560), so the sling stands at x -370..-330, y 460..560.
	private static final float SLING_X = -350, SLING_Y = 500;

	private static GameDriver openLevel1() {
		GameDriver driver = GameDriver.atMenu();
		driver.tap("PLAY");
		driver.tap("BUTTON0");
		assertEquals(Constants.GAME_SCENE, driver.sceneId());
		driver.idle(0.5); // the first ball slides onto the sling
		return driver;
	}

	/**
	 * Touches down on the sling, makes one move to the release point and lifts there; the ball
	 * flies the opposite way to the pull.
	 */
	private static void shoot(GameDriver driver, float toX, float toY) {
		driver.touch(MotionEvent.ACTION_DOWN, SLING_X, SLING_Y);
		driver.touch(MotionEvent.ACTION_MOVE, toX, toY);
		driver.touch(MotionEvent.ACTION_UP, toX, toY);
	}

	/**
	 * Takes a snapshot of the children in scene order, so a later snapshot minus this one leaves
	 * only what was added since.
	 */
	private static List<Entity> children(Scene scene) {
		List<Entity> children = new ArrayList<Entity>();
		for (int i = 0; i < scene.getChildCount(); i++) {
			children.add(scene.getChildByIndex(i));
		}
		return children;
	}

	@SuppressWarnings("unchecked")
	private static <T> T field(Object owner, String name) throws Exception {
		// getDeclaredField looks only at the owner's own class, not at its superclasses.
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return (T) field.get(owner);
	}

	@Test
	public void shotFromSlingLaunchesBallAndSpendsOneShot() {
		GameDriver driver = openLevel1();
		assertEquals(9, Constants.TOTAL_BALL); // 3 shots on level 1: 11 - 3, plus the ball on the sling
		List<Entity> before = children(driver.scene());

		shoot(driver, -420, 520); // pulled back and down: flies up and to the right

		assertEquals(10, Constants.TOTAL_BALL);
		List<Entity> added = children(driver.scene());
		added.removeAll(before);
		Sprite ball = (Sprite) added.get(0);
		float x = ball.getX(), y = ball.getY();
		// After 0.5 s the ball should have moved more than 100 px to the right and risen, since y
		// shrinks going up.
		driver.idle(0.5);
		assertTrue(ball.getX() > x + 100);
		assertTrue(ball.getY() < y);
		Sprite next = (Sprite) added.get(1);
		assertEquals(-352.5f, next.getX(), 0.01f);
		assertEquals(477.5f, next.getY(), 0.01f);
		AnimatedSprite indicator = (AnimatedSprite) driver.game.getEngine().getCamera().getHUD().getChildByIndex(0);
		assertEquals(10, indicator.getCurrentTileIndex());
	}

	@Test
	public void levelIsWonWhenEveryBlockHasFallenToTheFloor() throws Exception {
		GameDriver driver = openLevel1();
		Scene game = driver.scene();
		List<Body> bodies = field(game, "bodyList");
		List<Sprite> sprites = field(game, "spriteList");
		PhysicsWorld world = field(game, "physicsWorld");
		List<Body> blocks = new ArrayList<Body>();
		// The test treats every dynamic body in bodyList as a block, and level 1 has two of them.
		for (Body body : bodies) {
			if (body.getType() == BodyType.DynamicBody) {
				blocks.add(body);
			}
		}
		assertEquals(2, blocks.size());

		// bodyList and spriteList run in step, so a body's index also finds its sprite.
		Sprite first = sprites.get(bodies.indexOf(blocks.get(0)));
		dropToFloor(blocks.get(0));
		driver.idle(0.2);
		// Within 0.2 s of landing, the block leaves bodyList, its sprite is detached and
		// unregistered from the world, one opponent is counted and one explosion appears.
		assertFalse(bodies.contains(blocks.get(0)));
		assertNull(first.getParent());
		assertNull(world.getPhysicsConnectorManager().findPhysicsConnectorByShape(first));
		assertEquals(1, Constants.CURRENT_OPPONENT);
		assertEquals(1, countExplosions(game));
		driver.idle(1.2); // four frames of 100 ms, then 0.6 s
		assertEquals(0, countExplosions(game));
		assertEquals(Constants.GAME_SCENE, driver.sceneId());

		dropToFloor(blocks.get(1));
		driver.idle(0.2);
		// The second block clears the level, so the scene turns to game over with GAME_SCREEN
		// false and a NEXT button. child throws if the button is missing.
		assertEquals(Constants.GAME_OVER_SCENE, driver.sceneId());
		assertFalse(Constants.GAME_SCREEN);
		driver.child("NEXT");
	}

	/** Puts a block just above the floor, left of level 1's platform (x 500 to 700). */
	private static void dropToFloor(Body block) {
		// Puts the centre 300 px across and 26 px above the floor line at y 600, converted to
		// metres at 32 px each. setAwake makes a sleeping body move again.
		block.setTransform(300 / 32f, (600 - 26) / 32f, 0);
		block.setAwake(true);
	}

	private static int countExplosions(Scene scene) {
		int count = 0;
		for (Entity child : children(scene)) {
			if (child instanceof AnimatedSprite) {
				count++;
			}
		}
		return count;
	}

	@Test
	public void levelIsLostWhenTheBallsAreSpent() {
		GameDriver driver = openLevel1();
		for (int shot = 0; shot < 3; shot++) {
			shoot(driver, -280, 520); // pulled forward: flies back to the left, away from the blocks
			driver.idle(0.5);
		}
		// Three shots raise TOTAL_BALL from 9 to 12. A fourth shot changes neither the count nor
		// the scene's children.
		assertEquals(12, Constants.TOTAL_BALL);
		int childCount = driver.scene().getChildCount();
		shoot(driver, -280, 520);
		assertEquals(12, Constants.TOTAL_BALL);
		assertEquals(childCount, driver.scene().getChildCount());

		// The loss comes between 8 and 9 s after the third shot: the game is still on after 0.5 +
		// 7.5 s and over one second later.
		driver.idle(7.5);
		assertEquals(Constants.GAME_SCENE, driver.sceneId());
		driver.idle(1);
		assertEquals(Constants.GAME_OVER_SCENE, driver.sceneId());
		assertTrue(Constants.GAME_SCREEN);
		driver.child("RELOAD");
	}

	@Test
	public void everyLevelLoadsWithSlingStandingBlocksAndItsOwnBallAllowance() throws Exception {
		GameDriver driver = GameDriver.atMenu();
		for (int level = 1; level <= 25; level++) {
			Constants.levelId = level;
			driver.game.setScene(3);
			// The field name is built from the level number, so a missing CUREENT_BALL_LEVEL_
			// field throws and fails the test.
			assertEquals("level " + level, Constants.class.getField("CUREENT_BALL_LEVEL_" + level).getInt(null), Constants.CURRENT_BALL);
			assertTrue("level " + level, Constants.TOTAL_OBSTACLE > 0);
			Camera camera = driver.game.getEngine().getCamera();
			// Every sprite of the level must lie wholly inside the camera's bounds.
			for (Sprite sprite : GamePlayTest.<List<Sprite>>field(driver.scene(), "spriteList")) {
				assertTrue("level " + level, sprite.getX() >= camera.getXMin() && sprite.getY() >= camera.getYMin()
						&& sprite.getX() + sprite.getWidth() <= camera.getXMin() + camera.getWidth()
						&& sprite.getY() + sprite.getHeight() <= camera.getYMin() + camera.getHeight());
			}
			driver.idle(1);
			assertEquals("level " + level, 0, Constants.CURRENT_OPPONENT); // nothing falls unless it is hit
		}
	}

	@Test
	public void pinchZoomChangesZoomOnlyInsideItsLimits() {
		GameDriver driver = openLevel1();
		SmoothCamera camera = driver.game.mCamera;
		// Level 1 opens at zoom 0.3. A pinch to 1.2 times the finger distance gives 0.3 × 1.2 =
		// 0.36. A pinch to twice the distance would give 0.72, which is refused, so the zoom stays
		// at 0.36.
		assertEquals(0.3f, camera.getZoomFactor(), 1e-4f);

		pinch(driver.view(), 1.2f);
		driver.idle(0.2);
		assertEquals(0.36f, camera.getZoomFactor(), 1e-4f);

		pinch(driver.view(), 2f);
		driver.idle(0.2);
		assertEquals(0.36f, camera.getZoomFactor(), 1e-4f);
	}

	/** Two fingers go down a quarter of the view apart, move to factor times that, and lift. */
	private static void pinch(View view, float factor) {
		// The fingers sit at the centre ± r, so their distance goes from 2r to 2r × factor, a
		// ratio of exactly factor.
		float r = view.getWidth() / 8f;
		// Puts pointer index 1 into the action's pointer-index bits, so the pointer down and up
		// events refer to the second finger.
		int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
		send(view, MotionEvent.ACTION_DOWN, 1, r);
		send(view, MotionEvent.ACTION_POINTER_DOWN | second, 2, r);
		send(view, MotionEvent.ACTION_MOVE, 2, r * factor);
		send(view, MotionEvent.ACTION_POINTER_UP | second, 2, r * factor);
		send(view, MotionEvent.ACTION_UP, 1, r * factor);
	}

	private static void send(View view, int action, int pointers, float r) {
		PointerProperties[] properties = new PointerProperties[pointers];
		PointerCoords[] coords = new PointerCoords[pointers];
		for (int i = 0; i < pointers; i++) {
			properties[i] = new PointerProperties();
			properties[i].id = i;
			coords[i] = new PointerCoords();
			// Pointer 0 sits left of centre and pointer 1 right of it, both on the middle row, and
			// each id matches its index.
			coords[i].x = view.getWidth() / 2f + (i == 0 ? -r : r);
			coords[i].y = view.getHeight() / 2f;
		}
		MotionEvent event = MotionEvent.obtain(0, 0, action, pointers, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}
}

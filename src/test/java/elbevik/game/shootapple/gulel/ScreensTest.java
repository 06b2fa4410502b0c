/*
 * Plays the menu, level select, game and game over screens through GameDriver, with taps and drags
 * sent through the engine's touch path. Some tests open scenes by tapping; others set static
 * Constants fields and call setScene directly. Results are read back in several ways: saved values
 * through DataManager, music state through DahiHandi's private audioManager field, opened links
 * through the next started Intent, and interstitials through a listener that sets adShown when the
 * ad closes.
 */
package elbevik.game.shootapple.gulel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.google.android.gms.ads.AdListener;

import java.lang.reflect.Field;

import manager.AudioManager;
import manager.DataManager;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import common.Constants;

/** Menu, level select, game over and Back, played through the engine's touch path. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	/**
	 * Set by the listener that watchAd installs. JUnit makes a new instance for each test method,
	 * so it starts false in every test.
	 */
	private boolean adShown;

	@Test
	public void menuPlayOpensLevelSelect() {
		GameDriver d = GameDriver.atMenu();
		d.tap("PLAY");
		assertEquals(Constants.LEVEL_SELECT_SCENE, d.sceneId());
	}

	@Test
	public void menuSoundButtonFlipsTileMusicAndSavedSetting() throws Exception {
		GameDriver d = GameDriver.atMenu();
		AnimatedSprite sound = (AnimatedSprite) d.child("SOUND");
		// The menu starts with sound on, so the first tap turns it off (tile 0, menu music
		// stopped, false saved) and the second turns it back on (tile 1).
		for (boolean on : new boolean[] { false, true }) {
			d.tap("SOUND");
			assertEquals(on ? 1 : 0, sound.getCurrentTileIndex());
			assertEquals(on, audio(d).menuBgMusic.isPlaying());
			assertEquals(on, Constants.isSoundOn);
			assertEquals(on, new DataManager(d.game).getSoundValue());
		}
	}

	@Test
	public void menuMoreOpensStoreLink() {
		GameDriver d = GameDriver.atMenu();
		d.tap("MORE");
		assertTrue(link(d).startsWith("https://play.google.com/store/apps/details?id="));
		assertEquals(Constants.MENU_SCENE, d.sceneId());
	}

	@Test
	public void levelTapStartsOpenLevelAndIgnoresLockedOne() {
		// A saved count of 3 opens levels 1 to 3 as BUTTON0 to BUTTON2, so lock3 is level 4.
		// Tapping it leaves levelId at 1, while BUTTON2 starts level 3 (index plus one).
		GameDriver d = levels(3);
		d.tap("lock3");
		assertEquals(Constants.LEVEL_SELECT_SCENE, d.sceneId());
		assertEquals(1, Constants.levelId);
		d.tap("BUTTON2");
		assertEquals(Constants.GAME_SCENE, d.sceneId());
		assertEquals(3, Constants.levelId);
	}

	@Test
	public void levelSwipesMoveCameraBetweenPages() {
		GameDriver d = levels(1);
		// With count 1, lock4 is on the first page and lock15 on the second. Pages are 480 px
		// wide, so the camera centre moves from 240 to 720 and back.
		drag(d, "lock4", -100);
		assertEquals(720, d.game.mCamera.getCenterX(), 0.01);
		drag(d, "lock15", 100);
		assertEquals(240, d.game.mCamera.getCenterX(), 0.01);
	}

	@Test
	public void gameOverLevelOpensLevelSelect() {
		GameDriver d = over(GameDriver.atMenu(), true, 4);
		d.tap("LEVEL");
		assertEquals(Constants.LEVEL_SELECT_SCENE, d.sceneId());
	}

	@Test
	public void gameOverBothReloadButtonsReplayTheLevel() {
		GameDriver d = GameDriver.atMenu();
		// Game over shows two RELOAD sprites, told apart only by their x, so the tap helper picks
		// each one by position.
		for (float x : new float[] { 185, 280 }) {
			tap(over(d, true, 4), "RELOAD", x);
			assertEquals(Constants.GAME_SCENE, d.sceneId());
			assertEquals(4, Constants.levelId);
		}
	}

	@Test
	public void gameOverNextAfterWinOpensAndSavesNextLevelUpTo25() {
		GameDriver d = GameDriver.atMenu();
		// Each pair is a won level and the level expected next: 4 gives 5, and 25 stays 25. Each
		// new level is also saved as the stone count.
		for (int[] c : new int[][] { { 4, 5 }, { 25, 25 } }) {
			tap(over(d, false, c[0]), "NEXT", 280);
			assertEquals(Constants.GAME_SCENE, d.sceneId());
			assertEquals(c[1], Constants.levelId);
			assertEquals(c[1], new DataManager(d.game).getStoneCount());
		}
	}

	@Test
	public void gameOverAddButtonsOpenTheirStoreLinks() {
		GameDriver d = over(GameDriver.atMenu(), true, 4);
		d.tap("ADD0");
		// Each link call takes the next started Intent, so ADD0 and ADD1 are checked in the order
		// they were tapped.
		assertTrue(link(d).endsWith("=example.app.one"));
		d.tap("ADD1");
		assertTrue(link(d).endsWith("=example.app.two"));
	}

	@Test
	public void openingGameOverShowsInterstitial() {
		GameDriver d = GameDriver.atMenu();
		// The listener must be in place before game over opens; idle(0.1) then gives the show a
		// chance to run before adShown is read.
		watchAd(d);
		over(d, true, 4).idle(0.1);
		assertTrue(adShown);
	}

	@Test
	public void backOnGamePausesMusicShowsAdAndReturnsToWorkingMenu() throws Exception {
		GameDriver d = GameDriver.atMenu();
		d.tap("PLAY");
		d.tap("BUTTON0");
		assertTrue(audio(d).bgMusic.isPlaying());
		watchAd(d);
		assertTrue(back(d));
		d.idle(0.1);
		assertFalse(audio(d).bgMusic.isPlaying());
		assertTrue(adShown);
		assertEquals(Constants.MENU_SCENE, d.sceneId());
		d.tap("PLAY"); // the camera shows the menu again
		assertEquals(Constants.LEVEL_SELECT_SCENE, d.sceneId());
	}

	@Test
	public void backOnLevelSelectAndGameOverReturnsToMenu() {
		GameDriver d = GameDriver.atMenu();
		d.tap("PLAY");
		assertTrue(back(d));
		assertEquals(Constants.MENU_SCENE, d.sceneId());
		assertTrue(back(over(d, true, 4)));
		assertEquals(Constants.MENU_SCENE, d.sceneId());
	}

	@Test
	public void backOnMenuOpensExitScreenAndFinishes() {
		GameDriver d = GameDriver.atMenu();
		assertTrue(back(d));
		// Back on the menu starts Start and finishes the game activity.
		assertEquals(Start.class.getName(), shadowOf(d.game).getNextStartedActivity().getComponent().getClassName());
		assertTrue(d.game.isFinishing());
	}

	@Test
	public void backOnLoadingIsConsumed() {
		GameDriver d = new GameDriver();
		// The key is reported as handled, but the loading scene stays and the activity keeps
		// running.
		assertTrue(back(d));
		assertEquals(Constants.LOADING_SCENE, d.sceneId());
		assertFalse(d.game.isFinishing());
	}

	@Test
	public void pausePausesPlayingMusicAndResumeResumesIt() throws Exception {
		GameDriver d = GameDriver.atMenu();
		d.tap("PLAY");
		d.tap("BUTTON0");
		AudioManager a = audio(d);
		Instrumentation i = new Instrumentation(); // calls performPause / onResume
		i.callActivityOnPause(d.game);
		assertFalse(a.bgMusic.isPlaying());
		i.callActivityOnResume(d.game);
		assertTrue(a.bgMusic.isPlaying());
		assertFalse(a.menuBgMusic.isPlaying()); // not playing at the pause
	}

	// Rules

	@Test
	public void savedCountOpensLevelsUpToItFirstRunOnlyLevel1() {
		GameDriver d = GameDriver.atMenu();
		// n is the saved count. For 1, only BUTTON0 is open; for 16, BUTTON0 to BUTTON15 are open
		// and lock16 to lock24 are locked; for 25, every level is open.
		for (int n : new int[] { 1, 16, 25 }) {
			if (n > 1) {
				new DataManager(d.game).setStoneCount(n);
			}
			// The level select scene is opened again on each pass, so it reads the count saved
			// just before.
			d.game.setScene(Constants.LEVEL_SELECT_SCENE);
			assertEquals(26, d.scene().getChildCount()); // 25 buttons and the page-2 swipe area
			for (int i = 0; i < 25; i++) {
				Entity b = d.child((i < n ? "BUTTON" : "lock") + i);
				// Levels with index 15 and above sit on the second page, which starts at x 480.
				assertEquals(i >= 15, b.getX() >= 480);
			}
		}
	}

	@Test
	public void soundIsOnAtFirstRun() throws Exception {
		// Cleared first, to show that reaching the menu on a first run turns sound on whatever the
		// flag held before.
		Constants.isSoundOn = false;
		GameDriver d = GameDriver.atMenu();
		assertTrue(Constants.isSoundOn);
		assertTrue(new DataManager(d.game).getSoundValue());
		assertEquals(1, ((AnimatedSprite) d.child("SOUND")).getCurrentTileIndex());
		assertTrue(audio(d).menuBgMusic.isPlaying());
	}

	@Test
	public void moveOfMoreThan10pxIsSwipeAndStartsNothing() {
		// A saved count of 16 opens BUTTON0 to BUTTON15, with BUTTON15 on the second page. The
		// drag of 11 px and the drag of -11 px are both swipes that start no level, and the
		// leftward one brings the camera to 720. The drag of -9 px on BUTTON15 then counts as a
		// tap and starts level 16.
		GameDriver d = levels(16);
		drag(d, "BUTTON0", 11);
		drag(d, "BUTTON0", -11);
		assertEquals(Constants.LEVEL_SELECT_SCENE, d.sceneId());
		assertEquals(1, Constants.levelId);
		assertEquals(720, d.game.mCamera.getCenterX(), 0.01);
		drag(d, "BUTTON15", -9); // up to 10 px is still a tap
		assertEquals(Constants.GAME_SCENE, d.sceneId());
		assertEquals(16, Constants.levelId);
	}

	/** Level select through PLAY, with the given saved stone count. */
	private static GameDriver levels(int count) {
		GameDriver d = GameDriver.atMenu();
		new DataManager(d.game).setStoneCount(count);
		d.tap("PLAY");
		return d;
	}

	private static GameDriver over(GameDriver d, boolean lost, int level) {
		// In this helper, true means the level was lost; the win tests pass false.
		Constants.GAME_SCREEN = lost;
		Constants.levelId = level;
		// Opens game over directly, without playing the level.
		d.game.setScene(Constants.GAME_OVER_SCENE);
		return d;
	}

	/** Down on the middle of a tagged sprite, up dx further, then lets the camera settle. */
	private static void drag(GameDriver d, String tag, float dx) {
		Sprite s = (Sprite) d.child(tag);
		// Centre of the sprite in scene coordinates.
		float x = s.getX() + s.getWidth() / 2, y = s.getY() + s.getHeight() / 2;
		d.touch(MotionEvent.ACTION_DOWN, x, y);
		d.touch(MotionEvent.ACTION_UP, x + dx, y);
		d.idle(1);
	}

	/** Taps the middle of the tagged sprite at x. */
	private static void tap(GameDriver d, String tag, float x) {
		// Several sprites can share a tag, so every child is scanned and the one at the given x is
		// chosen. The test fails if none matches.
		for (int i = 0; i < d.scene().getChildCount(); i++) {
			Entity e = d.scene().getChildByIndex(i);
			if (tag.equals(e.getUserData()) && e.getX() == x) {
				d.tap(x + ((Sprite) e).getWidth() / 2, e.getY() + ((Sprite) e).getHeight() / 2);
				return;
			}
		}
		fail("no " + tag + " at " + x);
	}

	private static boolean back(GameDriver d) {
		// Sends only the key-up event to onKeyUp and returns whether the game consumed it.
		return d.game.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	private static String link(GameDriver d) {
		// Checks that the tap opened a VIEW Intent and returns its URI. Robolectric removes the
		// Intent it returns, so each call reads the next one.
		Intent intent = shadowOf(d.game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		return intent.getDataString();
	}

	private void watchAd(GameDriver d) {
		// Replaces the listener on the game's interstitial. Here show calls onAdClosed at once, so
		// adShown records that show was called.
		d.game.mInterstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				adShown = true;
			}
		});
	}

	private static AudioManager audio(GameDriver d) throws Exception {
		// Read by reflection because audioManager is private in DahiHandi.
		Field f = DahiHandi.class.getDeclaredField("audioManager");
		f.setAccessible(true);
		return (AudioManager) f.get(d.game);
	}
}

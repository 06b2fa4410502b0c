/*
 * Runs a first launch end to end under Robolectric. The policy screen stays open until btnFoo is
 * clicked; the click starts DahiHandi and finishes the policy screen. A fresh game then shows the
 * loading scene and reaches the menu within 2.1 seconds of idling. A second PolicyMain, built
 * after the flag is cleared again, finishes at once and forwards to DahiHandi, so the click must
 * have saved state that outlives the static flag.
 */
package elbevik.game.shootapple.gulel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import common.Constants;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Test
	public void firstLaunchShowsPolicyThenGameStartsAtMenuAndNextLaunchSkipsPolicy() {
		// The flag is static and can keep a value from an earlier test in the same JVM, so it is
		// cleared before each build.
		Constants.isFirstAD = false;
		ActivityController<PolicyMain> first = Robolectric.buildActivity(PolicyMain.class).setup();
		PolicyMain policy = first.get();
		assertFalse(policy.isFinishing());

		policy.findViewById(R.id.btnFoo).performClick();
		Intent started = shadowOf(policy).getNextStartedActivity();
		assertEquals(DahiHandi.class.getName(), started.getComponent().getClassName());
		assertTrue(policy.isFinishing());
		first.pause();

		GameDriver driver = new GameDriver();
		assertEquals(Constants.LOADING_SCENE, driver.sceneId());
		// Runs 2.1 seconds of updates, enough for the loading scene to hand over to the menu.
		driver.idle(2.1);
		assertEquals(Constants.MENU_SCENE, driver.sceneId());

		// A new process starts with the flag unset; the saved one sends the player straight on.
		Constants.isFirstAD = false;
		PolicyMain again = Robolectric.buildActivity(PolicyMain.class).setup().get();
		assertTrue(again.isFinishing());
		assertEquals(DahiHandi.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
	}
}

/*
 * Stores game settings and progress in the activity's private preferences: sound on or off, a best
 * distance and a stone counter. The constructor seeds these keys once, on the first run, so the
 * getters' own defaults apply only when a key is absent.
 */
package manager;

import android.content.Context;
import android.content.SharedPreferences;

import elbevik.game.shootapple.gulel.DahiHandi;

public class DataManager {

	private static final String PREF_FIRST_RUN = "PREF_FIRST_RUN";

	private SharedPreferences gamePreferences;
	private SharedPreferences.Editor prefEditor;

	public DataManager(DahiHandi game) {

		gamePreferences = game.getPreferences(Context.MODE_PRIVATE);
		// One editor is kept and reused for every write, and each write commits at once.
		prefEditor = gamePreferences.edit();
		if (isFirstRun()) {
			setInitialLevelDetail();
			setFirstRun(false);
		}

	}

	private void setFirstRun(boolean isFirstRun) {
		prefEditor.putBoolean(PREF_FIRST_RUN, isFirstRun).commit();

	}

	private boolean isFirstRun() {
		// True when the key has never been written, which is the case on the first launch.
		return gamePreferences.getBoolean(PREF_FIRST_RUN, true);
	}

	private void setInitialLevelDetail() {
		prefEditor.putBoolean("soundOn", true).commit();
		prefEditor.putFloat("maxDist", 0).commit();
		prefEditor.putInt("stoneCounter", 1).commit();
	}

	public int getStoneCount() {
		return gamePreferences.getInt("stoneCounter", 0);
	}

	public void setStoneCount(int counter) {
		prefEditor.putInt("stoneCounter", counter).commit();
	}

	public boolean getSoundValue() {
		return gamePreferences.getBoolean("soundOn",
				false);
	}

	public void setSoundValue(boolean soundVal) {
		prefEditor.putBoolean("soundOn", soundVal).commit();
	}

	public float getMaxDisValue() {
		return gamePreferences.getFloat("maxDist",
				0);
	}

	public void setMaxDistValue(float d) {
		prefEditor.putFloat("maxDist", d).commit();
	}

}

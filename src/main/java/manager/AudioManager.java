/*
 * Loads all of the game's music and sound objects once, in the constructor, from the sound folder
 * of the assets.
 */
package manager;

import java.io.IOException;

import elbevik.game.shootapple.gulel.DahiHandi;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;

public class AudioManager {

	public Music bgMusic;
	public Music menuBgMusic;
	public Sound jump;
	public Sound dash;
	public Sound stone;
	public Music deerRun;

	public AudioManager(DahiHandi game) {
		// Sets the base path on the factories themselves, so it also applies to any later load
		// made through them.
		MusicFactory.setAssetBasePath("sound/");
		SoundFactory.setAssetBasePath("sound/");
		try {
			// Every field reads the same menu.ogg file; Music objects go through the engine's
			// music manager and Sound objects through its sound manager.
			bgMusic = MusicFactory.createMusicFromAsset(game.getEngine()
					.getMusicManager(), game, "menu.ogg");
			menuBgMusic = MusicFactory.createMusicFromAsset(game.getEngine()
					.getMusicManager(), game, "menu.ogg");

			deerRun = MusicFactory.createMusicFromAsset(game.getEngine()
					.getMusicManager(), game, "menu.ogg");

			dash = SoundFactory.createSoundFromAsset(game.getEngine()
					.getSoundManager(), game, "menu.ogg");
			stone = SoundFactory.createSoundFromAsset(game.getEngine()
					.getSoundManager(), game, "menu.ogg");
			jump = SoundFactory.createSoundFromAsset(game.getEngine()
					.getSoundManager(), game, "menu.ogg");

			

		} catch (IllegalStateException e) {
			// A failed load skips the loads that follow it, so those fields stay null.
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	
}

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

	public AudioManager(DahiHandi rua) {
		// These base paths are static on the factories, so they also apply to every later load
		// made through them.
		MusicFactory.setAssetBasePath("sound/");
		SoundFactory.setAssetBasePath("sound/");
		// All six fields load the same asset. If one load throws, the remaining loads are skipped
		// and those fields stay null.
		try {
			bgMusic = MusicFactory.createMusicFromAsset(rua.getEngine()
					.getMusicManager(), rua, "menu.ogg");
			menuBgMusic = MusicFactory.createMusicFromAsset(rua.getEngine()
					.getMusicManager(), rua, "menu.ogg");

			deerRun = MusicFactory.createMusicFromAsset(rua.getEngine()
					.getMusicManager(), rua, "menu.ogg");

			dash = SoundFactory.createSoundFromAsset(rua.getEngine()
					.getSoundManager(), rua, "menu.ogg");
			stone = SoundFactory.createSoundFromAsset(rua.getEngine()
					.getSoundManager(), rua, "menu.ogg");
			jump = SoundFactory.createSoundFromAsset(rua.getEngine()
					.getSoundManager(), rua, "menu.ogg");

			

		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	
}

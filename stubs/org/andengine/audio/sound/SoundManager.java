/* Stand-in for AndEngine's SoundManager: no sound device here, nothing to manage. */
package org.andengine.audio.sound;

public class SoundManager {
}

/* Stand-in for AndEngine's MusicManager: no sound device here, nothing to manage. */
package org.andengine.audio.music;

public class MusicManager {
}

/* Stand-in for AndEngine's Sound: there is no sound device here. */
package org.andengine.audio.sound;

public class Sound {
}

/* Stand-in for AndEngine's HUD: a scene shown over the camera, in unzoomed camera coordinates. */
package org.andengine.engine.camera.hud;

import org.andengine.entity.scene.Scene;

public class HUD extends Scene {
}

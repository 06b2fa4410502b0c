/*
 * Shows a background centred at (240,160), then after a two-second timer loads the game,
 * level-select, menu and game-over textures through the shared texture manager and switches to the
 * menu scene. The timer's callback does all the work and then removes its own handler.
 */
package scene;

import common.Constants;

import manager.TextureManager;

import elbevik.game.shootapple.gulel.DahiHandi;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.util.GLState;

public class LoadingScene extends Scene {     

	public LoadingScene(final TextureManager textureManager,final DahiHandi game) 
	{
		setUserData(Constants.LOADING_SCENE);
		// Offsets by half the region size so the sprite's centre lands on (240,160); a 200-wide
		// region, for example, starts at x = 140.
		setBackground(new SpriteBackground(new Sprite(240-textureManager.loadingBgRegion.getWidth()/2, 
									160-textureManager.loadingBgRegion.getHeight()/2, 
									textureManager.loadingBgRegion.getWidth(),
									textureManager.loadingBgRegion.getHeight(),
									textureManager.loadingBgRegion.deepCopy(), 
									game.getVertexBufferObjectManager())
		{
			@Override
			protected void preDraw(GLState pGLState, Camera pCamera)
			{
				// Dithering is switched on for this sprite's draw before the normal draw setup
				// runs.
				pGLState.enableDither();
				super.preDraw(pGLState, pCamera);
			}
		}
    	));
		registerUpdateHandler(new TimerHandler(2, new ITimerCallback() 
		{
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) 
			{
				textureManager.loadGameTexture();
				textureManager.loadLevelSelectTexture();
				textureManager.loadMenuTexture();
				textureManager.loadGameOverTexture();

				game.setScene(Constants.MENU_SCENE);
				
				// Removes the handler from the scene's update list once loading and the scene
				// switch are done.
				unregisterUpdateHandler(pTimerHandler);
			}
		}));
    	
    }
}

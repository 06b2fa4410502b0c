/*
 * Builds the main menu: a full-camera background, a play button, a more button and a two-frame
 * sound toggle, each registered as a touch area with this scene as listener. Touches are acted on
 * only on release and dispatched by the sprite's user-data tag. The sound toggle keeps its tile,
 * the menu music, the shared Constants.isSoundOn flag and the stored setting in step. Play clears
 * the scene and switches to level select, and more calls the game's openGoogleHomepage. The stored
 * sound value picks the toggle's starting frame and whether the music starts.
 */
package scene;

import common.Constants;

import manager.AudioManager;
import manager.DataManager;
import manager.TextureManager;

import elbevik.game.shootapple.gulel.DahiHandi;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.IOnAreaTouchListener;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.util.GLState;

public class MenuScene extends Scene implements IOnAreaTouchListener
{
	private DahiHandi game;
	private TextureManager textureManager;
	private DataManager dataManager;
	private AudioManager audioManager;
	
	/**
	 * Tags are matched case-insensitively in onAreaTouched.
	 */
	private String PLAY = "PLAY";
	private String SOUND = "SOUND";
	 
	public MenuScene(final TextureManager textureManager,final DahiHandi game,final DataManager dataManager, final AudioManager audioManager) 
    {
		this.game = game;
		this.textureManager = textureManager;
		this.dataManager = dataManager;
		this.audioManager = audioManager;
		
		game.mCamera.setZoomFactorDirect(1);
		
		setUserData(Constants.MENU_SCENE);
		
		setBackground(new SpriteBackground(new Sprite(0, 
				   									  0, 
			   									  Constants.CAMERA_WIDTH,
			   									  Constants.CAMERA_HEIGHT,
			   									  textureManager.menuBgRegion.deepCopy(), 
			   									  game.getVertexBufferObjectManager())
		{
			@Override
			protected void preDraw(GLState pGLState, Camera pCamera)
			{
				pGLState.enableDither();
				super.preDraw(pGLState, pCamera);
			}
		}
		));
		
		addButtons();
		
		setOnAreaTouchListener(this);
		// Binding on down and move keeps delivering a touch's later events to the area first
		// pressed, so the release still reaches that button after the finger slides.
		setTouchAreaBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionMoveEnabled(true);
    }

	private void addButtons() 
	{
		// Centred on x = 240 and placed 10 pixels above the bottom edge.
		Sprite playButton = new Sprite(240 - textureManager.playButtonITextureRegion.getWidth() / 2, 
				   					   Constants.CAMERA_HEIGHT-textureManager.playButtonITextureRegion.getHeight()-10, 
				   					   this.textureManager.playButtonITextureRegion.deepCopy(), 
				   					   this.game.getVertexBufferObjectManager());
		playButton.setScale(0.7f);
		playButton.setUserData(PLAY);
		registerTouchArea(playButton);
		attachChild(playButton);
		
		Sprite moreButton = new Sprite(Constants.CAMERA_WIDTH - textureManager.moreITextureRegion.getWidth(), 
					  				   Constants.CAMERA_HEIGHT-textureManager.moreITextureRegion.getHeight()-10, 
					  				   this.textureManager.moreITextureRegion.deepCopy(), 
					  				   this.game.getVertexBufferObjectManager());
		moreButton.setScale(0.8f);
		moreButton.setUserData("MORE");
		registerTouchArea(moreButton);
		attachChild(moreButton);
		
		AnimatedSprite soundSprite = new AnimatedSprite(380, 0, 
														this.textureManager.soundITiledTextureRegion.deepCopy(), 
														this.game.getVertexBufferObjectManager());
		soundSprite.setUserData(SOUND);		
		soundSprite.setScale(0.5f);
		registerTouchArea(soundSprite);
		attachChild(soundSprite);
		
		// Tile 1 means sound on and tile 0 means off, the same convention onAreaTouched flips. The
		// seekTo(0) call restarts the music from the start.
		if (dataManager.getSoundValue() == true)
		{
			soundSprite.setCurrentTileIndex(1);
			audioManager.menuBgMusic.seekTo(0);
			audioManager.menuBgMusic.play();
			audioManager.menuBgMusic.setLooping(true);
			Constants.isSoundOn = true;
		}
		else
		{
			soundSprite.setCurrentTileIndex(0);
			Constants.isSoundOn = false;
		}
 	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) 
	{
		if(pSceneTouchEvent.isActionUp())
		{	
			// AnimatedSprite is a Sprite, so the sound toggle would also reach the Sprite checks
			// below; returning from both branches stops it here.
			if (pTouchArea instanceof AnimatedSprite)
			{
				AnimatedSprite animatedSprite = (AnimatedSprite) pTouchArea;
				if (animatedSprite.getUserData().toString().equalsIgnoreCase(SOUND))
				{
					// A tap while on tile 1 gives tile 0, paused music and a stored false; the
					// next tap reverses all four.
					if (animatedSprite.getCurrentTileIndex() == 1)
					{
						animatedSprite.setCurrentTileIndex(0);
						Constants.isSoundOn = false;
						audioManager.menuBgMusic.pause();
						dataManager.setSoundValue(false);
						return true;
					}
					else
					{
						animatedSprite.setCurrentTileIndex(1);
						Constants.isSoundOn = true;
						audioManager.menuBgMusic.play();
						dataManager.setSoundValue(true);
						return true;
					}
				}
			}
			
			if (pTouchArea instanceof Sprite)
			{
				Sprite moveSprite = (Sprite) pTouchArea;
				if(moveSprite.getUserData().toString().equalsIgnoreCase(PLAY))
				{
					// The menu's music and entities are released before the scene changes.
					clearScene();
					game.setScene(Constants.LEVEL_SELECT_SCENE);
					return true;
				}
			}
			
			if (pTouchArea instanceof Sprite)
			{
				Sprite moveSprite = (Sprite) pTouchArea;
				if(moveSprite.getUserData().toString().equalsIgnoreCase("MORE"))
				{	
					game.openGoogleHomepage();
				}
			}
		}
		// Every event is reported as handled, including down, move and releases on untagged areas.
		return true;
	}
	
	private void clearScene()
	{
		if(audioManager != null)
		{
			// Pauses only when the flag says sound is on and the player is actually playing.
			if(Constants.isSoundOn && audioManager.menuBgMusic.isPlaying())
			{
				audioManager.menuBgMusic.pause();
			}
		}
		// Detaching children and clearing touch areas and handlers is posted to the engine's
		// update thread rather than done directly from the touch callback.
		game.runOnUpdateThread(new Runnable()
		{
			@Override
			public void run() 
			{	
				detachChildren();
				clearEntityModifiers();
				clearTouchAreas();
				clearUpdateHandlers();
			}
		});
	}
}

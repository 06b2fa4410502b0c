/*
 * A level-select scene. It sets camera bounds four screens wide, starts looping menu music when
 * sound is on, and lays out 25 level buttons. Unlocked levels use their own texture and are tagged
 * "BUTTON"+index, and locked ones use a lock texture and are tagged "lock"+index. onAreaTouched
 * treats a horizontal drag of more than 10 px as a page change and a shorter touch as a tap. A tap
 * can toggle sound or, on an unlocked button, clear the scene and start that level. clearScene
 * defers the removal of children, touch areas and handlers to the update thread.
 */
package scene;

import common.Constants;

import manager.AudioManager;
import manager.DataManager;
import manager.TextureManager;

import elbevik.game.shootapple.gulel.DahiHandi;

import org.andengine.entity.scene.IOnAreaTouchListener;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;

public class GameLevelScene extends Scene 
implements IOnAreaTouchListener, IOnSceneTouchListener{
	private float startx;
	private DahiHandi game;
	private TextureManager textureManager;
	private DataManager dataManager;
	private AudioManager audioManager;

	public GameLevelScene(TextureManager textureManager, DahiHandi game,
			DataManager dataManager, AudioManager audioManager) {
		this.game = game;
		this.textureManager = textureManager;
		this.dataManager = dataManager;
		this.audioManager = audioManager;
		game.mCamera.setZoomFactorDirect(1f);
		game.mCamera.setBoundsEnabled(true);
		// The camera can pan across four screen widths but only one screen height.
		game.mCamera.setBounds(0, 0, Constants.CAMERA_WIDTH * 4, Constants.CAMERA_HEIGHT);
		this.setUserData(Constants.LEVEL_SELECT_SCENE);

		if (audioManager != null && Constants.isSoundOn) {
			// Rewinding first restarts the menu music from the beginning each time this scene is
			// built.
			this.audioManager.menuBgMusic.seekTo(0);
			this.audioManager.menuBgMusic.play();
			this.audioManager.menuBgMusic.setLooping(true);

		}
		SpriteBackground background = new SpriteBackground(new Sprite(0, 0,Constants.CAMERA_WIDTH,Constants.CAMERA_HEIGHT, textureManager.levelBgTextureRegion.deepCopy(),
						game.getVertexBufferObjectManager()));
		this.setBackground(background);
		// The page at x = CAMERA_WIDTH is invisible, and its tag "ooo" matches neither the sound
		// check nor any BUTTON check. A touch on it can only act as a swipe.
		Sprite mbg = new Sprite(Constants.CAMERA_WIDTH,0,Constants.CAMERA_WIDTH,Constants.CAMERA_HEIGHT, textureManager.menuBgRegion.deepCopy(),game.getVertexBufferObjectManager());
		mbg.setVisible(false);
		mbg.setUserData("ooo");
		this.attachChild(mbg);
		addButtons();
		this.setOnAreaTouchListener(this);
		// Once an area receives ACTION_DOWN, it keeps getting the later events of that gesture.
		// This lets the ACTION_UP of a drag be compared against the startx recorded on the same
		// area.
		this.setTouchAreaBindingOnActionDownEnabled(true);
		this.setOnSceneTouchListener(this);
		this.registerTouchArea(mbg);
	}

	private void addButtons() {
		// Index k is unlocked when k < openLevel. With a stone count of 3, indices 0 to 2 become
		// BUTTON0 to BUTTON2, and indices 3 to 24 become locks.
		int openLevel=dataManager.getStoneCount();
		for (int i = 0; i < 5; i++) {
			if(openLevel-1>=i){
				// Buttons in a row sit 90 px apart, at x = 10, 100, 190, 280 and 370.
				Sprite oneButton = new Sprite(10+i*70+i*20, 10, 
						textureManager.levelITextureRegion[i].deepCopy(),game.getVertexBufferObjectManager());
				oneButton.setScale(0.7f);
				oneButton.setUserData("BUTTON"+i);
				this.registerTouchArea(oneButton);
				this.attachChild(oneButton);	
			}
			else {
				Sprite lockButton = new Sprite(10+i*70+i*20, 10, 
						textureManager.lockITexureRegion.deepCopy(),game.getVertexBufferObjectManager());
				lockButton.setScale(0.7f);
				lockButton.setUserData("lock"+i);
				this.registerTouchArea(lockButton);
				this.attachChild(lockButton);	
			}
			
		}
		// j carries the running level index through the remaining four groups. The rows are 5–9 at
		// y 110, 10–14 at y 210, and then 15–19 and 20–24 at x = 490 + 90i on rows y 10 and 110.
		int j=5;
		for (int i = 0; i < 5; i++) {
			if(openLevel-1>=j){
				Sprite oneButton = new Sprite(10+i*70+i*20, 110, 
						textureManager.levelITextureRegion[j].deepCopy(),game.getVertexBufferObjectManager());
				oneButton.setScale(0.7f);
				oneButton.setUserData("BUTTON"+j);
				this.registerTouchArea(oneButton);
				this.attachChild(oneButton);	
			}
			else {
				Sprite lockButton = new Sprite(10+i*70+i*20, 110, 
						textureManager.lockITexureRegion.deepCopy(),game.getVertexBufferObjectManager());
				lockButton.setScale(0.7f);
				lockButton.setUserData("lock"+j);
				this.registerTouchArea(lockButton);
				this.attachChild(lockButton);	
			}
			j++;
		}
		for (int i = 0; i < 5; i++) {
			if(openLevel-1>=j){
				Sprite oneButton = new Sprite(10+i*70+i*20, 210, 
						textureManager.levelITextureRegion[j].deepCopy(),game.getVertexBufferObjectManager());
				oneButton.setScale(0.7f);
				oneButton.setUserData("BUTTON"+j);
				this.registerTouchArea(oneButton);
				this.attachChild(oneButton);	
			}
			else {
				Sprite lockButton = new Sprite(10+i*70+i*20, 210, 
						textureManager.lockITexureRegion.deepCopy(),game.getVertexBufferObjectManager());
				lockButton.setScale(0.7f);
				lockButton.setUserData("lock"+j);
				this.registerTouchArea(lockButton);
				this.attachChild(lockButton);	
			}
			j++;
		}
		
		for (int i = 0; i < 5; i++) {
			if(openLevel-1>=j){
				Sprite oneButton = new Sprite(490+i*70+i*20, 10, 
						textureManager.levelITextureRegion[j].deepCopy(),game.getVertexBufferObjectManager());
				oneButton.setScale(0.7f);
				oneButton.setUserData("BUTTON"+j);
				this.registerTouchArea(oneButton);
				this.attachChild(oneButton);	
			}
			else {
				Sprite lockButton = new Sprite(490+i*70+i*20, 10, 
						textureManager.lockITexureRegion.deepCopy(),game.getVertexBufferObjectManager());
				lockButton.setScale(0.7f);
				lockButton.setUserData("lock"+j);
				this.registerTouchArea(lockButton);
				this.attachChild(lockButton);	
			}
			
			j++;
		}
		for (int i = 0; i < 5; i++) {
			if(openLevel-1>=j){
				Sprite oneButton = new Sprite(490+i*70+i*20, 110, 
						textureManager.levelITextureRegion[j].deepCopy(),game.getVertexBufferObjectManager());
				oneButton.setScale(0.7f);
				oneButton.setUserData("BUTTON"+j);
				this.registerTouchArea(oneButton);
				this.attachChild(oneButton);	
			}
			else {
				Sprite lockButton = new Sprite(490+i*70+i*20, 110, 
						textureManager.lockITexureRegion.deepCopy(),game.getVertexBufferObjectManager());
				lockButton.setScale(0.7f);
				lockButton.setUserData("lock"+j);
				this.registerTouchArea(lockButton);
				this.attachChild(lockButton);	
			}
			j++;
		}
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			ITouchArea pTouchArea, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
	
		if(pSceneTouchEvent.isActionDown()){
			startx=pSceneTouchEvent.getX();
		}
		if(pSceneTouchEvent.isActionUp()){
		// A leftward drag centres the camera at x = 720, and a rightward drag centres it at 0. For
		// example, a press at 400 and a release at 380 differ by 20, so the camera moves. A
		// release at 395 differs by 5, which counts as a tap.
		if(startx>pSceneTouchEvent.getX() && Math.abs(startx-pSceneTouchEvent.getX())>10.f)
		{
			game.mCamera.setCenter(720,game.mCamera.getCenterY());
		}
		else if(startx<pSceneTouchEvent.getX() && Math.abs(startx-pSceneTouchEvent.getX())>10.f){
			game.mCamera.setCenter(0,game.mCamera.getCenterY());
		}
		else {
		if (pTouchArea instanceof AnimatedSprite) {
			AnimatedSprite sprite = (AnimatedSprite) pTouchArea;
			// Tile 1 means sound on. Each tap flips the tile, the global flag and the music, and
			// saves the new setting.
			if (sprite.getUserData().toString().equalsIgnoreCase("")) {
				if (sprite.getCurrentTileIndex() == 1) {
					sprite.setCurrentTileIndex(0);
					Constants.isSoundOn = false;
					audioManager.menuBgMusic.pause();
					dataManager.setSoundValue(false);
				} else {
					sprite.setCurrentTileIndex(1);
					Constants.isSoundOn = true;
					audioManager.menuBgMusic.play();
					dataManager.setSoundValue(true);
				}
				return true;
			}
		}
		// Any Sprite, including an AnimatedSprite with a non-empty tag, reaches this check. Lock
		// sprites match no BUTTON tag, so tapping them does nothing.
		if (pTouchArea instanceof Sprite) {
			Sprite sprite = (Sprite) pTouchArea;
			for(int i=0;i<25;i++){
				if (sprite.getUserData().toString().equalsIgnoreCase("BUTTON"+i)) {
					clearScene();
					// Button indices start at 0, but level ids start at 1. So BUTTON4 starts level
					// 5.
					Constants.levelId=i+1;
					game.setScene(Constants.GAME_SCENE);
					break;
				}
			}	
		   }
         }
		}
		// Every area touch is reported as consumed, even when nothing matched.
		return true;
	}

	private void clearScene() {

		// Menu Bg music
		if (audioManager != null && Constants.isSoundOn) {
			if (this.audioManager.menuBgMusic.isPlaying()) {
				this.audioManager.menuBgMusic.pause();
			}
		}

		// The detaching and clearing run on the update thread so that they do not overlap with the
		// engine's own walk through the scene. Touch callbacks arrive on a different thread.
		game.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				GameLevelScene.this.detachChildren();
				GameLevelScene.this.clearEntityModifiers();
				GameLevelScene.this.clearTouchAreas();
				GameLevelScene.this.clearUpdateHandlers();

			}
		});
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		// Returning false leaves touches outside the touch areas unhandled.
		return false;
	}
}

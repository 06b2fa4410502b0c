/*
 * Builds the end-of-level screen that shows either a loss or a win picture, chosen by the static
 * flag Constants.GAME_SCREEN (true gives the loss picture and a retry button, false the win
 * picture and a next-level button). The constructor sets the background, resets the camera zoom,
 * adds and registers the button sprites, then shows an advertisement. Each button carries a string
 * tag as user data, and onAreaTouched matches that tag on finger release to pick an action.
 * Scene-changing actions reset the camera, queue clearScene on the update thread and then ask the
 * game to switch scenes.
 */
package scene;

import android.content.Intent;
import android.net.Uri;

import common.Constants;

import manager.AudioManager;
import manager.DataManager;
import manager.TextureManager;

import elbevik.game.shootapple.gulel.DahiHandi;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.IOnAreaTouchListener;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.util.GLState;

public class GameOverScene extends Scene implements
		IOnAreaTouchListener,IOnSceneTouchListener{

	private DahiHandi game;
	private Sprite touchSprite;
	private DataManager dataManager;
	private TextureManager textureManager;
	private AudioManager audioManager;
	private GameScene gameScene;
	private Camera camera;

	public GameOverScene(TextureManager textureManager, DahiHandi game,
			DataManager dataManager, AudioManager audioManager) {
		// The tag lets other code tell which scene is active.
		this.setUserData(Constants.GAME_OVER_SCENE);
		this.setBackground(new SpriteBackground(new Sprite(0, 0,
				Constants.CAMERA_WIDTH, Constants.CAMERA_HEIGHT,
				textureManager.gameBgRegion.deepCopy(),
				game.getVertexBufferObjectManager()){

			@Override
			protected void preDraw(GLState pGLState, Camera pCamera) {
				// Dithering is switched on before the background draws, to soften colour banding
				// in the full-screen image.
				pGLState.enableDither();
				super.preDraw(pGLState, pCamera);

			}

		}));

		this.game = game;
		this.textureManager = textureManager;
		this.gameScene = gameScene;
		this.dataManager = dataManager;
		camera = game.getEngine().getCamera();
		// Zoom is set directly to 1.0 so the fixed sprite positions below line up with the visible
		// screen.
		game.mCamera.setZoomFactorDirect(1.0f);
		addObjects();
		this.setOnAreaTouchListener(this);

		game.advertisement.showAdvertisement();
	}

	private void addObjects() {

		if(Constants.GAME_SCREEN){
			// Subtracting half the region's width and height centres the picture on (240, 160); a
			// 300-wide region gets x = 240 - 150 = 90.
			Sprite game_over = new Sprite(240f - textureManager.gameOverTextureRegion.getWidth()*0.5f,
					160f - textureManager.gameOverTextureRegion.getHeight()*0.5f,
					textureManager.gameOverTextureRegion.deepCopy(), game.getVertexBufferObjectManager());
			game_over.setScale(0.5f);
			this.attachChild(game_over);
		}

		if(!Constants.GAME_SCREEN){
			Sprite game_win = new Sprite(240f - textureManager.gameOverTextureRegion.getWidth()*0.5f,
					160f - textureManager.gameOverTextureRegion.getHeight()*0.5f,
					textureManager.gameWinTextureRegion.deepCopy(), game.getVertexBufferObjectManager());
			game_win.setScale(0.5f);
			this.attachChild(game_win);
		}

		// Buttons share the row y = 170, at x = 0, 90, 185, 280 and 360; the tag set on each one
		// is what onAreaTouched compares.
		Sprite homeButton = new Sprite(90, 170, textureManager.menuITexureRegion.deepCopy(),
				game.getVertexBufferObjectManager());
		homeButton.setUserData("LEVEL");
		homeButton.setScale(0.5f);
		registerTouchArea(homeButton);
		this.attachChild(homeButton);


		Sprite replayButton = new Sprite(185, 170, textureManager.playITexureRegion.deepCopy(),
				game.getVertexBufferObjectManager());
		replayButton.setScale(0.5f);
		replayButton.setUserData("RELOAD");
		this.attachChild(replayButton);
		registerTouchArea(replayButton);

		Sprite add0 = new Sprite(0, 170, textureManager.mTex_Icon[0].deepCopy(),
				game.getVertexBufferObjectManager());
		add0.setScale(0.8f);
		add0.setUserData("ADD0");
		this.attachChild(add0);
		registerTouchArea(add0);

		Sprite add1 = new Sprite(360, 170, textureManager.mTex_Icon[1].deepCopy(),
				game.getVertexBufferObjectManager());
		add1.setScale(0.8f);
		add1.setUserData("ADD1");
		this.attachChild(add1);
		registerTouchArea(add1);

		if(Constants.GAME_SCREEN){
			Sprite refreshButton = new Sprite(280,170, textureManager.refreshITextureRegion.deepCopy(),
					game.getVertexBufferObjectManager());
			refreshButton.setScale(0.5f);
			refreshButton.setUserData("RELOAD");
			this.attachChild(refreshButton);
			registerTouchArea(refreshButton);
		}

		if(!Constants.GAME_SCREEN){
			Sprite nextButton = new Sprite(280,170, textureManager.nextITextureRegion.deepCopy(),
					game.getVertexBufferObjectManager());
			nextButton.setScale(0.5f);
			nextButton.setUserData("NEXT");
			this.attachChild(nextButton);
			registerTouchArea(nextButton);
		}

		
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {

		if(pTouchArea instanceof Sprite) {

			// Kept for every touch phase, not only release, so onSceneTouchEvent can later reset
			// its scale.
			touchSprite = (Sprite)pTouchArea;
			// Actions run only on release, so pressing and sliding off a button still fires if the
			// release lands on it.
			if (pSceneTouchEvent.isActionUp()) {

				// Both the replay and the refresh button carry this tag, so either restarts the
				// game scene.
				if(touchSprite.getUserData().toString().equalsIgnoreCase("RELOAD")) {
					// The camera is put back at the screen centre and its HUD removed, so the next
					// scene does not inherit this view.
					game.getEngine().getCamera().setCenter(240f, 160f);
					game.getEngine().getCamera().onUpdate(1000);
					game.getEngine().getCamera().setHUD(null);
					clearScene();
					game.setScene(Constants.GAME_SCENE);
				}

				if(touchSprite.getUserData().toString().equalsIgnoreCase("ADD0"))
				{
					openGoogleHomepage();
				}

				if(touchSprite.getUserData().toString().equalsIgnoreCase("ADD1"))
				{
					openGoogleHomepage1();
				}

				if(touchSprite.getUserData().toString().equalsIgnoreCase("LEVEL")) {
					game.getEngine().getCamera().setCenter(240f, 160f);
					game.getEngine().getCamera().onUpdate(1000);
					game.getEngine().getCamera().setHUD(null);
					clearScene();
					game.setScene(Constants.LEVEL_SELECT_SCENE);
				}

				if(touchSprite.getUserData().toString().equalsIgnoreCase("NEXT")) {
					game.getEngine().getCamera().setCenter(240f, 160f);
					game.getEngine().getCamera().onUpdate(1000);
					game.getEngine().getCamera().setHUD(null);
					clearScene();
					// The level is capped at 25: from 25 it steps to 26 and is set back to 25, so
					// the last level repeats.
					Constants.levelId++;
					if(Constants.levelId>25)
						Constants.levelId=25;
					// The stone count is set for the new level before the game scene is requested.
					dataManager.setStoneCount(Constants.levelId);
					game.setScene(Constants.GAME_SCENE);
				}

			}


		}

		// Returning true consumes every touch on a registered area.
		return true;
	}

	private void clearScene() {

		// Removal is queued for the engine's update thread instead of running inside the touch
		// callback; it therefore runs after game.setScene has already been called.
		game.runOnUpdateThread(new Runnable() {
			public void run() {
				detachChildren();
				clearEntityModifiers();
		    	clearTouchAreas();
		    	clearUpdateHandlers();
			}
		});

	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {

		if(touchSprite!=null)
		{
			// Scale 1 is full size, while the buttons were created at 0.5 or 0.8.
			touchSprite.setScale(1);
		}

		return true;
	}

	public void openGoogleHomepage(){
		Intent openURL = new Intent(android.content.Intent.ACTION_VIEW);
		// The view intent hands the store link to whatever activity on the device opens web links.
		openURL.setData(Uri.parse("https://play.google.com/store/apps/details?id=example.app.one"));
		// ignore failures, e.g. when no activity can handle the link
		try {
			game.startActivity(openURL);
		} catch (Exception e) {
		}
	}

	public void openGoogleHomepage1(){
		Intent openURL = new Intent(android.content.Intent.ACTION_VIEW);
		openURL.setData(Uri.parse("https://play.google.com/store/apps/details?id=example.app.two"));
		// ignore failures, e.g. when no activity can handle the link
		try {
			game.startActivity(openURL);
		} catch (Exception e) {
		}
	}

}

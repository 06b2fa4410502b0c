/*
 * Runs one level of a slingshot game. The constructor resets the shared ball and obstacle counters
 * in Constants, builds the physics world, background and HUD, and loads the level's terrain from
 * XML, which places the sling. Touch events drag the waiting ball and stretch the rubber lines. On
 * release, a physics ball is launched with a velocity opposite the pull. Each frame,
 * onManagedUpdate refreshes the remaining-ball indicator, removes at most one obstacle whose body
 * is tagged BLAST, and switches to the game over scene when every counted obstacle is gone or a
 * timeout runs out after the last throw.
 */
package scene;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import common.Constants;

import java.util.ArrayList;

import manager.AudioManager;
import manager.DataManager;
import manager.LevelManager;
import manager.TextureManager;

import elbevik.game.shootapple.gulel.DahiHandi;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.primitive.Line;
import org.andengine.entity.scene.IOnAreaTouchListener;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.debugdraw.DebugRenderer;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.input.touch.TouchEvent;
import org.andengine.input.touch.detector.PinchZoomDetector;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.color.Color;
import org.andengine.util.math.MathUtils;

import parsing.Child;

import physics.MaxStepPhysicsWorld;
import physics.PhysicsListener;

public class GameScene extends Scene implements IOnSceneTouchListener, IOnAreaTouchListener,PinchZoomDetector.IPinchZoomDetectorListener
{
	//---------------------------------------------
	// VARIABLES
	//---------------------------------------------
	public boolean isCollision=false;	

	
	/**
	 * Position of the waiting ball when a drag starts; it anchors the rubber lines and is the
	 * origin of the throw vector.
	 */
	private float startx;
	private float starty;
	
	private HUD hud;
	
	private Sprite bg;

	
	private PhysicsListener physicsListener;
	
	/**
	 * Invisible ground line; its static body is tagged LINE but is kept out of bodyList, so it
	 * never counts as an obstacle.
	 */
	private Line mLine = null;
	/**
	 * Created once in loadSling and reused for every ball, while mUpperLine is rebuilt by each
	 * AddNewBall call.
	 */
	private Line mLoweLine = null;
	private Line mUpperLine = null;
	/**
	 * Frames counted since the last ball was thrown; it drives the game over timeout in
	 * onManagedUpdate.
	 */
	private int _counter=0;
	/**
	 * HUD sprite whose tile index and x position show how far TOTAL_BALL has advanced.
	 */
	private AnimatedSprite ballSprite;

	//---------------------------------------------
	// MANGERS AND OTHER CLASSES
	//---------------------------------------------
	private DahiHandi game;
	private TextureManager textureManager;
	private DataManager 		dataManager;
	private AudioManager audioManager;
	private ArrayList<Child> objectList;
	/**
	 * spriteList and bodyList stay index-aligned: entry i in each is the same terrain piece, so
	 * they must be added to and removed from together.
	 */
	private ArrayList<Sprite> spriteList;
	private ArrayList<Body> bodyList;
	private LevelManager levelManager;
	private MaxStepPhysicsWorld physicsWorld;
	
	
	//---------------------------------------------
	// CONSTRUCTOR
	//---------------------------------------------
	public GameScene(TextureManager textureManager,DahiHandi game,DataManager dataManager, AudioManager audioManager)
	{	
		//-------------------------
		this.setUserData(Constants.GAME_SCENE);
		
		//-------------------------
		this.game = game;
		this.textureManager = textureManager;
		this.dataManager=dataManager; 
		this.audioManager=audioManager;
		
		// Limits camera panning to one screen area starting at the origin.
		game.mCamera.setBounds(0, 0, Constants.CAMERA_WIDTH, Constants.CAMERA_HEIGHT);	
		
		//--------------------------
		objectList	= new ArrayList<Child>();
		spriteList	= new ArrayList<Sprite>();
		bodyList = new ArrayList<Body>();
		
		//--------------------------
		levelManager=new LevelManager(game);
		
		//--------------------------
		if(audioManager!=null && Constants.isSoundOn)
		{	
			// Rewinds before playing so each level starts the music from the beginning.
			audioManager.bgMusic.seekTo(0);
			audioManager.bgMusic.play();
			audioManager.bgMusic.setLooping(true);
			audioManager.bgMusic.setVolume(0.2f);
		}
		
		//--------------------------
		Constants.TOTAL_BALL=1;
		// These counters live in Constants and outlive the scene, so they are reset before
		// loadTerrains counts obstacles into TOTAL_OBSTACLE.
		Constants.CURRENT_OPPONENT=0;
		Constants.TOTAL_OBSTACLE=0;
		
		addLevelBall();
		// TOTAL_BALL counts up toward 11 as balls are used; for example, CURRENT_BALL 5 gives 6
		// here, and loadSling then raises it to 7.
		Constants.TOTAL_BALL=11-Constants.CURRENT_BALL;
		//--------------------------------- 
		addPhysicsWorld();
		addParallaxBackGround();
		addButtons();
		// Must follow addPhysicsWorld, because every terrain piece and the sling's ground line
		// create bodies in physicsWorld.
		loadTerrains();
	
		//----------------------------
		game.mCamera.setZoomFactorDirect(Constants.MIN_ZOOM_FACTOR);
		// mSlingBack is set only by loadSling, so the level file needs a base1 entry for this line
		// to work.
		game.mCamera.setCenterDirect(mSlingBack.getX(), mSlingBack.getY());
	
		//----------------------------

		mPinchZoomDetector = new PinchZoomDetector(this);
		//-----------------------------------------
		this.sortChildren();
		this.setOnAreaTouchListener(this);
		this.setOnSceneTouchListener(this);
		// Binds a touch area to the gesture that began on it, so later move and up events reach
		// the same area.
		this.setTouchAreaBindingOnActionDownEnabled(true);
	}
	
	/**@addLevelBall() 
	   @param: null
	   @description: this function is use to set the number of balls for the current level
	**/
	private void addLevelBall() 
	{
		// A levelId outside 1 to 25 leaves CURRENT_BALL at whatever the last level set.
		switch(Constants.levelId)
		{
		case 1:
			Constants.CURRENT_BALL=Constants.CUREENT_BALL_LEVEL_1;
			break;
		case 2:
			Constants.CURRENT_BALL=Constants.CUREENT_BALL_LEVEL_2;
			break;
		case 3:
			Constants.CURRENT_BALL=Constants.CUREENT_BALL_LEVEL_3;
			break;
		case 4:
			Constants.CURRENT_BALL=Constants.CUREENT_BALL_LEVEL_4;
			break;
		case 5:
			Constants.CURRENT_BALL=Constants.CUREENT_BALL_LEVEL_5;
			break;
		case 6:
			Constants.CURRENT_BALL=Constants.CUREENT_BALL_LEVEL_6;
			break;
		case 7:
			Constants.CURRENT_BALL=Constants.CUREENT_BALL_LEVEL_7;
			break;
		case 8:
			Constants.CURRENT_BALL=Constants.CUREENT_BALL_LEVEL_8;
			break;
		case 9:
			Constants.CURRENT_BALL=Constants.CUREENT_BALL_LEVEL_9;
			break;
		case 10:
			Constants.CURRENT_BALL=Constants.CUREENT_BALL_LEVEL_10;
			break;
		case 11:
			Constants.CURRENT_BALL=Constants.CUREENT_BALL_LEVEL_11;
			break;
		case 12:
			Constants.CURRENT_BALL=Constants.CUREENT_BALL_LEVEL_12;
			break;
		case 13:
			Constants.CURRENT_BALL=Constants.CUREENT_BALL_LEVEL_13;
			break;
		case 14:
			Constants.CURRENT_BALL=Constants.CUREENT_BALL_LEVEL_14;
			break;
		case 15:
			Constants.CURRENT_BALL=Constants.CUREENT_BALL_LEVEL_15;
			break;
		case 16:
			Constants.CURRENT_BALL=Constants.CUREENT_BALL_LEVEL_16;
			break;
		case 17:
			Constants.CURRENT_BALL=Constants.CUREENT_BALL_LEVEL_17;
			break;
		case 18:
			Constants.CURRENT_BALL=Constants.CUREENT_BALL_LEVEL_18;
			break;
		case 19:
			Constants.CURRENT_BALL=Constants.CUREENT_BALL_LEVEL_19;
			break;
		case 20:
			Constants.CURRENT_BALL=Constants.CUREENT_BALL_LEVEL_20;
			break;
		case 21:
			Constants.CURRENT_BALL=Constants.CUREENT_BALL_LEVEL_21;
			break;
		case 22:
			Constants.CURRENT_BALL=Constants.CUREENT_BALL_LEVEL_22;
			break;
		case 23:
			Constants.CURRENT_BALL=Constants.CUREENT_BALL_LEVEL_23;
			break;
		case 24:
			Constants.CURRENT_BALL=Constants.CUREENT_BALL_LEVEL_24;
			break;
		case 25:
			Constants.CURRENT_BALL=Constants.CUREENT_BALL_LEVEL_25;
			break;
		}
	}

	/**@addParallaxBackGround() 
	   @param: null
	   @description: this function is use to set the bg texture over the scene
	**/
	private void addParallaxBackGround() 
	{
		// Scaling keeps the sprite's unscaled size, so the position below centers it on (240,
		// 160), and the 1.8 scale then grows it around that center.
		bg = new Sprite(0, 0,textureManager.gameBgRegion,game.getVertexBufferObjectManager());
		bg.setScale(1.8f);
		bg.setPosition(240 - bg.getWidth() * 0.5f, 160 - bg.getHeight() * 0.5f);
		this.attachChild(bg);
	}

	private Sprite mSlingFront;
	private Sprite mSlingBack;
	private Sprite mTouchBack;
	

	/**@loadSling() 
	   @description: this function is use to place the sling, its rubber lines and the first ball
	**/
	private void loadSling(float x, float y) 
	{
		Sprite mSlingBase= new Sprite(0,0,textureManager.boxTextureRegion, game.getVertexBufferObjectManager());
		 mSlingBase.setPosition(x, y);
		this.attachChild(mSlingBase);
		 
		 // Starts as a zero-length line at the base; onSceneTouchEvent stretches it during a drag.
		 mLoweLine = new Line(x, y, x, y, 6,  game.getVertexBufferObjectManager());
		 mLoweLine.setColor(0.3f, 0.23f, 0.07f);
		 mLoweLine.setVisible(true);
		this.attachChild(mLoweLine);

		mSlingBack = new Sprite(x, y,textureManager.slingLeftTexRegion , game.getVertexBufferObjectManager());
		// Centers the back of the sling horizontally on the base and puts its bottom edge at y.
		mSlingBack.setPosition(
				(mSlingBase.getX() + mSlingBase.getWidth() / 2) - mSlingBack.getWidth() / 2,
				y - mSlingBack.getHeight());
		this.attachChild(mSlingBack);

		// Invisible sprite kept only as an extra grab zone for starting a drag.
		mTouchBack = new Sprite(x, y - mSlingBack.getHeight(),textureManager.blackTexRegion, game.getVertexBufferObjectManager());
		mTouchBack.setVisible(false);
		this.attachChild(mTouchBack);
		
		mSlingFront = new Sprite(x, y,textureManager.slingTextureRegion,game.getVertexBufferObjectManager());
		// Placed exactly over mSlingBack; attaching it later draws it on top of the back and the
		// lower rubber line.
		mSlingFront.setPosition(mSlingBack.getX(), mSlingBack.getY());
		this.attachChild(mSlingFront);

		mLine = new Line(-5000, 600, 5000, 600, 5, game.getVertexBufferObjectManager());

		// Arguments are density 1, elasticity 0 and friction 1, so a ball landing on the ground
		// does not bounce.
		final FixtureDef objectFixtureDef = PhysicsFactory.createFixtureDef(1, 0, 1);

		Body lineBody = PhysicsFactory.createLineBody(physicsWorld, mLine,objectFixtureDef);
		lineBody.setUserData("LINE"); 

		mLine.setColor(Color.WHITE);
		mLine.setVisible(false);
		this.attachChild(mLine);

		AddNewBall();		
		// Counts the ball just placed on the sling, so the indicator starts one step further
		// along.
		Constants.TOTAL_BALL++;
	}
	/**@addButtons() 
	   @param: null
	   @description: this function is use to add the HUD with the remaining balls indicator
	**/
	
	private void addButtons() 
	{
		hud=new HUD();
		// Attaching the HUD to the camera keeps the ball indicator fixed on screen during zoom and
		// panning.
		game.getEngine().getCamera().setHUD(hud);
		
		ballSprite=new AnimatedSprite(0,0, textureManager.ballTextureRegion, game.getVertexBufferObjectManager());
		ballSprite.setScale(0.8f);
		ballSprite.setPosition(-30,0);
		// Frame i of the tiled ball texture stands for a TOTAL_BALL of i.
		ballSprite.setCurrentTileIndex(Constants.TOTAL_BALL);
		hud.attachChild(ballSprite);
	
	}

/**@loadTerrains() 
	   @param: null
	   @description: this function is use to load a level 
	**/
	private void loadTerrains()
	{		
		// Builds the file name from the level number; level 4 reads xml/level4.xml.
		objectList=levelManager.loadLevel("xml/level"+Constants.levelId+".xml");
		for(int i=0;i<objectList.size();i++)
		{
			String type=objectList.get(i).getType();
			float _x=objectList.get(i).getX();
			float _y=objectList.get(i).getY();
			float _rotation=objectList.get(i).getRotation();
			createTerrain(type,_x,_y,_rotation);
		}
		// Re-sorts by z-index after all terrain sprites have been attached.
		this.sortChildren();
	}
	private void createTerrain(String type, float x, float y,float _rotation) 
	{
		ITextureRegion terrainITextureRegion = null;
		boolean player = false;
		
		// Type names are matched ignoring case and picked in this order; base and base1 share
		// region 0, but base1 becomes the sling instead of a body.
		if (type.equalsIgnoreCase("blue_handi_50x50")) 
		{
			terrainITextureRegion = textureManager.wallLargeITextureRegion[1];
		} 
		else if(type.equalsIgnoreCase("base"))
		{
			terrainITextureRegion = textureManager.wallLargeITextureRegion[0];
		}
		else if(type.equalsIgnoreCase("handi_purple_50x50"))
		{
			terrainITextureRegion = textureManager.wallLargeITextureRegion[2];
		}
		else if (type.equalsIgnoreCase("purple_handi_50x50")) 
		{
				terrainITextureRegion = textureManager.wallLargeITextureRegion[3];
		} 
		else if (type.equalsIgnoreCase("red_handi_50x50")) 
		{
			terrainITextureRegion = textureManager.wallLargeITextureRegion[4];			
		}
		else if (type.equalsIgnoreCase("wall")) 
		{
			terrainITextureRegion = textureManager.wallLargeITextureRegion[5];			
		}
		else if (type.equalsIgnoreCase("wallbig")) 
		{
			terrainITextureRegion = textureManager.wallLargeITextureRegion[6];			
		}else if (type.equalsIgnoreCase("walluper")) 
		{
			terrainITextureRegion = textureManager.wallLargeITextureRegion[7];			
		}	
		else if(type.equalsIgnoreCase("base1"))
		{			
			player = true;
			terrainITextureRegion = textureManager.wallLargeITextureRegion[0];

		}


		// A base1 entry creates the sling at its coordinates and ignores its rotation.
		if (!player) 
			loadBody(x, y, terrainITextureRegion,_rotation,type);
		else 		
			loadSling(x,y);		
	}
	
	public void loadBody(float x,float y,ITextureRegion _terrainITextureRegion, float _rotation,String name)
	{
		Sprite terrainSprite = new Sprite(0, 0, _terrainITextureRegion, game.getVertexBufferObjectManager());
		terrainSprite.setPosition(x,y);
		FixtureDef terrainFixtureDef = PhysicsFactory.createFixtureDef(1,0.5f, 0.5f);
		Body terrainBody=null;
		// This exact-case check decides the body type: base and the three wall types are static
		// scenery, and every other type is a dynamic obstacle counted into TOTAL_OBSTACLE.
		if(!name.equals("base")&& !name.equals("wall") && !name.equals("wallbig") && !name.equals("walluper"))
		{
			terrainBody = PhysicsFactory.createBoxBody(physicsWorld, terrainSprite, BodyDef.BodyType.DynamicBody, terrainFixtureDef);
			Constants.TOTAL_OBSTACLE++;

		
		}
		else 
			terrainBody = PhysicsFactory.createBoxBody(physicsWorld, terrainSprite, BodyDef.BodyType.StaticBody, terrainFixtureDef);
		terrainBody.setUserData(name);
		
		this.attachChild(terrainSprite);
		// The rotation is applied after the body is created, turning it around its own center; 90
		// degrees becomes about 1.571 radians.
		terrainBody.setTransform(terrainBody.getWorldCenter(),MathUtils.degToRad(_rotation));
		spriteList.add(terrainSprite);
		bodyList.add(terrainBody);
		
		// Both flags are true, so the sprite follows the body's position and rotation each physics
		// step.
		physicsWorld.registerPhysicsConnector(new PhysicsConnector(terrainSprite,terrainBody,true,true));	
		
	}
	
	/**@addPhysicsWorld() 
	   @param: null
	   @description: this create a world and collision Liestener
	**/
	private void addPhysicsWorld() 
	{
		// Gravity of 9.80665 points along +y, which is downward on screen.
		physicsWorld = new MaxStepPhysicsWorld(0, new Vector2(0, 9.80665f), true);
		physicsListener= new PhysicsListener(game,this,physicsWorld,audioManager,textureManager); 
		physicsWorld.setContactListener(physicsListener);
		// Draws the outlines of physics shapes over the scene.
		this.attachChild(new DebugRenderer(physicsWorld,game.getVertexBufferObjectManager()));
		// Registered on the scene, the world steps each time the scene updates.
		this.registerUpdateHandler(physicsWorld);
	}

	
	/**onManagedUpdate() 
	   @param: null
	   @description: this function is use to update the scene
	**/
	@Override
	protected void onManagedUpdate(float pSecondsElapsed)
	{
		// For TOTAL_BALL 7, the indicator shows frame 7 and moves to x = -30 - 7 * 20 = -170;
		// above 10 it is hidden.
		if(Constants.TOTAL_BALL<=10)
		{
			ballSprite.setCurrentTileIndex(Constants.TOTAL_BALL);ballSprite.setPosition( -30-(Constants.TOTAL_BALL*20),0);
		}
		else ballSprite.setVisible(false);
		//----------------------------------------------
		if(Constants.TOTAL_BALL>=12)
		{
			// TOTAL_BALL reaches 12 only after the last throw, so this counts frames while that
			// shot plays out; after more than 500 frames the level ends.
			_counter++;
			if(_counter>500)
			{
				if(Constants.levelId>3) _counter=0;
				// GAME_SCREEN is true for the timeout path and false for the all-cleared path at
				// the bottom.
				Constants.GAME_SCREEN=true;
				loadGameOverScene();
			}
		}
		
		//-----------------------------------
		isCollision=false;
		// Only terrain bodies are scanned; player balls and the ground line are not in bodyList.
		for(int i=0;i<bodyList.size();i++)
		{
			//-----------------------------
			if(bodyList.get(i).getUserData().equals("BLAST"))
			{
				// The explosion is centered on the sprite's middle, taken from its top-left corner
				// plus half its width and height.
				float explosionX=spriteList.get(i).getX()+(spriteList.get(i).getWidth()/2);
				float y=spriteList.get(i).getY();
				Animation(explosionX,y+spriteList.get(i).getHeight()/2 );
			
				// The connector is unregistered before the body is destroyed, so the world never
				// moves a sprite for a body that no longer exists.
				physicsWorld.unregisterPhysicsConnector(physicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(spriteList.get(i)));
				physicsWorld.destroyBody(bodyList.get(i));
				this.detachChild(spriteList.get(i));
				// Removing index i from both lists keeps them aligned for later frames.
				spriteList.remove(i);
				bodyList.remove(i);
				this.isCollision=true;
				
			}
			//-----------------------------
			if(isCollision ==true)
			{
				// The break limits removal to one BLAST body per frame; any others are handled on
				// later frames.
				Constants.CURRENT_OPPONENT++;
				break;
			}
		}
		
		// Each removal adds one to CURRENT_OPPONENT; when it reaches the number of dynamic
		// obstacles the level is won, and a level with none ends on its first frame.
		if(Constants.CURRENT_OPPONENT==Constants.TOTAL_OBSTACLE )
		{	
			Constants.GAME_SCREEN=false;
			loadGameOverScene();
		}

		// The base update runs after removals, so entities and the physics world step without the
		// destroyed pieces.
		super.onManagedUpdate(pSecondsElapsed);
	}
	
	

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, ITouchArea pTouchArea,float pTouchAreaLocalX, float pTouchAreaLocalY) 
	{		
		// Returning true marks any area touch as handled.
		return true;
	}
	
	/**clearScene() 
	   @param: null
	   @description: this function is use to clear current scene
	**/
	public void clearScene()
	{
		///** SOUND**/
		if(audioManager!=null && Constants.isSoundOn)
		{
			// Pauses only when music is playing.
			if(audioManager.bgMusic.isPlaying())
			{
				audioManager.bgMusic.pause();
				audioManager.deerRun.pause();
			}
		}
		// Detaching and clearing run on the update thread, so no entities are removed while the
		// engine is going through them.
		game.runOnUpdateThread(new Runnable() 
		{
			@Override
			public void run() 
			{
				GameScene.this.detachChildren();
				GameScene.this.clearEntityModifiers();
				GameScene.this.clearTouchAreas();
				GameScene.this.clearUpdateHandlers();
				
			}
		});
		
	}

	/**loadGameOverScene() 
	   @param: null
	   @description: this function is use to load the game over scene
	**/
	
	public void loadGameOverScene()
	{ 
		clearScene();
		// Moves the camera back to the center of the fixed screen area for the next scene.
		game.getEngine().getCamera().setCenter(240, 160);
		// A large elapsed time lets any gradual camera movement finish within this one call.
		game.getEngine().getCamera().onUpdate(1000);
		// Removing the HUD keeps the ball indicator from showing over the next scene.
		game.getEngine().getCamera().setHUD(null);
		game.setScene(Constants.GAME_OVER_SCENE);
	}
	
	/**
	 * onPinchZoom
	 * @param pPinchZoomDetector
	 * @param pTouchEvent
	 * @param pZoomFactor
	 */


	@Override
	public void onPinchZoom(PinchZoomDetector pPinchZoomDetector,TouchEvent pTouchEvent, float pZoomFactor) 
	{
		// The pinch factor is relative to the zoom at pinch start; a start of 1.5 pinched by 2
		// gives 3.0, which is applied only if strictly between the min and max factors, otherwise
		// the camera keeps its zoom.
		final float zoomFactor = mPinchZoomStartedCameraZoomFactor* pZoomFactor;
		if(zoomFactor<Constants.MAX_ZOOM_FACTOR && zoomFactor>Constants.MIN_ZOOM_FACTOR )
			game.mCamera.setZoomFactor(zoomFactor);	
	}

	@Override
	public void onPinchZoomFinished(PinchZoomDetector pPinchZoomDetector,TouchEvent pTouchEvent, float pZoomFactor) 
	{
		final float zoomFactor = mPinchZoomStartedCameraZoomFactor* pZoomFactor;
		if(zoomFactor<Constants.MAX_ZOOM_FACTOR && zoomFactor>Constants.MIN_ZOOM_FACTOR )
			game.mCamera.setZoomFactor(zoomFactor);	
	}

	@Override
	public void onPinchZoomStarted(PinchZoomDetector pPinchZoomDetector,TouchEvent pTouchEvent) 
	{	
		// Saved so the zoom handlers scale from this value and not from the zoom they set
		// themselves.
		mPinchZoomStartedCameraZoomFactor =game.mCamera.getZoomFactor();
	}
	
	private float mPinchZoomStartedCameraZoomFactor;	
	private PinchZoomDetector mPinchZoomDetector;
	
	private Sprite mBallSprite;
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pTouchEvent) 
	{
		// The pinch detector sees every event before the drag logic, so two-finger zooms work
		// alongside dragging.
		this.mPinchZoomDetector.onTouchEvent(pTouchEvent);
		
		switch (pTouchEvent.getAction()) {
		case TouchEvent.ACTION_MOVE:

			if (Constants.IS_TOUCH) 
			{
				// Each axis follows the finger only while the ball's current offset from the start
				// on that axis is at most 180; once it passes that, that axis holds its value for
				// the rest of the drag.
				float disx = Math.abs(mBallSprite.getX() - startx);
				float disy = Math.abs(mBallSprite.getY() - starty);
				if (disx <= 180)
					mBallSprite.setX(pTouchEvent.getX());
				if (disy <= 180)
					mBallSprite.setY(pTouchEvent.getY());

				// Both rubber lines run from the sling anchor, 10 pixels below the start point, to
				// the ball's middle height: to its left edge when pulled left, to its right edge
				// otherwise.
				if (startx > mBallSprite.getX())
				{
					mUpperLine.setPosition(startx, starty + 10, mBallSprite.getX(),
							mBallSprite.getY() + mBallSprite.getHeight() / 2);
					mLoweLine.setPosition(startx + mBallSprite.getWidth() , starty + 10,
							mBallSprite.getX(), mBallSprite.getY() + mBallSprite.getHeight() / 2);
				}
				if (startx <= mBallSprite.getX())
				{
					mUpperLine.setPosition(startx, starty + 10, mBallSprite.getX()
							+ mBallSprite.getWidth(), mBallSprite.getY()+ mBallSprite.getHeight() / 2);
					mLoweLine.setPosition(startx + mBallSprite.getWidth(), starty + 10,
							mBallSprite.getX() + mBallSprite.getWidth(),mBallSprite.getY() + mBallSprite.getHeight() / 2);
				}

			}
			break;

		case TouchEvent.ACTION_DOWN:
			// Every press first drops any earlier drag state, so a new drag starts only through
			// the grab check below.
			Constants.IS_TOUCH = false;

			// A drag starts only when the press lands on the sling back or the invisible grab
			// zone.
			if (mTouchBack.contains(pTouchEvent.getX(), pTouchEvent.getY())
					|| mSlingBack.contains(pTouchEvent.getX(), pTouchEvent.getY())) 
			{
				if (Constants.IS_TOUCH)
					break;

				if (Constants.TOTAL_BALL == 0)
					break;

				// Uses the ball's current position, which may still be moving if the slide-in of
				// AddNewBall has not finished.
				startx = mBallSprite.getX();
				starty = mBallSprite.getY();
				Constants.IS_TOUCH = true;
				mUpperLine.setVisible(true);
				mLoweLine.setVisible(true);

			}
			break;
		case TouchEvent.ACTION_UP:

			if (Constants.IS_TOUCH) 
			{
				// The angle points opposite the pull; pulling 100 left gives atan2(-100, 0) = -90
				// degrees, which becomes 0 degrees, so the ball flies right, and pulling straight
				// down gives -90 degrees, which is upward.
				float mAngle = (float) (Math.atan2(mBallSprite.getX() - startx,
						mBallSprite.getY() - starty));
				mAngle = (float) (Math.toDegrees(mAngle) * (-1)) - 90;

				float disx = Math.abs(mBallSprite.getX() - startx);
				float disy = Math.abs(mBallSprite.getY() - starty);
				// Speed grows with pull length; a 100-pixel pull gives 100 / 3.3, about 30.3, with
				// vx = cos(angle) * force and vy = sin(angle) * force.
				float mForce = (float) (Math.sqrt((disx * disx) + (disy * disy)));

				float forceFactor = 3.3f;
				mForce = mForce / forceFactor;

				if (Constants.TOTAL_BALL <= 11) 
				{
					mUpperLine.setVisible(false);
					mLoweLine.setVisible(false);
					// The upper line is removed here because AddNewBall builds a fresh one, while
					// the lower line is only hidden for reuse.
					this.detachChild(mUpperLine);
					addBall(mBallSprite.getX(),
							mBallSprite.getY(),
							(float) ((Math.cos(Math.toRadians(mAngle))) * mForce),
							(float) (Math.sin(Math.toRadians(mAngle)) * mForce));
					this.detachChild(mBallSprite);

					// With TOTAL_BALL 11 no new ball is placed, and the increment to 12 starts the
					// game over timeout.
					if (Constants.TOTAL_BALL <= 10) 
					{
						AddNewBall();
						Constants.IS_TOUCH = false;
					}
					Constants.TOTAL_BALL++;

				}

			}
			break;
		}
		
		mPinchZoomDetector.onTouchEvent(pTouchEvent);
		mPinchZoomDetector.setEnabled(true);
		
		// Returning false leaves the event unconsumed by this listener.
		return false;
		
		
	}

	public void Animation(float x,float y)
	{		
		// Each explosion gets its own copy of the tiled region, so several explosions can animate
		// at once without sharing a frame index.
		final AnimatedSprite explosion = new AnimatedSprite(x,y, textureManager.explosenITiledTextRegion.deepCopy(),game.getVertexBufferObjectManager());
		explosion.setPosition(x-explosion.getWidth()/2, y-explosion.getHeight()/2);
		explosion.setScale(2);
		// Plays each frame for 100 ms and does not loop.
		explosion.animate(100, false, 
		new AnimatedSprite.IAnimationListener()
		{
			@Override
			public void onAnimationStarted(AnimatedSprite pAnimatedSprite,int pInitialLoopCount) 
			{
				
			}

			@Override
			public void onAnimationFrameChanged(final AnimatedSprite pAnimatedSprite,int pOldFrameIndex, int pNewFrameIndex) 
			{
							
			}
			
			@Override
			public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite,int pRemainingLoopCount, int pInitialLoopCount) 
			{
						
			}

			@Override
			public void onAnimationFinished(AnimatedSprite pAnimatedSprite) 
			{
				// The explosion stays on its last frame for 0.6 seconds before it is detached.
				registerUpdateHandler(new TimerHandler(0.6f, 
			            new ITimerCallback() 
			            {
			            @Override
			            public void onTimePassed(final TimerHandler pTimerHandler) 
					    { 
			            	detachChild(explosion);
			            	} 
					    }));
			}
		});	
		this.attachChild(explosion);
	}
	
	public void addBall(float _x,float _y,float _vx,float _vy)
	{
		Sprite mPlayerBall = new Sprite(_x,_y,textureManager.mBallTextureRegion, game.getVertexBufferObjectManager());
		// Same density, zero bounce and full friction as the ground line.
		final FixtureDef objectFixtureDef = PhysicsFactory.createFixtureDef(1, 0, 1);
		
		Body mballbody=PhysicsFactory.createCircleBody(physicsWorld, mPlayerBall,BodyDef.BodyType.DynamicBody, objectFixtureDef);
		// Tagged PLAYER and never added to bodyList, so thrown balls never count as obstacles or
		// get removed by the BLAST scan.
		mballbody.setUserData(Constants.PLAYER);
		attachChild(mPlayerBall);
		physicsWorld.registerPhysicsConnector(new PhysicsConnector(mPlayerBall,mballbody,true,true));

		// The velocity is set once the body exists and is linked to its sprite.
		mballbody.setLinearVelocity(new Vector2(_vx,_vy));

	}

	public void AddNewBall() 
	{
		//--------------------------
		this.mBallSprite = new Sprite(-100,-100, textureManager.mBallTextureRegion, game.getVertexBufferObjectManager());
		this.attachChild(mBallSprite);
		// Over 0.4 s the ball moves from (-350, -300) to the sling back's top-left corner plus
		// half the ball's size.
		MoveModifier mModifier = new MoveModifier(0.4f, -350, mSlingBack.getX()+ (mBallSprite.getWidth()/2),-300,mSlingBack.getY()+ (mBallSprite.getHeight()/2));
		mBallSprite.registerEntityModifier(mModifier);

		//--------------------------
		mUpperLine = new Line(mSlingBack.getX(),mSlingBack.getY() + 30, mSlingBack.getX(),mSlingBack.getY(), 6,  game.getVertexBufferObjectManager());
	    mUpperLine.setColor(0.3f, 0.23f, 0.07f);
	    mUpperLine.setVisible(true);
	    this.attachChild(mUpperLine);

	}	
}

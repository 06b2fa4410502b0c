/*
 * Loads and holds texture regions and fonts for each screen, with one loader per screen. Each
 * loader first points the bitmap atlas factory's asset base path at that screen's folder, then
 * loads files by names relative to it into public fields that the scenes read. A field stays null
 * until its loader runs, and calling a loader again replaces its fields with new regions.
 * DahiHandi creates one instance and, at startup, loads only the loading texture.
 */
package manager;

import common.Utility;

import elbevik.game.shootapple.gulel.DahiHandi;

import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;

public class TextureManager {

	public ITiledTextureRegion ballTextureRegion;
	public ITiledTextureRegion explosenITiledTextRegion;
	public ITextureRegion slingLeftTexRegion;
	public ITextureRegion boxTextureRegion;
	public ITextureRegion blackTexRegion;
	public ITextureRegion[] wallLargeITextureRegion;
	public ITextureRegion slingTextureRegion;
	public ITextureRegion gameBgRegion;
	public ITextureRegion mBallTextureRegion;
	
	public ITextureRegion lockITexureRegion;
	public ITextureRegion[] levelITextureRegion;
	public ITextureRegion menuBgRegion;
	public ITextureRegion levelBgTextureRegion;
	public ITextureRegion loadingBgRegion;
	public ITextureRegion[] mTex_Icon;
	
	public ITextureRegion gameOverTextureRegion;
	public ITextureRegion gameWinTextureRegion;
	public ITextureRegion gameOverBgRegion;
	public ITextureRegion levelSelectBgRegion;
	public ITextureRegion playButtonITextureRegion;
	public ITextureRegion moreITextureRegion;
	public Font tryScoreTextFont;
	public ITextureRegion menuITexureRegion;
	public ITextureRegion nextITextureRegion;
	public ITextureRegion refreshITextureRegion;
	public ITextureRegion playITexureRegion;
	public ITiledTextureRegion soundITiledTextureRegion;
	public Font powerDesFont;
	public Font finalScoreFont;
	public Font gameSceneText;
	private DahiHandi game;
	
	/**
	 * Keeps the activity, which is passed to every Utility load call.
	 */
	public TextureManager(DahiHandi game){
		this.game = game;
	}
	
	public void loadGameTexture(){
		// This must come first. The base path is static state of the factory, so a path left by
		// another loader would send the relative names below to the wrong folder.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("game/");
		gameBgRegion	=	Utility.loadTexture(1024, 1024,"parallax/bg.jpg",game);
		gameSceneText		=	Utility.loadFont(30, -1, game);
		slingTextureRegion	=	Utility.loadTexture(512, 512,"largeWalls/sling.png",game);
		slingLeftTexRegion	=	Utility.loadTexture(512, 512,"largeWalls/left.png",game);
		boxTextureRegion	=	Utility.loadTexture(512, 512,"largeWalls/base.png",game);
		blackTexRegion		=	Utility.loadTexture(256,  256, "block.jpg", game);
		// Holds eight wall images. Index 0 loads the same base image as boxTextureRegion, as a
		// separate region.
		wallLargeITextureRegion = new ITextureRegion[8];
		wallLargeITextureRegion[0]	=	Utility.loadTexture(512, 512,"largeWalls/base.png",game);
		wallLargeITextureRegion[1]	=	Utility.loadTexture(512, 512,"largeWalls/blue_handi_50x50.png",game);
		wallLargeITextureRegion[2]	=	Utility.loadTexture(512, 512,"largeWalls/handi_purple_50x50.png",game);
		wallLargeITextureRegion[3]	=	Utility.loadTexture(512, 512,"largeWalls/purple_handi_50x50.png",game);
		wallLargeITextureRegion[4]	=	Utility.loadTexture(256, 256,"largeWalls/red_handi_50x50.png",game);
		wallLargeITextureRegion[5]	=	Utility.loadTexture(256, 256, "largeWalls/6_Obstacle_2.png",game);
		wallLargeITextureRegion[6]	=	Utility.loadTexture(256, 256, "largeWalls/6_Obstacle_horizontal_200x20.png",game);
		wallLargeITextureRegion[7]	=	Utility.loadTexture(256, 256, "largeWalls/6_Obstacle_horizontal.png",game);
		mBallTextureRegion 			=	Utility.loadTexture(64, 64, "largeWalls/paper_stone_35x35.png",game);
		ballTextureRegion			=	Utility.loadTiledTexture(512, 512,1,11,"largeWalls/stone_spritesheet_330x330.png",game);
		explosenITiledTextRegion	=	Utility.loadTiledTexture(512, 64, 4, 1, "explosion.png", game);
	}
	
	public void loadMenuTexture(){
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("menu/");
		menuBgRegion				=	Utility.loadTexture(1024, 1024,"bg/bg.jpg",game);
		playButtonITextureRegion	=	Utility.loadTexture(256, 256, "play2.png", game);
		soundITiledTextureRegion	=	Utility.loadTiledTexture(512, 512,2,1, "sound.png",game);
		moreITextureRegion			=	Utility.loadTexture(256,  128, "btnmore1.png", game);
	}
	
	public void loadLevelSelectTexture(){
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("level/");
		levelBgTextureRegion		=	Utility.loadTexture(1024, 1024,"bg/bg.jpg",game);
		// Holds one region per level, 25 in all. Index i holds level_(i+1).png, so index 0 is
		// level 1 and index 24 is level 25.
		levelITextureRegion = new ITextureRegion[25];
		for(int i = 0; i < 25; i++){
			levelITextureRegion[i]		= 	Utility.loadTexture(256, 256, "number/level_"+(i+1)+".png", game);
		}
		lockITexureRegion			=	Utility.loadTexture(256, 256, "level_thumb_lock.png", game);
	}
	
	/**
	 * Called from DahiHandi.onCreateResources, before the loading scene is built.
	 */
	public void loadLoadingTexture(){
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("loading/");
		loadingBgRegion		=	Utility.loadTexture(1024, 1024,"bg/loading.png",game);
	}
	
	public void loadGameOverTexture(){
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gameover/");
		// The failed and cleared banners are loaded together, so either is ready whichever way a
		// level ends.
		gameOverTextureRegion	=	Utility.loadTexture(1024, 512, "level_failed.png", game);
		gameWinTextureRegion	=	Utility.loadTexture(1024, 512, "level_clear.png", game);
		menuITexureRegion		=	Utility.loadTexture(128, 128, "btn_menu.png", game);
		nextITextureRegion		=	Utility.loadTexture(128, 128, "btn_next.png", game);
		refreshITextureRegion	=	Utility.loadTexture(128, 128, "btn_replay.png", game);
		playITexureRegion		=	Utility.loadTexture(256, 256, "btn_play.png", game);
		// Holds two icon images: add0 at index 0 and add1 at index 1.
		mTex_Icon = new ITextureRegion[2];
		mTex_Icon[0] = Utility.loadTexture(128, 128, "add0.png", game);
		mTex_Icon[1] = Utility.loadTexture(128, 128, "add1.png", game);
		
	}

}

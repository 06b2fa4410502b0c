/*
 * Runs the game as an AndEngine activity. It builds a fixed landscape camera and the engine
 * options, creates the shared texture, audio and data managers, and starts on a loading scene.
 * setScene swaps scenes by number. The back key reads the current scene's user data to decide
 * where to go next, which in most cases is back to the menu. An interstitial ad is loaded before
 * the engine starts and is reloaded after each close, and the nested Advertisement helper posts
 * show requests to the thread that created it. onPause and onResume save and restore which music
 * tracks were playing.
 */
package elbevik.game.shootapple.gulel;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.KeyEvent;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import common.Constants;
import common.M;

import manager.AudioManager;
import manager.DataManager;
import manager.TextureManager;

import org.andengine.engine.Engine;
import org.andengine.engine.LimitedFPSEngine;
import org.andengine.engine.camera.SmoothCamera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.util.FPSLogger;
import org.andengine.ui.activity.SimpleBaseGameActivity;

import scene.GameLevelScene;
import scene.GameOverScene;
import scene.GameScene;
import scene.LoadingScene;
import scene.MenuScene;

public class DahiHandi extends SimpleBaseGameActivity{
	
	/**
	 * Set in onCreateEngineOptions. onKeyUp recentres it and clears its HUD whenever it leaves a
	 * scene for the menu.
	 */
	public SmoothCamera mCamera;
	
	/**
	 * The scene most recently handed to the engine. onKeyUp parses its user data as an integer, so
	 * every scene set here must carry its scene number there.
	 */
	private Scene mScene;
	private TextureManager textureManager;
	private AudioManager audioManager;
	private DataManager dataManager;
	/**
	 * onPause sets these to record which tracks it paused, and onResume reads them so that only
	 * those tracks restart.
	 */
	private boolean isBgMusicPlaying = false, isMenuBgMusicPlaying = false;
	

	/**
	 * Static and created again each time onCreateEngineOptions runs. Each instance is an inner
	 * object tied to the activity that made it.
	 */
	public static Advertisement advertisement;

	public InterstitialAd mInterstitialAd;
	
	@Override
	public EngineOptions onCreateEngineOptions() {
		// A maximum velocity of 1000 on both axes is what lets the later onUpdate(1000) calls move
		// the camera to its target in a single step. The bounds equal the camera size at zoom 1.
		mCamera = new SmoothCamera(0, 0, Constants.CAMERA_WIDTH, Constants.CAMERA_HEIGHT, 1000f, 1000f, 1.0f);
		mCamera.setBoundsEnabled( true );
		mCamera.setBounds( 0, 0, Constants.CAMERA_WIDTH, Constants.CAMERA_HEIGHT );
		mCamera.setZoomFactor( 1.0f );

		final EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED, new FillResolutionPolicy(), this.mCamera);
		engineOptions.getAudioOptions().setNeedsMusic(true);
		engineOptions.getAudioOptions().setNeedsSound(true);
		engineOptions.getTouchOptions().setNeedsMultiTouch(true);
		
		advertisement = new Advertisement();
		
		// The ad is created and its first load is requested before the engine starts, so one can
		// be ready by the first showAdvertisement call.
		mInterstitialAd = new InterstitialAd(this);
	    mInterstitialAd.setAdUnitId("YOUR_AD_UNIT_ID");
	    requestNewInterstitial();
	    // Requesting a new ad on close keeps one queued for the next show, because an interstitial
	    // that has been shown is not shown a second time.
	    mInterstitialAd.setAdListener(new AdListener() {
	    	@Override
		      public void onAdClosed() {
		        requestNewInterstitial();
		      }
		});

	    
		return engineOptions;
	}
	
	@Override
    public Engine onCreateEngine(EngineOptions pEngineOptions) {
    	// Caps engine updates at 60 per second.
    	return new LimitedFPSEngine(pEngineOptions, 60);
    }

	@Override
	protected void onCreateResources() {
		textureManager = new TextureManager(this);
		// Only the loading texture is loaded here, because LoadingScene needs it when
		// onCreateScene runs next.
		textureManager.loadLoadingTexture();
		audioManager = new AudioManager(this);
		dataManager = new DataManager(this);
	}

	@Override
	protected Scene onCreateScene() {
		this.mEngine.registerUpdateHandler(new FPSLogger());
		mScene = new LoadingScene(textureManager, this);
		return mScene;
	}

	/**
	 * Builds a new scene object on every call. A number that matches no case leaves mScene as it
	 * was and hands it to the engine again.
	 */
	public void setScene(int pScene) {

		switch (pScene) {
		case Constants.MENU_SCENE:
			mScene = new MenuScene(textureManager, this, dataManager, audioManager);
			break;
		case Constants.LEVEL_SELECT_SCENE:
			mScene = new GameLevelScene(textureManager, this, dataManager, audioManager);
			break;
		case Constants.GAME_SCENE:
			mScene = new GameScene(textureManager, this, dataManager, audioManager);
			break;
		case Constants.GAME_OVER_SCENE:
			mScene = new GameOverScene(textureManager, this, dataManager, audioManager);
			break;
		}

		getEngine().setScene(mScene);
	}
	
	@Override
	public boolean onKeyUp( int pKeyCode, KeyEvent pEvent )
	{
		boolean processed = false;
		// Only the release of the back key is handled. Every other key returns false, so the key
		// passes on.
		if ( pKeyCode == KeyEvent.KEYCODE_BACK && pEvent.getAction() == KeyEvent.ACTION_UP )
		{
			// Throws if the scene has no user data or if that data is not an integer string.
			int sceneNumber = Integer.parseInt(mScene.getUserData().toString());
			switch(sceneNumber){
			case Constants.MENU_SCENE:
				// From the menu, back leaves the game: it launches Start, posts an ad show, and
				// finishes this activity.
				Intent intent = new Intent(this, Start.class);
	    		startActivity(intent);
				advertisement.showAdvertisement();
	    		finish();
				processed = true;
				break;
			case Constants.GAME_SCENE:
				// The game music and the deerRun sound are paused together, and only when sound is
				// on and the game music is actually playing.
				if(audioManager != null && Constants.isSoundOn){
					if(audioManager.bgMusic.isPlaying()){
						audioManager.bgMusic.pause();
						audioManager.deerRun.pause();
					}
				}
				advertisement.showAdvertisement();
				setScene(Constants.MENU_SCENE);
				// With a velocity of 1000 per second, an update of 1000 seconds covers any
				// distance inside the bounds. The camera therefore jumps straight to (240,160),
				// for example from (900,160), instead of gliding there. The HUD of the scene being
				// left is then removed.
				mCamera.setCenter(240f, 160f);
				mCamera.onUpdate(1000);
				mCamera.setHUD(null);
				processed = true;
				break;
				
			case Constants.LEVEL_SELECT_SCENE:	
				if(audioManager != null && Constants.isSoundOn){
					if(audioManager.menuBgMusic.isPlaying())
						audioManager.menuBgMusic.pause();
				}
				setScene(Constants.MENU_SCENE);
				mCamera.setCenter(240f, 160f);
				mCamera.onUpdate(1000);
				mCamera.setHUD(null);
				processed = true;
				break;
				
			case Constants.GAME_OVER_SCENE:
				setScene(Constants.MENU_SCENE);
				mCamera.setCenter(240f, 160f);
				mCamera.onUpdate(1000);
				mCamera.setHUD(null);
				
				processed = true;
				break;
			default:
				// Any other scene, such as the loading scene, still consumes the back key, so the
				// activity stays open.
				processed = true;
				break;
			}
				
		}
		
		return processed;
	}

	@Override
	protected void onPause() {
		// Both flags are cleared first, so a track that stopped earlier is not resumed because of
		// an older pause.
		isBgMusicPlaying = false;
		isMenuBgMusicPlaying = false;
		if(audioManager != null && Constants.isSoundOn){
			if(audioManager.bgMusic.isPlaying()){
				audioManager.bgMusic.pause();
				audioManager.deerRun.pause();
				isBgMusicPlaying = true;
			}
			if(audioManager.menuBgMusic.isPlaying()){
				audioManager.menuBgMusic.pause();
				isMenuBgMusicPlaying = true;
			}
		}
		System.gc();
		super.onPause();
	}

	@Override
	protected void onResume() {
		// Only the tracks flagged in onPause resume. If sound was switched off in the meantime,
		// nothing resumes.
		if(audioManager != null && Constants.isSoundOn){
			if(isBgMusicPlaying){
				audioManager.bgMusic.resume();
				audioManager.deerRun.resume();
			}
			if(isMenuBgMusicPlaying)
				audioManager.menuBgMusic.resume();
		}
		super.onResume();
	}
	
	/**
	 * Moves ad display onto the thread that built this helper, using adsHandler.
	 */
	public class Advertisement {

		/**
		 * new Handler() binds to the looper of the creating thread, which is the one running
		 * onCreateEngineOptions. Posted runnables run on that thread no matter which thread calls
		 * showAdvertisement.
		 */
		private final Handler adsHandler = new Handler();

		final Runnable showAdsRunnable = new Runnable() {

			@Override
			public void run() {
				Advertisement.this.showAds();
			}
		};

		private void showAds() {
			loadAdInterstital();
		}

		/**
		 * Returns at once. The ad appears later, or not at all if none has finished loading.
		 */
		public void showAdvertisement() {
			adsHandler.post(showAdsRunnable);
		}

	}
	
	/**
	 * Shows a quit dialog. Rate Us opens M.Link followed by a package name, No only closes the
	 * dialog, and EXIT finishes the activity.
	 */
	void Exit() {
		new AlertDialog.Builder(this)

		.setIcon(R.drawable.icon)

		.setTitle("Are You Sure Want to quit").setPositiveButton(
				"Rate Us", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,
							int which) {
						Intent intent = new Intent(Intent.ACTION_VIEW);
						// getClass() here returns the anonymous listener class. It is declared in
						// this same package, so the name added to the link is this package's name.
						intent.setData(Uri
								.parse(M.Link
										+ getClass().getPackage()
												.getName()));
						startActivity(intent);
					}
				})
				.setNegativeButton("No",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {

							}
						})
				.setNeutralButton("EXIT",
						new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog,
									int which) {
								finish();
							}
						}).show();

	}
	
	/**
	 * Either outcome of the random pick opens a store page in a viewer. If no activity can take
	 * the intent, the exception is caught and nothing else happens.
	 */
	public void openGoogleHomepage()
	{
		Intent intent;
		if (Constants.mRandom.nextBoolean()) {
			intent = new Intent(
					Intent.ACTION_VIEW,
					Uri.parse("https://play.google.com/store/apps/details?id=com.example.trainsimulator"));
			try {
				startActivity(intent);
			} catch (Exception e) {

			}
		} else {
			intent = new Intent(
					Intent.ACTION_VIEW,
					Uri.parse("https://play.google.com/store/apps/details?id=com.example.trainsimulator"));
			try {
				startActivity(intent);
			} catch (Exception e) {
			}
		}
			
	}
	
	public void loadAdInterstital()
	{
		
		// Shows the ad only once it has finished loading. Otherwise the call does nothing.
		if ( mInterstitialAd.isLoaded()) {

		    mInterstitialAd.show();
		}
	}
	/**
	 * Starts an asynchronous load with a test device registered. loadAdInterstital picks up the
	 * result later through isLoaded.
	 */
	private void requestNewInterstitial() {
	    AdRequest adRequest = new AdRequest.Builder()
	      .addTestDevice("YOUR_TEST_DEVICE_ID")

	        .build();

	    mInterstitialAd.loadAd(adRequest);
	}

	
}

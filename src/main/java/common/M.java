/*
 * Lists fixed screen-state ids from 0 to 11, alongside mutable static fields for the active screen
 * and the device screen size, which stay 0 until assigned.
 */
package common;

public class M 

{
	

	public static final int GameLogo = 0;
	public static final int GamePlay = 1;
	public static final int GameOver = 2;
	public static final int GameCarSelection = 3;
	public static final int GameSplash = 4;
	public static final int GameADD = 5;
	public static final int GameHelp = 6;
	public static final int GameBulk = 7;
	public static final int GameMenu = 8;
	public static final int GamePause = 9;
	public static final int GameSetting =10;
	public static final int GameChallenge =11;
	
	
	
	public static int GameScreen;
	public static float ScreenWidth;
	public static float ScreenHieght;
	/**
	 * Ends at the id parameter, so a package name such as one from Package must be appended to
	 * form a store link.
	 */
	public static final String Link = "market://details?id=";
	
	
	public static final float mMaxX = 800f;
	public static final float mMaxY =480f;
	
	public static final float mMaxX1 = 800f;
	public static final float mMaxY1 =480f;
	
	
	public static final String[] Package={"com.example.liedetector","com.example.fingerprint.scanner"};
}

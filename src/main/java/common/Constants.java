/*
 * Holds the game's shared static values: fixed scene ids and camera size, plus mutable global
 * state such as sound and shooting flags, counters, the current level and per-level ball counts.
 * Most fields are not final, so any class can change them, and a value written by one scene is
 * seen by every later reader.
 */
package common;

import java.util.ArrayList;
import java.util.Random;

public class Constants {

	// Scene ids
	public static final int LOADING_SCENE = 0;
	public static final int MENU_SCENE = 1;
	public static final int LEVEL_SELECT_SCENE = 2;
	public static final int GAME_SCENE = 3;
	public static final int GAME_OVER_SCENE = 4;
	public static final int GAME_ADD_SCENE = 5;
	public static final String MY_AD_UNIT_ID_INTER = "ca-app-pub-0000000000000000/0000000000";
	public static final String PLAYER = "PLAYER";
	/**
	 * Camera size in pixels is 480 wide by 320 high, a 3:2 landscape frame.
	 */
	public static final int CAMERA_WIDTH = 480;
	public static final int CAMERA_HEIGHT = 320;
	public static String COLLUSIONTERRAIN = "COLL";

	public static int COUNTER_START = 0;

	/**
	 * These flags and counters are non-final and start at the values shown each time the process
	 * starts; nothing in this class resets them between games.
	 */
	public static boolean isSoundOn = true;
	public static boolean IS_READY_SHOOT = false;
	public static boolean IS_SHOOT = false;
	public static int COUNTER_PLAYER = 0;
	public static int levelId = 1;

	public static float MAX_ZOOM_FACTOR = 0.4f;
	public static float MIN_ZOOM_FACTOR = 0.3F;
	public static boolean IS_TOUCH = false;
	public static int TOTAL_BALL = 0;
	public static int TOTAL_OBSTACLE = 0;
	public static int CURRENT_OPPONENT = 0;
	public static boolean GAME_SCREEN = false;
	public static int CURRENT_BALL = 0;

	/**
	 * Ball counts per level, one field per level id: levels 1 to 5 rise by one from 3 to 7, levels
	 * 6 to 15 hold 8 and levels 16 to 25 hold 9.
	 */
	public static int CUREENT_BALL_LEVEL_1 = 3;
	public static int CUREENT_BALL_LEVEL_2 = 4;
	public static int CUREENT_BALL_LEVEL_3 = 5;
	public static int CUREENT_BALL_LEVEL_4 = 6;
	public static int CUREENT_BALL_LEVEL_5 = 7;
	public static int CUREENT_BALL_LEVEL_6 = 8;
	public static int CUREENT_BALL_LEVEL_7 = 8;
	public static int CUREENT_BALL_LEVEL_8 = 8;
	public static int CUREENT_BALL_LEVEL_9 = 8;
	public static int CUREENT_BALL_LEVEL_10 = 8;

	public static int CUREENT_BALL_LEVEL_11 = 8;
	public static int CUREENT_BALL_LEVEL_12 = 8;
	public static int CUREENT_BALL_LEVEL_13 = 8;
	public static int CUREENT_BALL_LEVEL_14 = 8;
	public static int CUREENT_BALL_LEVEL_15 = 8;
	public static int CUREENT_BALL_LEVEL_16 = 9;
	public static int CUREENT_BALL_LEVEL_17 = 9;
	public static int CUREENT_BALL_LEVEL_18 = 9;
	public static int CUREENT_BALL_LEVEL_19 = 9;
	public static int CUREENT_BALL_LEVEL_20 = 9;
	
	public static int CUREENT_BALL_LEVEL_21 = 9;
	public static int CUREENT_BALL_LEVEL_22 = 9;
	public static int CUREENT_BALL_LEVEL_23 = 9;
	public static int CUREENT_BALL_LEVEL_24 = 9;
	public static int CUREENT_BALL_LEVEL_25 = 9;
	/**
	 * One Random is shared by all callers and is seeded once, when the class loads.
	 */
	public static Random mRandom = new Random();
	
	
	
	
	public static boolean isFirstAD=false;
	public static String EXIT_URL = "http://exit.example/e.txt";
	/**
	 * Starts empty, so entries must be added before any index is read.
	 */
	public static ArrayList<String> link = new ArrayList<String>();
	public static String OFFLINE_EXIT_LINK = "https://play.google.com/store/apps/details?id=com.example.app";
}

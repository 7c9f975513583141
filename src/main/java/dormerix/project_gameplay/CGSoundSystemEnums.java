/*
 * Gives each number-based sound an id and binds it to a raw resource in SoundEngine. initialize
 * must run before CGSoundSystem.Play is called with these ids.
 */
package dormerix.project_gameplay;

import dormerix.system.SoundEngine;

import com.dormerix.fmxjumps.R;

public class CGSoundSystemEnums {
	//--------------------- ID of sounds ------------------
	public static final int eLose = 0;
	public static final int eWin = 1;
	public static final int eMenu1 = 2;
	public static final int eJump = 3;
	public static final int eHighJump = 4;
	public static final int eSlide = 5;
	public static final int eAchievement = 6;
	public static final int eCoin1 = 7;
	public static final int eCoin2 = 8;
	public static final int eCoin3 = 9;
	public static final int eCoin4 = 10;
	public static final int eEngine = 11;
	/**
	 * A count, not a sound: new ids go before it, and it must be raised to match.
	 */
	public static final int eLastSound = 12;
		
	public static void initialize() 
	{
		// The table size is set before any slot is filled.
		SoundEngine.setNumberOfSounds(eLastSound);
		/* all sound resid ids goes here */
		SoundEngine.initSound(eLose, R.raw.lose);
		SoundEngine.initSound(eWin, R.raw.win);
		SoundEngine.initSound(eMenu1, R.raw.menu_01);
		SoundEngine.initSound(eJump, R.raw.jump);
		SoundEngine.initSound(eHighJump, R.raw.highjump);
		SoundEngine.initSound(eSlide, R.raw.slide);
		SoundEngine.initSound(eAchievement, R.raw.achieve);
		// All four coin ids share the same coin resource.
		SoundEngine.initSound(eCoin1, R.raw.coin);
		SoundEngine.initSound(eCoin2, R.raw.coin);
		SoundEngine.initSound(eCoin3, R.raw.coin);
		SoundEngine.initSound(eCoin4, R.raw.coin);
		SoundEngine.initSound(eEngine, R.raw.engine);
	} 	
}

/*
 * Runs the whole app under Robolectric on an 800x480 landscape configuration, driving it through
 * DeviceRun with frames, touches and keys, and checks which UIScreen is current. startFirstLevel
 * is the shared setup for the in-level tests. It launches, clears the story jump tutorial flag so
 * no tutorial pauses play, selects world 0 level 0, and lets a LoadingScreen run until the HUD is
 * current.
 */
package com.dormerix.fmxjumps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;

import device.DeviceRun;

import dormerix.core_gui.UIScreen;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGUserCareer;
import dormerix.project_gui.HudScreen;
import dormerix.project_gui.LoadingScreen;
import dormerix.project_gui.Logo1Screen;
import dormerix.project_gui.Logo2Screen;
import dormerix.project_gui.SelectLevelScreen;
import dormerix.system.Options;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class StartTest
{
	/**
	 * A whole tap: press and release at one point with no frame between them.
	 */
	static void tap(float x, float y)
	{
		DeviceRun.Touch(MotionEvent.ACTION_DOWN, x, y);
		DeviceRun.Touch(MotionEvent.ACTION_UP, x, y);
	}

	/** World 1's first story level, loaded as the level select loads it, without its tutorial. */
	static void startFirstLevel()
	{
		DeviceRun.Launch();
		DeviceRun.Frames(1);
		CGUserCareer.m_bTutorialStoryJump = false;
		CGEngine.m_nCurrentMode = CGEngine.eGameMode_Story;
		CGEngine.m_nCurrentWorld = 0;
		CGEngine.m_nCurrentLevel = 0;
		UIScreen.SetCurrentScreen(new LoadingScreen());
		DeviceRun.Frames(60);
		assertEquals(HudScreen.class, UIScreen.GetCurrentScreen().getClass());
	}

	@Test
	public void launchShowsTheLogosInTurn()
	{
		DeviceRun.Launch();
		DeviceRun.Frames(1);
		assertEquals(Logo1Screen.class, UIScreen.GetCurrentScreen().getClass());

		// After 150 frames the first logo must have handed over to the second; the tap then skips
		// that one, so 150 more frames leave it.
		DeviceRun.Frames(150);
		assertEquals(Logo2Screen.class, UIScreen.GetCurrentScreen().getClass());

		tap(400, 240);
		DeviceRun.Frames(150);
		assertNotEquals(Logo2Screen.class, UIScreen.GetCurrentScreen().getClass());
	}

	@Test
	public void backWhileTheQuitDialogClosesIsIgnored()
	{
		startFirstLevel();
		DeviceRun.Key(KeyEvent.KEYCODE_BACK);
		DeviceRun.Frames(20);
		tap(400, 313);
		DeviceRun.Frames(33);
		// yes, and back before the dialog has closed
		tap(270, 300);
		DeviceRun.Key(KeyEvent.KEYCODE_BACK);
		// A back key arriving while the quit dialog animates out must not change where yes leads:
		// after 60 frames the level select is current.
		DeviceRun.Frames(60);
		assertEquals(SelectLevelScreen.class, UIScreen.GetCurrentScreen().getClass());
	}

	@Test
	public void aLevelGoesOnAfterAMinuteAwayWithItsMusic()
	{
		Options.MusicOnOff = true;
		startFirstLevel();
		assertTrue(CGSoundSystem.IsMusicPlayed());
		float fX = CGEngine.m_Mummy.m_fPositionX;

		// Pausing the activity must stop the music; the minute of idle main-looper time stands in
		// for the time away.
		DeviceRun.m_Controller.pause();
		assertFalse(CGSoundSystem.IsMusicPlayed());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
		DeviceRun.m_Controller.resume();
		DeviceRun.Frames(1);
		// Reset after the resume frame, since Options fields are static and shared with later
		// tests.
		Options.MusicOnOff = false;

		assertTrue(CGSoundSystem.IsMusicPlayed());
		assertFalse(CGEngine.m_bGameOver);
		// The runner must have moved under 50 units across the resume, so the minute away does not
		// advance the level.
		assertTrue(CGEngine.m_Mummy.m_fPositionX - fX < 50);
	}
}

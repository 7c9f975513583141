package com.dormerix.fmxjumps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.view.MotionEvent;

import device.DeviceRun;

import dormerix.core_gui.UIScreen;
import dormerix.project_gui.Logo1Screen;
import dormerix.project_gui.Logo2Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class StartTest
{
	@Test
	public void launchShowsTheLogosInTurn()
	{
		DeviceRun.Launch();
		DeviceRun.Frames(1);
		assertEquals(Logo1Screen.class, UIScreen.GetCurrentScreen().getClass());

		DeviceRun.Frames(150);
		assertEquals(Logo2Screen.class, UIScreen.GetCurrentScreen().getClass());

		DeviceRun.Touch(MotionEvent.ACTION_DOWN, 400, 240);
		DeviceRun.Touch(MotionEvent.ACTION_UP, 400, 240);
		DeviceRun.Frames(150);
		assertNotEquals(Logo2Screen.class, UIScreen.GetCurrentScreen().getClass());
	}
}

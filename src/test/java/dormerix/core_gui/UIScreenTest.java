/*
 * Drives UIScreen's static screen switching directly, with UpdateScreens and flags set by hand.
 * setUp clears the current and next screen so no test sees another's leftovers.
 */
package dormerix.core_gui;

import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import dormerix.core.ApplicationData;

@RunWith(RobolectricTestRunner.class)
public class UIScreenTest
{
	static class TestScreen extends UIScreen
	{
		boolean m_bFocusBack = false;

		TestScreen()
		{
			loadFromFile("/pause_view.lrs");
		}

		@Override
		public void onFocusBack()
		{
			super.onFocusBack();
			m_bFocusBack = true;
		}
	}

	@Before
	public void setUp()
	{
		ApplicationData.m_Context = RuntimeEnvironment.getApplication();
		UIScreen.SetCurrentScreen(null);
		UIScreen.SetNextScreen(null);
	}

	@Test
	public void nextScreenTakesOverAfterTheOutAnimation()
	{
		TestScreen a = new TestScreen(), b = new TestScreen();
		UIScreen.SetCurrentScreen(a);
		UIScreen.SetNextScreen(b);
		b.setParent(a);
		a.readyForClose = true;
		a.StartAnimationOut();
		// 16 ms in, the out animation still holds the old screen current; after 300 ms more the
		// next screen takes over and the next slot is empty.
		UIScreen.UpdateScreens(16);
		assertSame(a, UIScreen.GetCurrentScreen());
		UIScreen.UpdateScreens(300);
		assertSame(b, UIScreen.GetCurrentScreen());
		assertNull(UIScreen.GetNextScreen());
	}

	@Test
	public void closingWithoutNextReturnsToTheParent()
	{
		TestScreen hud = new TestScreen(), pause = new TestScreen();
		pause.setParent(hud);
		UIScreen.SetCurrentScreen(pause);
		// The parent is flagged as closing too, to show that returning to it clears the flag: it
		// comes back current, with onFocusBack called and readyForClose false.
		hud.readyForClose = true;
		pause.readyForClose = true;
		UIScreen.UpdateScreens(16);
		assertSame(hud, UIScreen.GetCurrentScreen());
		assertTrue(hud.m_bFocusBack);
		assertFalse(hud.readyForClose);
	}

	@Test
	public void setCurrentScreenSwitchesAtOnce()
	{
		TestScreen a = new TestScreen(), b = new TestScreen();
		UIScreen.SetCurrentScreen(a);
		a.readyForClose = true;
		a.StartAnimationOut();
		// SetCurrentScreen switches at once, without waiting for the running out animation.
		UIScreen.SetCurrentScreen(b);
		assertSame(b, UIScreen.GetCurrentScreen());
	}
}

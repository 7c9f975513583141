/*
 * Feeds TouchCommands straight to a screen built from pause_view.lrs at scale 1 and offset 0, so
 * touch coordinates equal layout coordinates. TestScreen records the ids passed to
 * onTouchDownAction and onTouchUpAction, and for the check button the check state seen when the
 * down action runs.
 */
package dormerix.core_gui;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import dormerix.core.ApplicationData;
import dormerix.core.TouchCommand;

@RunWith(RobolectricTestRunner.class)
public class UIControlTest
{
	// pause_view.lrs: button 60 at 280,120 240x66; check 80 at 150,380 220x60
	static class TestScreen extends UIScreen
	{
		int m_nDown = -1, m_nUp = -1;
		boolean m_bCheckAtDown;

		TestScreen()
		{
			ApplicationData.m_Context = RuntimeEnvironment.getApplication();
			m_fScreenScale = 1;
			m_fScreenOffsetX = m_fScreenOffsetY = 0;
			loadFromFile("/pause_view.lrs");
		}

		@Override
		public boolean onTouchDownAction(int nID)
		{
			m_nDown = nID;
			if (nID == 80) m_bCheckAtDown = ((UICheckButton)findByID(80)).getCheck();
			return true;
		}

		@Override
		public boolean onTouchUpAction(int nID)
		{
			m_nUp = nID;
			return true;
		}
	}

	@Test
	public void checkFlipsBeforeTouchDownAction()
	{
		TestScreen s = new TestScreen();
		// A press (1) at 200,400 lies inside the check at 150..370, 380..440; the check must
		// already read true when the down action runs.
		assertTrue(s.keyTouchEvent(new TouchCommand(1, 200, 400)));
		assertEquals(80, s.m_nDown);
		assertTrue(s.m_bCheckAtDown);
	}

	@Test
	public void buttonCallsUpActionOnReleaseInside()
	{
		TestScreen s = new TestScreen();
		// A press, then a release (0) at the same point 400,150, inside the button at 280..520,
		// 120..186, gives id 60 to both the down and the up action.
		s.keyTouchEvent(new TouchCommand(1, 400, 150));
		assertTrue(s.keyTouchEvent(new TouchCommand(0, 400, 150)));
		assertEquals(60, s.m_nDown);
		assertEquals(60, s.m_nUp);
	}

	@Test
	public void inactiveOrInvisibleControlTakesNoTouch()
	{
		TestScreen s = new TestScreen();
		s.findByID(60).setActive(false);
		s.findByID(80).setVisible(false);
		// Neither touch is taken: keyTouchEvent returns false, no down action is recorded, and the
		// hidden check keeps its unchecked state.
		assertFalse(s.keyTouchEvent(new TouchCommand(1, 400, 150)));
		assertFalse(s.keyTouchEvent(new TouchCommand(1, 200, 400)));
		assertEquals(-1, s.m_nDown);
		assertFalse(((UICheckButton)s.findByID(80)).getCheck());
	}
}

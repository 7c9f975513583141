/*
 * Exercises CGDynamicObj's list of running particle effects under Robolectric, drawing through a
 * GL proxy that draws nothing. setUp loads two effect templates at global scale 20 and then
 * empties the current dynamics. That list lives in static methods and is shared by every test, so
 * each test needs it emptied first. Objects from CreateDynamicObject are copies that are not in
 * the list. Added ones are indexed from 0, and later entries move down when an earlier one is
 * removed.
 */
package dormerix.particles;

import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import dormerix.core.ApplicationData;
import dormerix.system.OpenGLRenderer;

@RunWith(RobolectricTestRunner.class)
public class CGDynamicObjTest
{
	@Before
	public void setUp()
	{
		ApplicationData.m_Context = RuntimeEnvironment.getApplication();
		OpenGLRenderer.GL = device.StandInGL.Create();
		CGDynamicObj.Initialize();
		CGDynamicObj.SetParticlePlanarObject(new CGParticlePlanarObject());
		CGDynamicObj.SetGlobalScale(20.0f);
		CGDynamicObj.CreateDynamicObjectTemplate("/DO/brake_smoke.do", "brake_smoke.do");
		CGDynamicObj.CreateDynamicObjectTemplate("/DO/Puff.do", "Puff.do");
		CGDynamicObj.ClearCurrentDynamics();
	}

	@Test
	public void copyIsIndependentOfTemplate()
	{
		CGDynamicObj a = CGDynamicObj.AddToCurrentDynamics("brake_smoke.do", 100, 50, 0);
		CGDynamicObj.StepCurrentDynamics(16);
		// After a short step and then a long one, the added copy has live particles to compare
		// against a fresh copy.
		CGDynamicObj.StepCurrentDynamics(200);
		assertTrue(a.m_nAlive > 0);
		CGDynamicObj b = CGDynamicObj.CreateDynamicObject("brake_smoke.do");
		assertNotSame(a, b);
		// The new copy must not share a's m_fPX object, or stepping a would change b's particles.
		assertNotSame(a.m_fPX, b.m_fPX);
		assertEquals(0, b.m_nAlive);
		assertTrue(b.IsStoped());
		// -1 means not found: creating a copy never adds it to the list.
		assertEquals(-1, CGDynamicObj.IsInCurrentDynamics(b));
	}

	@Test
	public void addIsInRemoveAndClear()
	{
		// A name with no loaded template gives null rather than a copy.
		assertNull(CGDynamicObj.CreateDynamicObject("nothing.do"));
		CGDynamicObj a = CGDynamicObj.AddToCurrentDynamics("brake_smoke.do", 0, 0, 0);
		CGDynamicObj b = CGDynamicObj.CreateDynamicObject("brake_smoke.do");
		CGDynamicObj.AddToCurrentDynamics(b);
		assertEquals(0, CGDynamicObj.IsInCurrentDynamics(a));
		assertEquals(1, CGDynamicObj.IsInCurrentDynamics(b));
		assertFalse(b.IsStoped());
		// With false, a leaves the list at once, and b moves from index 1 down to 0.
		CGDynamicObj.RemoveFromCurrentDynamics(a, false);
		assertFalse(CGDynamicObj.FindInCurrentDynamics(a));
		assertEquals(0, CGDynamicObj.IsInCurrentDynamics(b));
		// A null object with true must go through without throwing.
		CGDynamicObj.RemoveFromCurrentDynamics(null, true);
		CGDynamicObj.ClearCurrentDynamics();
		assertEquals(-1, CGDynamicObj.IsInCurrentDynamics(b));
	}

	@Test
	public void oneShotLeavesWhenItsParticlesDie()
	{
		CGDynamicObj p = CGDynamicObj.AddToCurrentDynamics("Puff.do", 0, 0, 2);
		CGDynamicObj.StepCurrentDynamics(16);
		assertTrue(p.m_nAlive > 0);
		assertTrue(CGDynamicObj.FindInCurrentDynamics(p));
		// A single 800 ms step is enough for every Puff particle to die and for the step itself to
		// drop the finished object from the list.
		CGDynamicObj.StepCurrentDynamics(800);
		assertFalse(CGDynamicObj.FindInCurrentDynamics(p));
	}

	@Test
	public void removeLetsParticlesDieOutOrDropsThem()
	{
		CGDynamicObj a = CGDynamicObj.AddToCurrentDynamics("brake_smoke.do", 0, 0, 0);
		CGDynamicObj b = CGDynamicObj.AddToCurrentDynamics("brake_smoke.do", 0, 0, 0);
		for (int i = 0; i < 10; i++) CGDynamicObj.StepCurrentDynamics(16);
		// With true, a stops emitting but stays listed while its particles live. With false, b is
		// removed and its particles are cleared at once, as the next two asserts show.
		CGDynamicObj.RemoveFromCurrentDynamics(a, true);
		CGDynamicObj.RemoveFromCurrentDynamics(b, false);
		assertFalse(CGDynamicObj.FindInCurrentDynamics(b));
		assertEquals(0, b.m_nAlive);
		CGDynamicObj.StepCurrentDynamics(16);
		assertTrue(a.IsStoped());
		assertTrue(a.m_nAlive > 0);
		assertTrue(CGDynamicObj.FindInCurrentDynamics(a));
		// One 700 ms step outlives a's remaining particles, so the stopped object is then taken
		// off the list.
		CGDynamicObj.StepCurrentDynamics(700);
		assertFalse(CGDynamicObj.FindInCurrentDynamics(a));
	}
}

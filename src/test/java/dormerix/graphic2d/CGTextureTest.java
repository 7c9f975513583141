/*
 * Checks that GetBoxFromTexture turns the opaque part of a sprite into a box in 0..1 texture
 * units, written into the two vectors passed in.
 */
package dormerix.graphic2d;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import dormerix.core.ApplicationData;
import dormerix.core.VectorF2;

@RunWith(RobolectricTestRunner.class)
public class CGTextureTest
{
	@Test
	public void boxFromAlpha()
	{
		ApplicationData.m_Context = RuntimeEnvironment.getApplication();
		VectorF2 min = new VectorF2(0, 0);
		VectorF2 max = new VectorF2(0, 0);
		// the run frame is opaque in columns 16..47 and rows 8..63 of 64x64
		CGTexture.GetBoxFromTexture("/gameplay/MUMMY/RUN/mummy_run_1.png", min, max, 35);
		// Columns 16..47 of 64 give 16/64 = 0.25 and 48/64 = 0.75, so the max edge lies one past
		// the last opaque column; rows 8..63 give 0.125 and 1.0.
		assertEquals(0.25f, min.x, 1e-6f);
		assertEquals(0.125f, min.y, 1e-6f);
		assertEquals(0.75f, max.x, 1e-6f);
		assertEquals(1.0f, max.y, 1e-6f);
	}
}

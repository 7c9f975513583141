/*
 * Checks that Mummy keeps one engine sound in SoundEngine. The first CheckEngineSound starts a
 * stream, and later calls keep the same stream ID. Robolectric's shadow SoundPool records exactly
 * one playback of R.raw.engine, and StopEngineSound stops the stream.
 */
package dormerix.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.dormerix.fmxjumps.R;

import dormerix.core.ApplicationData;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.project_gameplay.Mummy;

@RunWith(RobolectricTestRunner.class)
public class SoundEngineTest
{
	@Before
	public void setUp()
	{
		ApplicationData.m_Context = RuntimeEnvironment.getApplication();
		CGSoundSystemEnums.initialize();
		// Sound is switched on so that CheckEngineSound starts a stream.
		Options.SoundOnOff = true;
	}

	@Test
	public void engineSoundStaysOneLoopedStream()
	{
		Mummy mummy = new Mummy();
		mummy.CheckEngineSound();
		int nStream = mummy.m_nEngineSoundID;
		for (int i = 0; i < 5; i++)
		{
			mummy.CheckEngineSound();
		}
		assertEquals(nStream, mummy.m_nEngineSoundID);
		assertTrue(SoundEngine.isSoundPlayed(nStream));
		// Only one recorded playback shows that the repeated checks reused the stream instead of
		// playing the sound again.
		assertEquals(1, shadowOf(SoundEngine.m_SoundPool).getResourcePlaybacks(R.raw.engine).size());

		mummy.StopEngineSound();
		assertFalse(SoundEngine.isSoundPlayed(nStream));
	}
}

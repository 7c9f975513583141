package dormerix.system;

import java.util.HashSet;

import android.media.AudioManager;
import android.media.SoundPool;

import dormerix.core.ApplicationData;

/**
 * Numbered sound effects in a SoundPool. SoundPool can't tell whether a stream still plays, so the
 * looped streams are kept here until they are stopped.
 */
public class SoundEngine
{
	private static final int MAX_STREAMS = 8;
	static SoundPool m_SoundPool = null;
	// sample id of each sound slot
	private static int[] m_nSamples = null;
	// streams started looped and not stopped yet
	private static HashSet<Integer> m_LoopedStreams = new HashSet<Integer>();

	public static void setNumberOfSounds(int nCount)
	{
		if (m_SoundPool != null) m_SoundPool.release();
		m_SoundPool = new SoundPool(MAX_STREAMS, AudioManager.STREAM_MUSIC, 0);
		m_nSamples = new int[nCount];
		m_LoopedStreams.clear();
	}

	public static void initSound(int nID, int nRawResID)
	{
		m_nSamples[nID] = m_SoundPool.load(ApplicationData.m_Context, nRawResID, 1);
	}

	// returns the stream id; 0 when SoundPool could not play (e.g. the sample is still loading)
	public static int playSound(int nID, int nVolumePercent, boolean bLoop)
	{
		if (m_SoundPool == null) return -1;
		float fVolume = nVolumePercent / 100.0f;
		int nStream = m_SoundPool.play(m_nSamples[nID], fVolume, fVolume, 1, bLoop ? -1 : 0, 1.0f);
		if (bLoop && nStream != 0) m_LoopedStreams.add(nStream);
		return nStream;
	}

	public static boolean isSoundPlayed(int nStream)
	{
		return m_LoopedStreams.contains(nStream);
	}

	public static void stopSound(int nStream)
	{
		if (m_SoundPool != null) m_SoundPool.stop(nStream);
		m_LoopedStreams.remove(nStream);
	}

	public static void stopAllSounds()
	{
		// one-shot streams end by themselves
		for (Integer nStream : m_LoopedStreams)
		{
			m_SoundPool.stop(nStream);
		}
		m_LoopedStreams.clear();
	}
}

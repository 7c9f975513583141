package dormerix.core;

/**
 * The game's own random sequence: the same start value always gives the same numbers.
 */
public class RandSync
{
	protected static long m_nSeed = 0;

	public static void Init()
	{
		SetStartValue(0);
	}

	/**
	 * Any int is a valid start value, negative ones included.
	 */
	public static void SetStartValue(int nValue)
	{
		m_nSeed = (nValue ^ 0x5DEECE66DL) & ((1L << 48) - 1);
	}

	/**
	 * A number in 0..n-1 (linear congruential step, as java.util.Random takes it).
	 */
	public static int nextInt(int n)
	{
		m_nSeed = (m_nSeed * 0x5DEECE66DL + 0xBL) & ((1L << 48) - 1);
		int nBits = (int)(m_nSeed >>> 17);
		return nBits % n;
	}
}

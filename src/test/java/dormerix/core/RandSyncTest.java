/*
 * Checks that nextInt(n) stays within 0..n-1 and that one start value repeats the same twenty
 * numbers. It also checks that a negative start still gives values in range and a sequence other
 * than that of its positive counterpart.
 */
package dormerix.core;

import static org.junit.Assert.*;

import org.junit.Test;

public class RandSyncTest
{
	/**
	 * Resets the generator to nStart and draws twenty values below 1000, so two calls with one
	 * start must match.
	 */
	private static int[] Sequence(int nStart)
	{
		RandSync.SetStartValue(nStart);
		int[] arr = new int[20];
		for (int i = 0; i < arr.length; i++) arr[i] = RandSync.nextInt(1000);
		return arr;
	}

	@Test
	public void valuesStayInRange()
	{
		RandSync.Init();
		for (int i = 0; i < 1000; i++)
		{
			int n = RandSync.nextInt(7);
			assertTrue(n >= 0 && n < 7);
		}
	}

	@Test
	public void sameStartSameSequence()
	{
		assertArrayEquals(Sequence(123), Sequence(123));
	}

	@Test
	public void negativeStartWorksAndDiffers()
	{
		int[] neg = Sequence(-123);
		for (int n : neg) assertTrue(n >= 0 && n < 1000);
		assertFalse(java.util.Arrays.equals(neg, Sequence(123)));
	}
}

package dormerix.core;

/**
 * Debug output. The level is a bit mask of the kind of message (4 storage, 8 warning, 16 error).
 */
public class Log
{
	public static void DEBUG_LOG(int nLevel, String szText)
	{
		System.out.println("[" + nLevel + "] " + szText);
	}
}

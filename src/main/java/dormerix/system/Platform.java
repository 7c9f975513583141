package dormerix.system;

/**
 * What this device plays.
 */
public class Platform
{
	// true: the .ogg music, false: the MIDI one
	public static boolean m_bHiMusic = true;
}

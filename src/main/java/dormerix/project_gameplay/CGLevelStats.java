/*
 * Keeps per-run statistics in static fields, and each setter rewrites the matching display string
 * so drawing code never has to format numbers. CGEngine resets them at each restart and reads the
 * score and coins to rate the run.
 */
package dormerix.project_gameplay;

public class CGLevelStats
{
	public static int m_nTimeInMs = 0;
	public static int m_nTimeStatsInMs = 0;
	
	public static int m_nScore = 0;
	public static String m_ScoreString;

	public static int m_nCoins = 0;
	public static String m_CoinsString;

	/**
	 * Reset sets this true, and CGEngine counts a win that keeps it true toward the perfect-level
	 * streak.
	 */
	public static boolean m_bPerfectLevel = false;
	public static boolean m_bPerfectFlying = false;
	
	public static int m_nFullCoins = 0;
	public static String m_FullCoinsText = null;
	
	/**
	 * Leaves m_nFullCoins alone, so with a total of 12 the text becomes "0/12".
	 */
	public static void Reset()
	{
		m_nTimeInMs = 0;
		m_nTimeStatsInMs = 0;
		m_nScore = 0;
		m_ScoreString = "0";
		m_nCoins = 0;
		m_CoinsString = "0";
		m_bPerfectLevel = true;
		
		m_FullCoinsText = m_nCoins + "/" + m_nFullCoins;
	}
	
	public static void AddScore(int i)
	{
		m_nScore += i;
		m_ScoreString = "" + m_nScore;
	}
	
	public static void SetScore(int i)
	{
		m_nScore = i;
		m_ScoreString = "" + m_nScore;
	}	
	
	public static void AddCoins(int i)
	{
		m_nCoins += i;
		m_CoinsString = "" + m_nCoins;
		m_FullCoinsText = m_nCoins + "/" + m_nFullCoins;		
	}
	
	public static void SetCoins(int i)
	{
		m_nCoins = i;
		m_CoinsString = "" + m_nCoins;
		m_FullCoinsText = m_nCoins + "/" + m_nFullCoins;		
	}
	
	public static void SetFullCoins(int i)
	{
		m_nFullCoins = i;
		m_FullCoinsText = m_nCoins + "/" + m_nFullCoins;
	}
}

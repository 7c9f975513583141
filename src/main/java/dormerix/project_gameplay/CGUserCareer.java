/*
 * Holds the player's progress in static fields and persists it to the "UserCareer" BGStore record.
 * Load resets every field and then reads, in a fixed order, one adventure-level int, 100 level
 * scores, money, the survival best, 10 timed bests and four tutorial booleans. Save writes the
 * same sequence, so both methods must change together. Save does nothing until Load has run once.
 * Nick and device platform are not part of the stored record.
 */
package dormerix.project_gameplay;

import dormerix.core.Log;
import dormerix.system.BGStore;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class CGUserCareer 
{	
	public static final int eMaxLevels = 30;
	
	/**
	 * Allocated with 10 entries by Reset; Load fills it without reallocating, which is why Load
	 * calls Reset first.
	 */
	public static int[] m_nBestTimedScore;
	public static int m_nBestSurvivalScore;

	protected static String m_szDevicePlatform;
	
	protected static String m_szNick = "";

	
	// Private level data
	protected static int m_nAdventureLevel = 0;
	/**
	 * All 100 entries are read and written, whatever the level count.
	 */
	public static int[] m_arrLevelScore = new int [100]; // 100 should be ok	
	
	public static int m_nMoney = 0;
	
	/**
	 * Set by Load even when no record exists, so Save works after the first Load.
	 */
	public static boolean m_bReadyToSave = false;

	public static boolean m_bTutorial = false;
	public static boolean m_bTutorialStoryJump = true;
	public static boolean m_bTutorialStorySlide = true;
	public static boolean m_bTutorialStoryDoubleJump = true;


	
	public static void Reset()
	{
		m_nAdventureLevel = 0;			// nothing was unlocked
		m_szNick = "";
		m_szDevicePlatform = "";
		m_arrLevelScore = new int [100]; // 100 should be ok
		
		for (int i=0; i<m_arrLevelScore.length; i++)
		{
			m_arrLevelScore[i] = 0;
		}
		m_nMoney = 0;
		m_nBestSurvivalScore = 0;
		m_nBestTimedScore = new int[10];
		for (int i=0; i<10; i++)
		{
			m_nBestTimedScore[i] = 0;
		}
		m_bTutorial = true;
		m_bTutorialStoryJump = true;
		m_bTutorialStorySlide = true;
		m_bTutorialStoryDoubleJump = true;
	}
	
	public static boolean IsGoodScore(int nNewScore)
	{
		// Compares against index 9 only; for example, 500 counts as good when that entry is 499 or
		// lower.
		return (nNewScore > m_arrLevelScore[9]);
	}
	
	public static void Load()
	{

		Reset(); // make everyting clear before load
		// Set before reading, so even after a failed read Save may overwrite the store with reset
		// values.
		m_bReadyToSave = true;
		BGStore rs = BGStore.openStoreToRead("UserCareer");
		if(rs != null)
		{
			try
			{
				DataInputStream dis = rs.getInStream();
				// An empty or missing stream leaves the reset defaults in place.
				if (dis != null && dis.available() > 0)
				{
					m_nAdventureLevel		= dis.readInt();
					m_arrLevelScore = new int[100]; // 100 should be ok
					
					for (int i=0; i<100; i++)
					{
						m_arrLevelScore[i] = dis.readInt();
					}

					m_nMoney				= dis.readInt();
					m_nBestSurvivalScore	= dis.readInt();
					
					for (int i=0; i<10; i++)
					{
						m_nBestTimedScore[i] = dis.readInt();
					}
										
					m_bTutorial = dis.readBoolean();
					m_bTutorialStoryJump = dis.readBoolean();
					m_bTutorialStorySlide = dis.readBoolean();
					m_bTutorialStoryDoubleJump = dis.readBoolean();
				}
				rs.close();
			}
			catch(Exception e)
			{
				// Any read error, including a record that is too short, resets every field so
				// partial data never remains.
				Log.DEBUG_LOG (4, "Reading UserCareer from RS failed!");
				rs.close();
				Reset();												
			}
		}
	}
	
	public static void Save()
	{
		if (m_bReadyToSave == false ) return;
		if (m_arrLevelScore == null) return;
		
		BGStore rs = BGStore.openStoreToWrite("UserCareer");
	
		if(rs != null)
		{
			try 
			{
				DataOutputStream dos = rs.getOutStream();

				dos.writeInt(m_nAdventureLevel);
				for (int i=0; i<100; i++)
				{
					dos.writeInt(m_arrLevelScore[i]);
				}

				dos.writeInt(m_nMoney);
				dos.writeInt(m_nBestSurvivalScore);
				for (int i=0; i<10; i++)
				{
					dos.writeInt(m_nBestTimedScore[i]);
				}
				
				dos.writeBoolean(m_bTutorial);
				dos.writeBoolean(m_bTutorialStoryJump);
				dos.writeBoolean(m_bTutorialStorySlide);
				dos.writeBoolean(m_bTutorialStoryDoubleJump);
				
				// The write order above must stay identical to the read order in Load.
				rs.close();
			} 
			catch (IOException ioe)
			{
				Log.DEBUG_LOG (4, "Serialization of UserCareer failed!");
				ioe.printStackTrace();
			}
		}
	}
	
	public static void SetAdventureLevel (int nLevel)
	{
		m_nAdventureLevel = nLevel;
	}
	
	public static int GetAdventureLevel()
	{
		return m_nAdventureLevel;
	}
	
	public static void SetNick( String szNewNick )
	{
		m_szNick = szNewNick;
	}
	
	public static String GetNick()
	{
		return m_szNick;
	}
	
	public static void SetDevicePlatform(String szDevicePlatform)
	{
		m_szDevicePlatform = szDevicePlatform;
	}
	
	public static String GetDevicePlatform()
	{
		return m_szDevicePlatform;
	}

	public static void UnlockAllLevels()
	{
		// Marks level 17 as reached and sets the first 17 scores to 3; for example, index 16
		// becomes 3 while index 17 is unchanged.
		CGUserCareer.m_nAdventureLevel = 17; 
		for (int i=0; i<17; i++)
		{
			CGUserCareer.m_arrLevelScore[i] = 3;
		}
	}
}

/*
 * Keeps the game's achievement flags and three progress counters in static state, and stores them
 * in the "Achievements" store. Granting an achievement plays a sound and shows a popup. Once every
 * other achievement is done, the completion one is granted too. Save writes only after Load has
 * finished, and both use the same field order: nine booleans, then coins, slide distance and
 * perfect levels as ints.
 */
package dormerix.project_gameplay;

import dormerix.core.Log;
import dormerix.system.BGStore;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class CGAchievements
{
	public static final int eAchi_SlideDistance = 0;
	public static final int eAchi_100_Coins = 1;
	public static final int eAchi_500_Coins = 2;
	public static final int eAchi_1000_Coins = 3;
	public static final int eAchi_PerfectLevel = 4;
	public static final int eAchi_EndOfCareer = 5;
	public static final int eAchi_SmallSurvival = 6;
	public static final int eAchi_LargeSurvival = 7;
	public static final int eAchi_CompleteAll = 8;
	public static final int eMaxAchievements = 9;
	
	public static final float eMinSlideDistance = 50000;
	public static final float eSmallSurvivalDistance = 40000;
	public static final float eLargeSurvivalDistance = 100000;

	protected static    boolean[] arrAchievementsCompleted = new boolean[eMaxAchievements];
	public static int m_nGatheredCoins = 0;
	public static int m_nSlideDistance = 0;
	public static int m_nPerfectLevels = 0;

	public static void Reset()
	{
		for(int i = 0; i < eMaxAchievements; i++)
			arrAchievementsCompleted[i] = false;
		
		m_nGatheredCoins = 0;
		m_nSlideDistance = 0;
		m_nPerfectLevels = 0;
	}
	
	/**
	 * The flag check makes repeat calls do nothing. This also stops the recursion: when
	 * checkAllAchievementsCompleted grants eAchi_CompleteAll, the nested check calls back here,
	 * finds that flag already set and returns.
	 */
	public static void completeAchievement(int nIndex)
	{
		if(!arrAchievementsCompleted[nIndex])
		{
			CGSoundSystem.Play(CGSoundSystemEnums.eAchievement, false);
			arrAchievementsCompleted[nIndex] = true;
			
			//show widget
			AchievementPopup.NewAchievement(nIndex);
			
			//check if all achievements are completed
			checkAllAchievementsCompleted();
		}
	}
	
	public static boolean isAchievementCompleted(int nIndex)
	{
		return arrAchievementsCompleted[nIndex];
	}
	
	protected static void checkAllAchievementsCompleted()
	{
		//loop through all other achievements to see if there are any left
		for(int i = 0; i < eMaxAchievements; i++)
		{
			if(i != eAchi_CompleteAll && !arrAchievementsCompleted[i])
				return;
		}
		
		//if we are here, then all achievements have been completed
		completeAchievement(eAchi_CompleteAll);
	}
	
	/**
	 * Set by every path through Load, so that Save cannot overwrite the stored data before it has
	 * been read.
	 */
	protected static boolean m_bLoaded = false; 
	
	public static void Load()
	{
		
      DataInputStream inputStream = null;

      BGStore store = BGStore.openStoreToRead( "Achievements" );
      if(	store == null )
      {
          // With no store, the values already in memory are kept and Save is allowed.
          System.out.println( "No Achievements store!!!!!!!!!!!!!!!!!!!!!!!");
    	  m_bLoaded = true;
      } 
      else
      {
	      try
	      {
	    	  inputStream = store.getInStream();
	
		      // An empty stream also keeps the in-memory values, but still counts as loaded.
		      if (inputStream != null && inputStream.available() > 0)
		      {
		         for (int i = 0; i < eMaxAchievements; ++i )
		            arrAchievementsCompleted[i] = inputStream.readBoolean();
		
		         m_nGatheredCoins = inputStream.readInt();
		         m_nSlideDistance = inputStream.readInt();
		         m_nPerfectLevels = inputStream.readInt();
		      }
		
		      store.close();
	    	  m_bLoaded = true;
	      } 
	      catch(Exception e)
	      {
	         Log.DEBUG_LOG( 4, "Reading Achievements from RS failed!" );
	         store.close();
	         // A read that fails partway may leave some fields already changed, so everything is
	         // reset to a consistent zero state.
	         Reset();
	         m_bLoaded = true;
	      }
      }
	}

	public static void Save()
	{
		if (!m_bLoaded) {
			System.out.println("No Achievements loaded!!!!!!!!!!!!!!!!!!!!!!!");
			return;
		}
		
	      BGStore store = BGStore.openStoreToWrite( "Achievements" );
	
	      if(	store != null )
	      {
		      DataOutputStream outputStream = null;

		      try
		      {
				  outputStream = store.getOutStream();

				  for (int i = 0; i < eMaxAchievements; ++i)
					  outputStream.writeBoolean(arrAchievementsCompleted[i]);

				  outputStream.writeInt(m_nGatheredCoins);
				  outputStream.writeInt(m_nSlideDistance);
				  outputStream.writeInt(m_nPerfectLevels);

				  store.close();
			
		      } 
		      catch (IOException ioe)
		      {
				 Log.DEBUG_LOG( 4, "Serialization of Achievements failed!" );	  
		         ioe.printStackTrace();
		      }
	      }
	      
	}
}

/*
 * Round-trips the player's career and achievements through BGStore under Robolectric. It also
 * checks that a record too short for its reader makes Load fall back to reset values. Save writes
 * the static fields, Reset clears them in memory, and a later Load must bring the saved values
 * back. The truncated cases write a few raw values straight into the store names "UserCareer" and
 * "Achievements" before loading.
 */
package dormerix.project_gameplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import dormerix.core.ApplicationData;
import dormerix.system.BGStore;

@RunWith(RobolectricTestRunner.class)
public class CareerStoreTest
{
	@Before
	public void setUp()
	{
		ApplicationData.m_Context = RuntimeEnvironment.getApplication();
	}

	@Test
	public void careerSavedThenLoaded()
	{
		// Loading first starts from whatever is stored, so only the fields set below are known
		// when reading back.
		CGUserCareer.Load();
		CGUserCareer.SetAdventureLevel(7);
		CGUserCareer.m_arrLevelScore[3] = 2;
		CGUserCareer.m_nBestSurvivalScore = 4321;
		CGUserCareer.m_bTutorialStoryJump = false;
		CGUserCareer.Save();
		CGUserCareer.Reset();

		CGUserCareer.Load();
		assertEquals(7, CGUserCareer.GetAdventureLevel());
		assertEquals(2, CGUserCareer.m_arrLevelScore[3]);
		assertEquals(4321, CGUserCareer.m_nBestSurvivalScore);
		assertFalse(CGUserCareer.m_bTutorialStoryJump);
	}

	@Test
	public void truncatedCareerResets() throws Exception
	{
		// Two ints are far short of a full career record. Load must discard them and leave level 0
		// and zero scores, not 9 and 3.
		BGStore store = BGStore.openStoreToWrite("UserCareer");
		store.getOutStream().writeInt(9);
		store.getOutStream().writeInt(3);
		store.close();

		CGUserCareer.Load();
		assertEquals(0, CGUserCareer.GetAdventureLevel());
		assertEquals(0, CGUserCareer.m_arrLevelScore[0]);
	}

	@Test
	public void achievementsSavedThenLoaded()
	{
		CGAchievements.Load();
		CGAchievements.arrAchievementsCompleted[2] = true;
		CGAchievements.m_nGatheredCoins = 321;
		CGAchievements.m_nPerfectLevels = 4;
		CGAchievements.Save();
		CGAchievements.Reset();

		CGAchievements.Load();
		assertTrue(CGAchievements.isAchievementCompleted(2));
		assertEquals(321, CGAchievements.m_nGatheredCoins);
		assertEquals(4, CGAchievements.m_nPerfectLevels);
	}

	@Test
	public void truncatedAchievementsReset() throws Exception
	{
		// The 55 is seeded so that reading 0 afterwards shows Load reset the field instead of
		// leaving it as it was.
		CGAchievements.m_nGatheredCoins = 55;
		BGStore store = BGStore.openStoreToWrite("Achievements");
		store.getOutStream().writeBoolean(true);
		store.close();

		CGAchievements.Load();
		assertFalse(CGAchievements.isAchievementCompleted(0));
		assertEquals(0, CGAchievements.m_nGatheredCoins);
	}
}

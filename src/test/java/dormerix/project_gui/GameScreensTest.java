/*
 * Drives the story and survival score screens, the reset screen, the jump tutorial and the quit
 * screen under Robolectric. It checks what they save and which screen they switch to. setUp resets
 * the static state the screens read: an 800x480 screen, loaded languages, sound off, career and
 * achievements loaded, a new Mummy with no track, story mode in world 0, and no current or next
 * screen. Most results are read back with Load, so those checks cover what reached storage, not
 * only the fields in memory.
 */
package dormerix.project_gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Typeface;

import dormerix.core.ApplicationData;
import dormerix.core.TouchCommand;
import dormerix.core_gui.UIScreen;
import dormerix.graphic2d.CGFont;
import dormerix.project_gameplay.CGAchievements;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGUserCareer;
import dormerix.project_gameplay.Mummy;
import dormerix.system.OpenGLRenderer;
import dormerix.system.Options;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameScreensTest
{
	@Before
	public void setUp()
	{
		ApplicationData.m_Context = RuntimeEnvironment.getApplication();
		OpenGLRenderer.GL = device.StandInGL.Create();
		ApplicationData.screenWidth = 800;
		ApplicationData.screenHeight = 480;
		ApplicationData.defaultFont = new CGFont(Typeface.DEFAULT);
		ApplicationData.hudFont = ApplicationData.defaultFont;
		ApplicationData.loadLanguages();
		Options.SoundOnOff = false;
		CGUserCareer.Load();
		CGAchievements.Load();
		CGEngine.m_Mummy = new Mummy();
		CGEngine.m_Track = null;
		CGEngine.m_nCurrentMode = CGEngine.eGameMode_Story;
		CGEngine.m_nCurrentWorld = 0;
		UIScreen.SetCurrentScreen(null);
		UIScreen.SetNextScreen(null);
	}

	@Test
	public void storyWinKeepsBestStarsAndOpensNextLevel()
	{
		CGEngine.m_nCurrentWorld = 1;
		CGEngine.m_nCurrentLevel = 2;
		// World 1, level 2 is read back from slot 8 of m_arrLevelScore, the same value the
		// adventure level is set to.
		CGUserCareer.SetAdventureLevel(8);

		// Building a score screen records the result. Two stars, then one star, must leave 2
		// stored and move the adventure level to 9 just once.
		new StoryScoreScreen(2);
		new StoryScoreScreen(1);

		CGUserCareer.Load();
		assertEquals(2, CGUserCareer.m_arrLevelScore[8]);
		assertEquals(9, CGUserCareer.GetAdventureLevel());
	}

	@Test
	public void storyLossChangesNothing()
	{
		CGEngine.m_nCurrentLevel = 0;

		// A score of 0 stars is a loss and must store nothing.
		new StoryScoreScreen(0);

		CGUserCareer.Load();
		assertEquals(0, CGUserCareer.m_arrLevelScore[0]);
		assertEquals(0, CGUserCareer.GetAdventureLevel());
	}

	@Test
	public void survivalBestIsKeptOnlyWhenBeaten()
	{
		// A lower later result of 300 must not replace the best of 500.
		new SurvivalScoreScreen(500);
		new SurvivalScoreScreen(300);

		CGUserCareer.Load();
		assertEquals(500, CGUserCareer.m_nBestSurvivalScore);
	}

	@Test
	public void resetClearsCareerAndAchievements()
	{
		// Unlocked levels and a completed achievement are saved first, so the reset has stored
		// data to clear.
		CGUserCareer.UnlockAllLevels();
		CGAchievements.completeAchievement(CGAchievements.eAchi_PerfectLevel);
		CGUserCareer.Save();
		CGAchievements.Save();

		ResetAppScreen screen = new ResetAppScreen();
		screen.setParent(new AboutScreen());
		// This is the same path as releasing a touch on the Yes button.
		screen.onTouchUpAction(ResetAppScreen.ID_BUTTON_YES);

		CGUserCareer.Load();
		CGAchievements.Load();
		assertEquals(0, CGUserCareer.GetAdventureLevel());
		assertEquals(0, CGUserCareer.m_arrLevelScore[0]);
		assertFalse(CGAchievements.isAchievementCompleted(CGAchievements.eAchi_PerfectLevel));
	}

	@Test
	public void tutorialPausesPlayIsDismissedByATouchAndStaysAway()
	{
		CGEngine.m_nCurrentLevel = 0;
		CGEngine.m_bGameActive = true;
		CGEngine.m_bPause = false;
		// The jump tutorial flag is on while the game is active and unpaused, so one engine update
		// should trigger it.
		CGUserCareer.m_bTutorialStoryJump = true;
		HudScreen hud = new HudScreen();
		UIScreen.SetCurrentScreen(hud);

		CGEngine.Update(1000);
		assertTrue(CGEngine.m_bPause);
		// Thirty 16 ms screen updates let the switch to the tutorial screen finish.
		for (int i = 0; i < 30; i++) UIScreen.UpdateScreens(16);
		UIScreen tutorial = UIScreen.GetCurrentScreen();
		assertEquals(TutorialJumpStoryScreen.class, tutorial.getClass());

		// A single press anywhere dismisses the tutorial, which unpauses and returns to the same
		// HudScreen.
		tutorial.keyTouchEvent(new TouchCommand(1, 600, 240));
		for (int i = 0; i < 30; i++) UIScreen.UpdateScreens(16);
		assertFalse(CGEngine.m_bPause);
		assertSame(hud, UIScreen.GetCurrentScreen());

		// A further update must not queue the tutorial again, because its flag was cleared and
		// saved.
		CGEngine.Update(16);
		assertNull(UIScreen.GetNextScreen());
		CGUserCareer.Load();
		assertFalse(CGUserCareer.m_bTutorialStoryJump);
	}

	@Test
	public void quitLeavesTheGameInactive()
	{
		CGEngine.m_bGameActive = true;
		CGEngine.m_bPause = true;
		QuitLevelScreen screen = new QuitLevelScreen();
		screen.setParent(new LevelPauseScreen());

		// Yes from the quit dialog, opened over the pause screen, deactivates the game and queues
		// the loading menu as the next screen.
		screen.onTouchUpAction(QuitLevelScreen.ID_BUTTON_YES);

		assertFalse(CGEngine.m_bGameActive);
		assertEquals(LoadingMenuScreen.class, UIScreen.GetNextScreen().getClass());
	}
}

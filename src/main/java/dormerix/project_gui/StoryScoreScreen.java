/*
 * Builds the result panel for a finished story level from a star count. The title picks the
 * complete or failed text, the score line adds ten points per coin to the level score, and one
 * star image shows per star earned. A win also updates the career before saving both stores: the
 * level's best stars, the unlock of the next level, and the end-of-career achievement on the last
 * level. Retry restarts the level under a new HUD. Back, by key or button, stops the game and
 * loads the menus with the black transition.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.Graphic2D;
import dormerix.project_gameplay.CGAchievements;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGLevelStats;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.project_gameplay.CGUserCareer;
import dormerix.system.Options;

/**
 * Result of a story level, set current by CGEngine over the running game. 0 stars is a loss and
 * records nothing; a win keeps the better star count, opens the next level and saves.
 */
public class StoryScoreScreen extends UIScreen
{
	protected static final int ID_STATIC_TITLE = 15;
	protected static final int ID_STATIC_SCORE = 16;
	/** Star images 21..23. */
	protected static final int ID_IMAGE_STAR = 21;
	protected static final int ID_BUTTON_BACK = 40;
	protected static final int ID_BUTTON_RETRY = 50;
	
	/** Global index of the last story level (3 worlds of 6). */
	protected static final int LAST_LEVEL = 17;
	
	public StoryScoreScreen(int nStars)
	{
		loadFromFile("/story_score_view.lrs");
		
		(findByID(ID_BUTTON_BACK)).SetChangeSizeOnSelect(1.2f);
		(findByID(ID_BUTTON_RETRY)).SetChangeSizeOnSelect(1.2f);
		
		UIStaticText text = (UIStaticText)findByID(ID_STATIC_TITLE);
		text.setFontSize(50.0f);
		text.setText(ApplicationData.lp.getTranslatedString(Options.languageID, nStars > 0 ? "TID_LEVEL_COMPLETE" : "TID_LEVEL_FAILED"));
		
		// Worked example: a level score of 350 with 4 coins shows 350 + 4*10 = 390.
		int nScore = CGLevelStats.m_nScore + CGLevelStats.m_nCoins * 10;
		text = (UIStaticText)findByID(ID_STATIC_SCORE);
		text.setFontSize(40.0f);
		text.setText(ApplicationData.defaultFont.encodeDynamicString(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_SCORE") + " " + nScore));
		
		// With nStars 2, images 21 and 22 show and 23 hides; 0 hides all three, and any value of 3
		// or more shows all three.
		for(int i = 0; i < 3; i++)
			findByID(ID_IMAGE_STAR + i).setVisible(i < nStars);
		
		if(nStars > 0)
		{
			CGSoundSystem.Play(CGSoundSystemEnums.eWin, false);
			
			// Flattens world and level into one career index; with the 6 levels per world that
			// LAST_LEVEL assumes, world 1 level 2 gives 1*6+2 = 8.
			int nLevel = CGEngine.m_nCurrentWorld * CGEngine.eLevelsPerWorld + CGEngine.m_nCurrentLevel;
			// Keeps the best result only: replaying with fewer stars leaves the stored count as it
			// was.
			if(nStars > CGUserCareer.m_arrLevelScore[nLevel])
				CGUserCareer.m_arrLevelScore[nLevel] = nStars;
			
			// Only the furthest level reached opens the next one.
			if(nLevel < LAST_LEVEL && nLevel >= CGUserCareer.GetAdventureLevel())
				CGUserCareer.SetAdventureLevel(nLevel + 1);
			
			if(nLevel == LAST_LEVEL)
				CGAchievements.completeAchievement(CGAchievements.eAchi_EndOfCareer);
			
			// Saving sits inside the win branch, so a failed level writes neither store.
			CGUserCareer.Save();
			CGAchievements.Save();
		}
		
		m_nModalScreen = 1;
		
		SetTransition(eTransitionType_None, eTransitionType_Black, 300);
	}
	
	@Override
	public void drawBackground() 
	{
		Graphic2D.ClearScreen(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, 0x88000000);
	}
	
	/** Back to level select. */
	@Override
	public void onBack()
	{
		CGEngine.m_bGameActive = false;
		CGEngine.m_Mummy.StopEngineSound();
		
		SetNextScreen(new LoadingMenuScreen(false));
		readyForClose = true;
		StartTransitionOut();
		StartAnimationOut();
	}
	
	@Override
	public boolean onTouchUpAction(int nID) 
	{
		if (nID == ID_BUTTON_RETRY)
		{
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			CGEngine.m_Mummy.StopEngineSound();
			// Retry starts only the out animation and no transition, so the HUD follows without
			// the black fade that back uses. The engine sound is stopped before the level
			// restarts.
			CGEngine.RestartLevel();
			
			SetNextScreen(new HudScreen());
			readyForClose = true;
			StartAnimationOut();
		}
		else if (nID == ID_BUTTON_BACK)
		{
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			onBack();
		}
		else
		{
			// Other ids return false, so the touch counts as not handled here.
			return false;
		}
		return true;
	}
}

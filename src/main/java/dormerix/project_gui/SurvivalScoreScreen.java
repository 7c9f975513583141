/*
 * Shows the end of a survival run from its final score. The stored best survival score is raised
 * when beaten, then career and achievements are saved on every run. The score and best lines are
 * then filled in the current language. The best line is written after the update, so a new record
 * shows the same number on both lines. Retry restarts the run under a new HUD without the black
 * transition. Back stops the game and loads the menus at the main menu.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.Graphic2D;
import dormerix.project_gameplay.CGAchievements;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.project_gameplay.CGUserCareer;
import dormerix.system.Options;

/**
 * End of a survival run, set current by CGEngine: the score and the best, which is kept when
 * beaten. Retry or back to the main menu.
 */
public class SurvivalScoreScreen extends UIScreen
{
	protected static final int ID_STATIC_SCORE = 16;
	protected static final int ID_STATIC_BEST = 17;
	protected static final int ID_BUTTON_BACK = 40;
	protected static final int ID_BUTTON_RETRY = 50;
	
	public SurvivalScoreScreen(int nScore)
	{
		loadFromFile("/survival_score_view.lrs");
		
		(findByID(ID_BUTTON_BACK)).SetChangeSizeOnSelect(1.2f);
		(findByID(ID_BUTTON_RETRY)).SetChangeSizeOnSelect(1.2f);
		
		// A tie or a lower score leaves the best as it is; the saves below run either way.
		if(nScore > CGUserCareer.m_nBestSurvivalScore)
			CGUserCareer.m_nBestSurvivalScore = nScore;
		CGUserCareer.Save();
		CGAchievements.Save();
		
		UIStaticText text = (UIStaticText)findByID(ID_STATIC_SCORE);
		text.setFontSize(40.0f);
		text.setText(ApplicationData.defaultFont.encodeDynamicString(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_SCORE") + " " + nScore));
		
		text = (UIStaticText)findByID(ID_STATIC_BEST);
		text.setFontSize(40.0f);
		// Example: a run of 1200 after a best of 900 shows 1200 on both the score and the best
		// line.
		text.setText(ApplicationData.defaultFont.encodeDynamicString(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_BEST") + " " + CGUserCareer.m_nBestSurvivalScore));
		
		m_nModalScreen = 1;
		
		SetTransition(eTransitionType_None, eTransitionType_Black, 300);
	}
	
	@Override
	public void drawBackground() 
	{
		Graphic2D.ClearScreen(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, 0x88000000);
	}
	
	/** Back to the main menu. */
	@Override
	public void onBack()
	{
		CGEngine.m_bGameActive = false;
		CGEngine.m_Mummy.StopEngineSound();
		
		SetNextScreen(new LoadingMenuScreen(true));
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
			// The engine sound is stopped before the restart, and the new HUD is queued only after
			// RestartLevel has run.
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
			return false;
		}
		return true;
	}
}

package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.graphic2d.Graphic2D;
import dormerix.project_gameplay.CGAchievements;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGUserCareer;

/**
 * Reset all progress? Yes clears and saves the career and the achievements; both answers return
 * to the options screen (the parent).
 */
public class ResetAppScreen extends UIScreen
{
	protected static final int ID_BUTTON_YES = 61;
	protected static final int ID_BUTTON_NO  = 63;
	
	public ResetAppScreen()
	{
		loadFromFile("/reset_view.lrs");
		
		(findByID(ID_BUTTON_YES)).SetChangeSizeOnSelect(1.2f);
		(findByID(ID_BUTTON_NO)).SetChangeSizeOnSelect(1.2f);
		
		m_nModalScreen = 1;
		
		SetTransition(eTransitionType_None, eTransitionType_Black, 300);
	}
	
	@Override
	public void drawBackground() 
	{
		Graphic2D.ClearScreen(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, -2013265920L);
	}
	
	@Override
	public void onBack()
	{
		SetNextScreen(null);
		
		readyForClose = true;
		StartAnimationOut();
		StartTransitionOut();
		getParent().StartAnimationIn();
	}
	
	@Override
	public boolean onTouchUpAction(int nID) 
	{
		if (nID == ID_BUTTON_YES)
		{
			CGSoundSystem.Play(2, false);
			CGUserCareer.Reset();
			CGAchievements.Reset();
			CGUserCareer.Save();
			CGAchievements.Save();
			onBack();
		}
		else if (nID == ID_BUTTON_NO)
		{
			CGSoundSystem.Play(2, false);
			onBack();
		}
		else
		{
			return false;
		}
		return true;
	}
}

package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.graphic2d.Graphic2D;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;

/**
 * How to play: the text lines of help_view.lrs and a back button.
 * AboutScreen differs only in its layout; AchievementsScreen and ConsoleScreen add to it.
 */
public class HelpScreen extends UIScreen
{
	protected static final int ID_BUTTON_BACK = 300;
	
	public HelpScreen()
	{
		this("/help_view.lrs");
	}
	
	protected HelpScreen(String szLayout)
	{
		loadFromFile(szLayout);
		
		(findByID(ID_BUTTON_BACK)).SetChangeSizeOnSelect(1.2f);
		
		m_nModalScreen = 1;
		
		SetTransition(eTransitionType_None, eTransitionType_None, 300);
	}
	
	@Override
	public void drawBackground() 
	{
		Graphic2D.ClearScreen(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, 0x88000000);
	}
	
	@Override
	public void onBack()
	{
		SetNextScreen(null);
		
		readyForClose = true;
		StartAnimationOut();
		getParent().StartAnimationIn();
	}
	
	@Override
	public boolean onTouchUpAction(int nID) 
	{
		if (nID == ID_BUTTON_BACK)
		{
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			onBack();
			return true;
		}
		return false;
	}
}

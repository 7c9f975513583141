package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.graphic2d.Graphic2D;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;

/**
 * Quit the game? Yes quits the application, no or back returns to the main menu (the parent).
 * ResetAppScreen, QuitLevelScreen and RestartLevelScreen are the same yes/no dialog with their own
 * layout, out transition and yes action.
 */
public class AbortAppScreen extends UIScreen
{
	protected static final int ID_BUTTON_YES = 61;
	protected static final int ID_BUTTON_NO  = 63;
	
	public AbortAppScreen()
	{
		this("/abort_view.lrs", eTransitionType_None, 200);
	}
	
	protected AbortAppScreen(String szLayout, int nTransitionOut, int nTransitionTimeInMs)
	{
		loadFromFile(szLayout);
		
		(findByID(ID_BUTTON_YES)).SetChangeSizeOnSelect(1.2f);
		(findByID(ID_BUTTON_NO)).SetChangeSizeOnSelect(1.2f);
		
		m_nModalScreen = 1;
		
		SetTransition(eTransitionType_None, nTransitionOut, nTransitionTimeInMs);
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
	
	/** Called after the click sound of the yes button. */
	protected void onYes()
	{
		ApplicationData.quitApp();
	}
	
	@Override
	public boolean onTouchUpAction(int nID) 
	{
		if (nID == ID_BUTTON_YES)
		{
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			onYes();
		}
		else if (nID == ID_BUTTON_NO)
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

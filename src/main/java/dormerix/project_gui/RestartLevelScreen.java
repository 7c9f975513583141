package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.graphic2d.Graphic2D;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGSoundSystem;

/**
 * Restart the level? Yes starts it again with a new HUD; no or back returns to the pause screen
 * (the parent).
 */
public class RestartLevelScreen extends UIScreen
{
	protected static final int ID_BUTTON_YES = 61;
	protected static final int ID_BUTTON_NO  = 63;
	
	public RestartLevelScreen()
	{
		loadFromFile("/restart_level_view.lrs");
		
		(findByID(ID_BUTTON_YES)).SetChangeSizeOnSelect(1.2f);
		(findByID(ID_BUTTON_NO)).SetChangeSizeOnSelect(1.2f);
		
		m_nModalScreen = 1;
		
		SetTransition(eTransitionType_None, eTransitionType_None, 200);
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
		if (nID == ID_BUTTON_YES)
		{
			CGSoundSystem.Play(2, false);
			CGEngine.m_Mummy.StopEngineSound();
			// RestartLevel also clears the pause.
			CGEngine.RestartLevel();
			
			setParent(null);
			SetNextScreen(new HudScreen());
			readyForClose = true;
			StartAnimationOut();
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

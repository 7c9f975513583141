package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UICheckButton;
import dormerix.core_gui.UIScreen;
import dormerix.graphic2d.Graphic2D;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGUserCareer;
import dormerix.project_gameplay.Obstacle;

/**
 * Developer console, opened by the menu key in the main menu: the FPS line, the collision boxes
 * and a button that unlocks every level.
 */
public class ConsoleScreen extends UIScreen
{
	/** Above 0, CGEngine.Render2D draws the FPS line. */
	public static int m_nShowFPS = 0;
	
	protected static final int ID_CHECK_FPS = 10;
	protected static final int ID_CHECK_COLLISION = 20;
	protected static final int ID_BUTTON_UNLOCK = 30;
	protected static final int ID_BUTTON_BACK = 300;
	
	public ConsoleScreen()
	{
		loadFromFile("/console_view.lrs");
		
		(findByID(ID_BUTTON_UNLOCK)).SetChangeSizeOnSelect(1.2f);
		(findByID(ID_BUTTON_BACK)).SetChangeSizeOnSelect(1.2f);
		
		((UICheckButton)findByID(ID_CHECK_FPS)).setCheck(m_nShowFPS > 0);
		((UICheckButton)findByID(ID_CHECK_COLLISION)).setCheck(Obstacle.m_bShowCollision);
		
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
	public boolean onTouchDownAction(int nID) 
	{
		// The check is already flipped here; checked means on.
		if (nID == ID_CHECK_FPS)
		{
			m_nShowFPS = ((UICheckButton)findByID(ID_CHECK_FPS)).getCheck() ? 1 : 0;
		}
		else if (nID == ID_CHECK_COLLISION)
		{
			Obstacle.m_bShowCollision = ((UICheckButton)findByID(ID_CHECK_COLLISION)).getCheck();
		}
		else
		{
			return false;
		}
		return true;
	}
	
	@Override
	public boolean onTouchUpAction(int nID) 
	{
		if (nID == ID_BUTTON_UNLOCK)
		{
			CGSoundSystem.Play(2, false);
			CGUserCareer.UnlockAllLevels();
			CGUserCareer.Save();
		}
		else if (nID == ID_BUTTON_BACK)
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

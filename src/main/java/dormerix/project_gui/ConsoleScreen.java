package dormerix.project_gui;

import dormerix.core_gui.UICheckButton;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.project_gameplay.CGUserCareer;
import dormerix.project_gameplay.Obstacle;

/**
 * Developer console, opened by the menu key in the main menu: the FPS line, the collision boxes
 * and a button that unlocks every level; back as in HelpScreen.
 */
public class ConsoleScreen extends HelpScreen
{
	/** Above 0, CGEngine.Render2D draws the FPS line. */
	public static int m_nShowFPS = 0;
	
	protected static final int ID_CHECK_FPS = 10;
	protected static final int ID_CHECK_COLLISION = 20;
	protected static final int ID_BUTTON_UNLOCK = 30;
	
	public ConsoleScreen()
	{
		super("/console_view.lrs");
		
		(findByID(ID_BUTTON_UNLOCK)).SetChangeSizeOnSelect(1.2f);
		
		((UICheckButton)findByID(ID_CHECK_FPS)).setCheck(m_nShowFPS > 0);
		((UICheckButton)findByID(ID_CHECK_COLLISION)).setCheck(Obstacle.m_bShowCollision);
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
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			CGUserCareer.UnlockAllLevels();
			CGUserCareer.Save();
			return true;
		}
		return super.onTouchUpAction(nID);
	}
}

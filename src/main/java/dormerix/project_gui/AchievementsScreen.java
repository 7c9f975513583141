package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.Graphic2D;
import dormerix.project_gameplay.CGAchievements;
import dormerix.project_gameplay.CGSoundSystem;

/**
 * The nine achievements, one line each (texts 10..18, keys TID_ACHI_0..8), with a gold mark when
 * done and a grey one when not.
 */
public class AchievementsScreen extends UIScreen
{
	protected static final int ID_STATIC_FIRST = 10;
	protected static final int ID_BUTTON_BACK = 300;
	
	/** Layout rows: the first name line is at y 70, one every 38 units; the mark sits at x 90. */
	protected static final float ROW_Y = 70.0f;
	protected static final float ROW_DY = 38.0f;
	
	public AchievementsScreen()
	{
		loadFromFile("/achievements_view.lrs");
		
		(findByID(ID_BUTTON_BACK)).SetChangeSizeOnSelect(1.2f);
		
		for(int i = 0; i < CGAchievements.eMaxAchievements; i++)
			((UIStaticText)findByID(ID_STATIC_FIRST + i)).setAlignment(6);
		
		m_nModalScreen = 1;
		
		SetTransition(eTransitionType_None, eTransitionType_Black, 300);
	}
	
	@Override
	public void drawBackground() 
	{
		Graphic2D.ClearScreen(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, -2013265920L);
		
		for(int i = 0; i < CGAchievements.eMaxAchievements; i++)
		{
			if(CGAchievements.isAchievementCompleted(i))
				Graphic2D.SetColor(0xffcc00);
			else
				Graphic2D.SetColor(0x606060);
			Graphic2D.FillRect(m_fScreenOffsetX + 90*m_fScreenScale, m_fScreenOffsetY + (ROW_Y + i*ROW_DY + 6)*m_fScreenScale,
					24*m_fScreenScale, 24*m_fScreenScale);
		}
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
		if (nID == ID_BUTTON_BACK)
		{
			CGSoundSystem.Play(2, false);
			onBack();
			return true;
		}
		return false;
	}
}

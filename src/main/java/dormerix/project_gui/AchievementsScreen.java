package dormerix.project_gui;

import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.Graphic2D;
import dormerix.project_gameplay.CGAchievements;

/**
 * The nine achievements, one line each (texts 10..18, keys TID_ACHI_0..8), with a gold mark when
 * done and a grey one when not; back as in HelpScreen.
 */
public class AchievementsScreen extends HelpScreen
{
	protected static final int ID_STATIC_FIRST = 10;
	
	/** Layout rows: the first name line is at y 70, one every 38 units; the mark sits at x 90. */
	protected static final float ROW_Y = 70.0f;
	protected static final float ROW_DY = 38.0f;
	
	public AchievementsScreen()
	{
		super("/achievements_view.lrs");
		
		for(int i = 0; i < CGAchievements.eMaxAchievements; i++)
			((UIStaticText)findByID(ID_STATIC_FIRST + i)).setAlignment(6);
	}
	
	@Override
	public void drawBackground() 
	{
		super.drawBackground();
		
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
}

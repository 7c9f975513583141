package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core.TouchCommand;
import dormerix.core_gui.UIScreen;
import dormerix.graphic2d.Graphic2D;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGUserCareer;

/**
 * Tutorial over the paused game, queued by CGEngine.Update with the HUD as its parent while its
 * CGUserCareer flag is set. A touch clears the flag, saves, resumes play and returns to the HUD.
 * Like the HUD it is modal 0: touches go on to the game, so the touch that closes it also makes
 * its move, and no release is lost while a slide is held.
 * This one is survival's (m_bTutorial); the story tutorials differ only in layout and flag.
 */
public class TutorialSlideScreen extends UIScreen
{
	public TutorialSlideScreen()
	{
		this("/tutorial_slide_view.lrs");
	}
	
	protected TutorialSlideScreen(String szLayout)
	{
		loadFromFile(szLayout);
		
		SetTransition(eTransitionType_None, eTransitionType_None, 200);
		
		m_nModalScreen = 0;
		bDrawParent = true;
		
		// CGEngine.Update queues a tutorial every frame while its flag is set and play runs.
		CGEngine.m_bPause = true;
	}
	
	protected void ClearTutorialFlag()
	{
		CGUserCareer.m_bTutorial = false;
	}
	
	@Override
	public void drawBackground() 
	{
		// A dark band behind the text, from y 140 to 340 in layout units.
		Graphic2D.FillRect(0, m_fScreenOffsetY + 140*m_fScreenScale, ApplicationData.screenWidth, 200*m_fScreenScale, 0, 0, 0, 0.6f);
	}
	
	@Override
	public void onBack()
	{
		if(readyForClose)
			return;
		ClearTutorialFlag();
		CGUserCareer.Save();
		CGEngine.m_bPause = false;
		
		SetNextScreen(null);
		readyForClose = true;
		StartAnimationOut();
	}
	
	@Override
	public boolean keyTouchEvent(TouchCommand cmd)
	{
		if(cmd.onPressed == 1)
			onBack();
		return false;
	}
}

package dormerix.project_gui;

import dormerix.project_gameplay.CGUserCareer;

/**
 * Story tutorial (CGUserCareer.m_bTutorialStoryJump), shown and closed like TutorialSlideScreen.
 */
public class TutorialJumpStoryScreen extends TutorialSlideScreen
{
	public TutorialJumpStoryScreen()
	{
		super("/tutorial_jump_view.lrs");
	}
	
	@Override
	protected void ClearTutorialFlag()
	{
		CGUserCareer.m_bTutorialStoryJump = false;
	}
}

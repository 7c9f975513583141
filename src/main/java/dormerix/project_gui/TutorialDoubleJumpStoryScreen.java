/*
 * Double-jump tutorial of story mode. It loads its own layout and, on close, clears only the story
 * double-jump flag, so just this tutorial stops being queued.
 */
package dormerix.project_gui;

import dormerix.project_gameplay.CGUserCareer;

/**
 * Story tutorial (CGUserCareer.m_bTutorialStoryDoubleJump), shown and closed like TutorialSlideScreen.
 */
public class TutorialDoubleJumpStoryScreen extends TutorialSlideScreen
{
	public TutorialDoubleJumpStoryScreen()
	{
		super("/tutorial_double_jump_view.lrs");
	}
	
	@Override
	protected void ClearTutorialFlag()
	{
		CGUserCareer.m_bTutorialStoryDoubleJump = false;
	}
}

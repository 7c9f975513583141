package dormerix.project_gui;

import dormerix.project_gameplay.CGUserCareer;

/**
 * Story tutorial (CGUserCareer.m_bTutorialStorySlide), shown and closed like TutorialSlideScreen.
 */
public class TutorialSlideStoryScreen extends TutorialSlideScreen
{
	public TutorialSlideStoryScreen()
	{
		super("/tutorial_slide_story_view.lrs");
	}
	
	@Override
	protected void ClearTutorialFlag()
	{
		CGUserCareer.m_bTutorialStorySlide = false;
	}
}

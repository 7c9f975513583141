package dormerix.project_gui;

import dormerix.project_gameplay.CGAchievements;
import dormerix.project_gameplay.CGUserCareer;

/**
 * Reset all progress? Yes clears and saves the career and the achievements; both answers return
 * to the options screen (the parent).
 */
public class ResetAppScreen extends AbortAppScreen
{
	public ResetAppScreen()
	{
		super("/reset_view.lrs", eTransitionType_None, 200);
	}
	
	@Override
	protected void onYes()
	{
		CGUserCareer.Reset();
		CGAchievements.Reset();
		CGUserCareer.Save();
		CGAchievements.Save();
		onBack();
	}
}

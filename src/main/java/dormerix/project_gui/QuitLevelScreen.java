package dormerix.project_gui;

import dormerix.project_gameplay.CGEngine;

/**
 * Leave the level? Yes ends the game and loads the menus (level select in story, the main menu in
 * survival); no or back returns to the pause screen (the parent).
 */
public class QuitLevelScreen extends AbortAppScreen
{
	public QuitLevelScreen()
	{
		super("/quit_level_view.lrs", eTransitionType_Black, 300);
	}
	
	@Override
	protected void onYes()
	{
		CGEngine.m_bGameActive = false;
		CGEngine.m_Mummy.StopEngineSound();
		
		// The pause screen and the HUD behind it are dropped.
		setParent(null);
		SetNextScreen(new LoadingMenuScreen(CGEngine.m_nCurrentMode == CGEngine.eGameMode_Survival));
		readyForClose = true;
		StartTransitionOut();
		StartAnimationOut();
	}
}

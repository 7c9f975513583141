package dormerix.project_gui;

import dormerix.project_gameplay.CGEngine;

/**
 * Restart the level? Yes starts it again with a new HUD; no or back returns to the pause screen
 * (the parent).
 */
public class RestartLevelScreen extends AbortAppScreen
{
	public RestartLevelScreen()
	{
		super("/restart_level_view.lrs", eTransitionType_None, 200);
	}
	
	@Override
	protected void onYes()
	{
		CGEngine.m_Mummy.StopEngineSound();
		// RestartLevel also clears the pause.
		CGEngine.RestartLevel();
		
		setParent(null);
		SetNextScreen(new HudScreen());
		readyForClose = true;
		StartAnimationOut();
	}
}

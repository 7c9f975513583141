package dormerix.gameplay;

import dormerix.core.TouchCommand;

/**
 * The game's hooks, called by the frame loop (ApplicationData) and the loading screens.
 */
public abstract class Game
{
	public abstract int init();

	public abstract int startLoading(String archiveName);

	public abstract int stepLoading(String archName);

	public abstract int endLoading(String archName);

	public abstract void updateLogic(long deltaTimeInMs);

	public abstract void drawGamePlay();

	public abstract void processTouchCommand(TouchCommand cmd);
}

package dormerix.core;

/**
 * One touch event: onPressed is 1 for a press, 0 for a release and 2 for a move; the area is in
 * screen pixels.
 */
public class TouchCommand
{
	public int onPressed;
	public int areaX;
	public int areaY;

	public TouchCommand(int nPressed, int nX, int nY)
	{
		onPressed = nPressed;
		areaX = nX;
		areaY = nY;
	}
}

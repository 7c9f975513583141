/*
 * One key press queued for the frame loop, with its Android key code.
 */
package dormerix.core;

public class KeyCommand
{
	public boolean pressed;
	public int keyCode;

	public KeyCommand(int nKeyCode, boolean bPressed)
	{
		keyCode = nKeyCode;
		pressed = bPressed;
	}
}

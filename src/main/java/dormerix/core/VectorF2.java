/*
 * A mutable pair of floats, such as the box corners that CGTexture.GetBoxFromTexture fills; the
 * two static instances are shared by all callers.
 */
package dormerix.core;

public class VectorF2
{
	public static VectorF2 g_Vector1 = new VectorF2(0, 0);
	public static VectorF2 g_Vector2 = new VectorF2(0, 0);

	public float x;
	public float y;

	public VectorF2(float fX, float fY)
	{
		x = fX;
		y = fY;
	}
}

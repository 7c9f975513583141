package dormerix.project_gameplay;

import dormerix.graphic2d.CGTexture;

/**
 * A Plane2D quad turned about its centre: x is the centre, y the top edge (as Obstacle passes them).
 */
public class Plane2DCenter
{
	/**
	 * Nothing of its own: it draws with the buffers Plane2D.Init makes.
	 */
	public static void Init()
	{
	}

	public static void Render(CGTexture texture, float x, float y, float z, float width, float height, float depth, float angleZ)
	{
		Plane2D.RenderRotCenter(texture, x - width / 2, y, z, width, height, depth, angleZ);
	}
}

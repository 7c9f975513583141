package dormerix.project_gameplay;

import dormerix.graphic2d.CGTexture;

/**
 * A Plane2D quad turned about its centre: x is the centre, y the top edge (as Obstacle passes them).
 */
public class Plane2DCenter
{
	public static void Init()
	{
		Plane2D.Init();
	}

	public static void Render(CGTexture texture, float x, float y, float z, float width, float height, float depth, float angleZ)
	{
		Plane2D.RenderRotCenter(texture, x - width / 2, y, z, width, height, depth, angleZ);
	}
}

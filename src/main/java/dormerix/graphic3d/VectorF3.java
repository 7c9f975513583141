/*
 * A mutable three-float vector with two shared scratch instances.
 */
package dormerix.graphic3d;

public class VectorF3
{
	public static VectorF3 g_Vector4 = new VectorF3();
	public static VectorF3 g_Vector7 = new VectorF3();

	public float x;
	public float y;
	public float z;
}

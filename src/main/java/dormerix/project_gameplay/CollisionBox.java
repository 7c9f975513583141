package dormerix.project_gameplay;

/**
 * Box in 0..1 of a texture (Mummy's collision boxes).
 */
public class CollisionBox
{
	public float left;
	public float top;
	public float right;
	public float bottom;
}

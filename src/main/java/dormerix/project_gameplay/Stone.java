package dormerix.project_gameplay;

/**
 * A stone thrown by Enemys (which nothing creates); it only counts its time.
 */
public class Stone
{
	public int m_nTime = 0;

	public static void Init()
	{
	}

	public void Update(int nDeltaTimeInMs)
	{
		m_nTime += nDeltaTimeInMs;
	}

	public void Render()
	{
	}
}

/*
 * Holds, in public fields, one world object's texture names, size, animation grid and timing,
 * movement and collision settings. It has no behaviour.
 */
package dormerix.project_gameplay;

/**
 * One world object template, as TmpWorldObjectsDataBase.Import reads it.
 */
public class TmpWorldObject
{
	public String	m_szTextureName;
	public String	m_szTexture2Name;
	public float	m_fW;
	public float	m_fH;
	public int		m_nMirrored;
	public int		m_nAnimSize;
	public int		m_nAnimGridX;
	public int		m_nAnimGridY;
	public int		m_nAnimFrameTime;
	public int		m_nAnimStopDelay;
	public int		m_nStartFrame;
	public float	m_fMoveByX;
	public int		m_nCollisionID;
	public int		m_nStayOnLastFrame;
	public int		m_nHideCollisionObject;
}

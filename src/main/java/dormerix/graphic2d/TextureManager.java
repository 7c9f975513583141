/*
 * Caches CGTexture objects by path: Create returns the stored one, or builds, restores and stores
 * a new one. The filtering flag of the first request therefore wins for a path.
 */
package dormerix.graphic2d;

import java.util.HashMap;

/**
 * The loaded textures, by path.
 */
public class TextureManager
{
	static HashMap<String, CGTexture> m_Textures = new HashMap<String, CGTexture>();

	/** linear filtering */
	public static CGTexture CreateFilteredTexture(String szPath)
	{
		return Create(szPath, true);
	}

	/** nearest filtering */
	public static CGTexture CreateTexture(String szPath)
	{
		return Create(szPath, false);
	}

	static CGTexture Create(String szPath, boolean bFiltered)
	{
		CGTexture t = m_Textures.get(szPath);
		if (t == null)
		{
			t = new CGTexture();
			t.m_szPath = szPath;
			t.m_bFiltered = bFiltered;
			t.Restore();
			m_Textures.put(szPath, t);
		}
		return t;
	}

	public static CGTexture FindTexture(String szPath)
	{
		return m_Textures.get(szPath);
	}

	public static void DeleteTexture(CGTexture t)
	{
		t.Release();
		// Removes the entry only if the map still holds this object, so another texture under the
		// same path stays.
		if (m_Textures.get(t.m_szPath) == t) m_Textures.remove(t.m_szPath);
	}

	/** releases all; objects kept elsewhere load again on their next Activate */
	public static void ClearTextures()
	{
		for (CGTexture t : m_Textures.values()) t.Release();
		m_Textures.clear();
	}
}

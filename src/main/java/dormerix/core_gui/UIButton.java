package dormerix.core_gui;

import dormerix.graphic2d.CGTexture;

/**
 * A press inside calls the screen's onTouchDownAction, a release inside (after a press on it)
 * its onTouchUpAction. Without art it is a blue rectangle with its word.
 */
public class UIButton extends UIControl
{
	protected CGTexture m_SelectedTexture = null;

	public UIButton(UIScreen screen, int nID, float fX, float fY, float fW, float fH)
	{
		super(screen, nID, fX, fY, fW, fH);
	}

	public void changeNormalTextures(CGTexture texture)
	{
		m_Texture = texture;
	}

	public void changeSelectedTextures(CGTexture texture)
	{
		m_SelectedTexture = texture;
	}

	@Override
	protected boolean touch(int nPressed, float fX, float fY)
	{
		if (nPressed == 1)
		{
			if (!m_bVisible || !m_bActive || !isInside(fX, fY)) return false;
			m_bPressed = true;
			m_Screen.onTouchDownAction(m_nID);
			return true;
		}
		if (!m_bPressed) return false;
		if (nPressed == 2) return true;
		// release: the action only when it ends inside
		m_bPressed = false;
		if (isInside(fX, fY)) m_Screen.onTouchUpAction(m_nID);
		return true;
	}

	@Override
	protected void draw(float fScale)
	{
		float[] r = screenRect(fScale);
		CGTexture texture = (m_bPressed && m_SelectedTexture != null) ? m_SelectedTexture : m_Texture;
		if (texture != null)
		{
			drawTexture(texture, r);
			drawWord(getWord(), r, fScale);
		}
		else
			drawBox(!m_bActive ? 0x808080 : m_bPressed ? 0x6fa8ff : 0x2f62c8, r, fScale);
	}
}

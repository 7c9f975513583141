/*
 * A layout control that only draws its texture, scaled by the screen's animation. It keeps the
 * base touch, so it never takes a touch, and with no texture it draws nothing.
 */
package dormerix.core_gui;

/**
 * A picture from the layout's texture.
 */
public class UIImage extends UIControl
{
	public UIImage(UIScreen screen, int nID, float fX, float fY, float fW, float fH)
	{
		super(screen, nID, fX, fY, fW, fH);
	}

	@Override
	protected void draw(float fScale)
	{
		if (m_Texture != null) drawTexture(m_Texture, screenRect(fScale));
	}
}

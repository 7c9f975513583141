/*
 * A text control placed at an anchor point of its rect. The font size scales with the screen's
 * animation and the layout scale.
 */
package dormerix.core_gui;

import dormerix.core.ApplicationData;

/**
 * A text placed at the anchor point of its rect (J2ME anchors). Until setText it shows its layout
 * key, translated when drawn.
 */
public class UIStaticText extends UIControl
{
	protected String	m_szText		= null;
	protected float		m_fFontSize		= 30.0f;
	protected int		m_nAlignment	= 3;
	protected int		m_nFontID		= 0;

	public UIStaticText(UIScreen screen, int nID, float fX, float fY, float fW, float fH)
	{
		super(screen, nID, fX, fY, fW, fH);
	}

	public void setText(String szText)
	{
		m_szText = szText;
	}

	public void setFontSize(float fSize)
	{
		m_fFontSize = fSize;
	}

	public void setAlignment(int nAnchor)
	{
		m_nAlignment = nAnchor;
	}

	public void SetFontID(int nID)
	{
		m_nFontID = nID;
	}

	@Override
	protected void draw(float fScale)
	{
		// Text set with setText wins over the translated layout key.
		String szText = (m_szText != null) ? m_szText : getWord();
		float fSize = m_fFontSize * fScale * UIScreen.m_fScreenScale;
		// Nothing is drawn while the size is under one pixel, for example at the end of the out
		// animation.
		if (szText == null || fSize < 1) return;
		float[] r = screenRect(fScale);
		// Anchor bit 1 takes the centre, 8 the right edge and otherwise the left edge; with the
		// default anchor 3 and a rect spanning 100 to 300, x is 200.
		float fX = ((m_nAlignment & 1) != 0) ? (r[0] + r[2]) / 2 : ((m_nAlignment & 8) != 0) ? r[2] : r[0];
		// Bit 2 takes the middle, 32 the bottom and otherwise the top.
		float fY = ((m_nAlignment & 2) != 0) ? (r[1] + r[3]) / 2 : ((m_nAlignment & 32) != 0) ? r[3] : r[1];
		ApplicationData.getFontByID(m_nFontID).SetSize(fSize);
		ApplicationData.getFontByID(m_nFontID).SetColor(0xffffff);
		// The same anchor goes to RenderString, which shifts the text so that this point lands on
		// it.
		ApplicationData.getFontByID(m_nFontID).RenderString(szText, fX, fY, m_nAlignment);
	}
}

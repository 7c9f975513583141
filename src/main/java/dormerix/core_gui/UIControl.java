package dormerix.core_gui;

import dormerix.core.ApplicationData;
import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.Graphic2D;
import dormerix.system.Options;

/**
 * Base of the controls a layout file creates. The rect is in 800x480 layout units; drawing maps
 * it to screen pixels through UIScreen's scale and offsets.
 */
public class UIControl
{
	public int			m_nID;
	public float		m_fX, m_fY, m_fW, m_fH;
	/** Language key of the control's word, or null. */
	protected String	m_szKey			= null;
	protected CGTexture	m_Texture		= null;
	protected boolean	m_bVisible		= true;
	protected boolean	m_bActive		= true;
	protected boolean	m_bPressed		= false;
	protected float		m_fChangeSize	= 1.0f;
	protected UIScreen	m_Screen;

	public UIControl(UIScreen screen, int nID, float fX, float fY, float fW, float fH)
	{
		m_Screen = screen;
		m_nID = nID;
		m_fX = fX;
		m_fY = fY;
		m_fW = fW;
		m_fH = fH;
	}

	public void SetChangeSizeOnSelect(float fScale)
	{
		m_fChangeSize = fScale;
	}

	public void setVisible(boolean bVisible)
	{
		m_bVisible = bVisible;
	}

	public void setActive(boolean bActive)
	{
		m_bActive = bActive;
		if (!bActive) m_bPressed = false;
	}

	public boolean getActive()
	{
		return m_bActive;
	}

	protected boolean isInside(float fX, float fY)
	{
		return fX >= m_fX && fX < m_fX + m_fW && fY >= m_fY && fY < m_fY + m_fH;
	}

	/** The word of the layout key in the current language, looked up now. */
	protected String getWord()
	{
		if (m_szKey == null || ApplicationData.lp == null) return null;
		return ApplicationData.lp.getTranslatedString(Options.languageID, m_szKey);
	}

	/** A touch in layout units (1 press, 0 release, 2 move); true when this control took it. */
	protected boolean touch(int nPressed, float fX, float fY)
	{
		return false;
	}

	/** Draws the control scaled by fScale (the screen's animation) about its centre. */
	protected void draw(float fScale)
	{
	}

	/** Screen rect {x1, y1, x2, y2} of the control, scaled about its centre. */
	protected float[] screenRect(float fScale)
	{
		if (m_bPressed) fScale *= m_fChangeSize;
		float fW = m_fW * fScale, fH = m_fH * fScale;
		float fX = m_fX + (m_fW - fW) / 2, fY = m_fY + (m_fH - fH) / 2;
		float s = UIScreen.m_fScreenScale;
		return new float[] { UIScreen.m_fScreenOffsetX + fX * s, UIScreen.m_fScreenOffsetY + fY * s,
				UIScreen.m_fScreenOffsetX + (fX + fW) * s, UIScreen.m_fScreenOffsetY + (fY + fH) * s };
	}

	protected void drawTexture(CGTexture texture, float[] r)
	{
		Graphic2D.DrawRegion(texture, r[0], r[1], 0, 0, r[2], r[3], 1, 1);
		if (!m_bActive) Graphic2D.FillRect(r[0], r[1], r[2] - r[0], r[3] - r[1], 0, 0, 0, 0.5f);
	}

	/** A solid rectangle in rgb with the word centred in white. */
	protected void drawBox(int nRGB, float[] r, float fScale)
	{
		Graphic2D.SetColor(nRGB);
		Graphic2D.FillRect(r[0], r[1], r[2] - r[0], r[3] - r[1]);
		drawWord(getWord(), r, fScale);
	}

	protected void drawWord(String szWord, float[] r, float fScale)
	{
		if (szWord == null) return;
		float fSize = Math.min(30.0f, m_fH * 0.6f) * fScale * UIScreen.m_fScreenScale;
		if (fSize < 1) return;
		ApplicationData.getFontByID(0).SetSize(fSize);
		ApplicationData.getFontByID(0).SetColor(0xffffff);
		ApplicationData.getFontByID(0).RenderString(szWord, (r[0] + r[2]) / 2, (r[1] + r[3]) / 2, 3);
	}
}

package dormerix.core_gui;

/**
 * A press flips the check before the screen's onTouchDownAction reads it (checked = muted).
 * Drawn green when unchecked, red when checked, with its word.
 */
public class UICheckButton extends UIButton
{
	protected boolean m_bChecked = false;

	public UICheckButton(UIScreen screen, int nID, float fX, float fY, float fW, float fH)
	{
		super(screen, nID, fX, fY, fW, fH);
	}

	public void setCheck(boolean bChecked)
	{
		m_bChecked = bChecked;
	}

	public boolean getCheck()
	{
		return m_bChecked;
	}

	@Override
	protected boolean touch(int nPressed, float fX, float fY)
	{
		if (nPressed == 1 && m_bVisible && m_bActive && isInside(fX, fY)) m_bChecked = !m_bChecked;
		return super.touch(nPressed, fX, fY);
	}

	@Override
	protected void draw(float fScale)
	{
		drawBox(!m_bActive ? 0x808080 : m_bChecked ? 0xc83030 : 0x30a040, screenRect(fScale), fScale);
	}
}

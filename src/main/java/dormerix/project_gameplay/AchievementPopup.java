package dormerix.project_gameplay;

import dormerix.core.ApplicationData;
import dormerix.graphic2d.CGFont;
import dormerix.graphic2d.Graphic2D;
import dormerix.system.Options;

/**
 * Shows the name of a newly completed achievement for a few seconds, over everything else.
 */
public class AchievementPopup
{
	public static final int eShowTime = 3000;

	protected static String m_szText = null;
	protected static long m_nStartTime = 0;

	public static void Init()
	{
		m_szText = null;
	}

	public static void NewAchievement(int nIndex)
	{
		m_szText = ApplicationData.lp.getTranslatedString(Options.languageID, "TID_ACHI_" + nIndex);
		m_nStartTime = ApplicationData.getAppTime();
	}

	/**
	 * Called every frame after the screens; draws only while a popup shows.
	 */
	public static void Render()
	{
		if (m_szText == null) return;
		if (ApplicationData.getAppTime() - m_nStartTime >= eShowTime)
		{
			m_szText = null;
			return;
		}

		int nW = ApplicationData.screenWidth;
		int nH = ApplicationData.screenHeight;
		CGFont font = ApplicationData.getFontByID(0);
		font.SetSize(nH / 16);
		float fBoxH = font.GetHeight() * 2;

		Graphic2D.Prepare2DView(nW, nH);
		Graphic2D.FillRect(nW / 6, nH / 20, nW * 2 / 3, fBoxH, 0.1f, 0.1f, 0.3f, 0.85f);
		font.SetColor(0xFFD700);
		font.RenderString(font.encodeDynamicString(m_szText), nW / 2, nH / 20 + fBoxH / 2, 3);
		font.SetColor(0xFFFFFF);
	}
}

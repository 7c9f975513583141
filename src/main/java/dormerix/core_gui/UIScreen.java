package dormerix.core_gui;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Vector;

import dormerix.core.ApplicationData;
import dormerix.core.Log;
import dormerix.core.TouchCommand;
import dormerix.graphic2d.Graphic2D;
import dormerix.graphic2d.TextureManager;
import dormerix.system.FileManager;

/**
 * A screen: the controls of its layout file, its in/out animation and black fade, and the static
 * switching between the current, the next and the parent screen. Times are measured on lifeTime.
 */
public abstract class UIScreen
{
	public static final int eTransitionType_None	= 0;
	public static final int eTransitionType_Black	= 1;

	/** The 800x480 layout fitted to the screen, set by the renderer. */
	public static float m_fScreenScale		= 1.0f;
	public static float m_fScreenOffsetX	= 0.0f;
	public static float m_fScreenOffsetY	= 0.0f;

	/** Length of the in and out animation of the controls. */
	protected static final float ANIMATION_TIME = 200.0f;

	private static UIScreen m_CurrentScreen	= null;
	private static UIScreen m_NextScreen	= null;

	public boolean		readyForClose	= false;
	protected float		lifeTime		= 0;
	/** 0 HUD: game drawn and touched; 1 menu over the drawn game; 2 whole screen. */
	public int			m_nModalScreen	= 2;
	public boolean		bDrawParent		= false;

	protected Vector<UIControl> m_Controls = new Vector<UIControl>();
	protected UIScreen	m_Parent			= null;
	protected int		m_nTransitionIn		= eTransitionType_None;
	protected int		m_nTransitionOut	= eTransitionType_None;
	protected float		m_fTransitionTime	= 0;
	/** lifeTime when each effect started, -1 when not running. */
	protected float		m_fTransitionInStart	= -1;
	protected float		m_fTransitionOutStart	= -1;
	protected float		m_fAnimationInStart		= -1;
	protected float		m_fAnimationOutStart	= -1;

	public static UIScreen GetCurrentScreen()
	{
		return m_CurrentScreen;
	}

	/** Switches at once; the screen starts its in-transition and animation. */
	public static void SetCurrentScreen(UIScreen screen)
	{
		m_CurrentScreen = screen;
		if (screen != null)
		{
			screen.StartTransitionIn();
			screen.StartAnimationIn();
		}
	}

	public static UIScreen GetNextScreen()
	{
		return m_NextScreen;
	}

	public static void SetNextScreen(UIScreen screen)
	{
		m_NextScreen = screen;
	}

	/**
	 * Once a frame: the current screen's onUpdate, then, when it is ready for close and its out
	 * effects have ended, the next screen takes over, or else the parent gets the focus back.
	 */
	public static void UpdateScreens(int nDeltaTimeInMs)
	{
		if (m_CurrentScreen == null) return;
		m_CurrentScreen.onUpdate(nDeltaTimeInMs);

		UIScreen screen = m_CurrentScreen;
		if (screen == null || !screen.readyForClose || !screen.isOutDone()) return;
		if (m_NextScreen != null)
		{
			UIScreen next = m_NextScreen;
			m_NextScreen = null;
			SetCurrentScreen(next);
		}
		else if (screen.m_Parent != null)
		{
			m_CurrentScreen = screen.m_Parent;
			m_CurrentScreen.onFocusBack();
		}
	}

	/** The parent first where bDrawParent (e.g. the HUD behind the pause menu), then the screen. */
	public static void PaintScreens()
	{
		UIScreen screen = m_CurrentScreen;
		if (screen == null) return;
		Graphic2D.Prepare2DView(ApplicationData.screenWidth, ApplicationData.screenHeight);
		if (screen.bDrawParent && screen.m_Parent != null) screen.m_Parent.paint();
		screen.paint();
	}

	/** Reads the layout: one control a line, "kind id x y w h [texture|-] [key|-]". */
	public void loadFromFile(String szPath)
	{
		try
		{
			InputStream is = FileManager.OpenFile(szPath);
			BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
			String szLine;
			while ((szLine = reader.readLine()) != null)
			{
				szLine = szLine.trim();
				if (szLine.length() == 0 || szLine.startsWith("#")) continue;
				String[] t = szLine.split("\\s+");
				int nID = Integer.parseInt(t[1]);
				float fX = Float.parseFloat(t[2]), fY = Float.parseFloat(t[3]);
				float fW = Float.parseFloat(t[4]), fH = Float.parseFloat(t[5]);
				UIControl control;
				if (t[0].equals("image")) control = new UIImage(this, nID, fX, fY, fW, fH);
				else if (t[0].equals("button")) control = new UIButton(this, nID, fX, fY, fW, fH);
				else if (t[0].equals("check")) control = new UICheckButton(this, nID, fX, fY, fW, fH);
				else control = new UIStaticText(this, nID, fX, fY, fW, fH);
				if (t.length > 6 && !t[6].equals("-"))
				{
					control.m_Texture = TextureManager.CreateFilteredTexture(t[6]);
					if (control instanceof UIButton) ((UIButton)control).m_SelectedTexture = control.m_Texture;
				}
				if (t.length > 7 && !t[7].equals("-")) control.m_szKey = t[7];
				m_Controls.addElement(control);
			}
			reader.close();
		}
		catch (Exception e)
		{
			Log.DEBUG_LOG(16, "Layout " + szPath + " loading error: " + e);
		}
	}

	public UIControl findByID(int nID)
	{
		for (int i = 0; i < m_Controls.size(); i++)
			if (m_Controls.elementAt(i).m_nID == nID) return m_Controls.elementAt(i);
		return null;
	}

	public void SetTransition(int nTypeIn, int nTypeOut, int nTimeInMs)
	{
		m_nTransitionIn = nTypeIn;
		m_nTransitionOut = nTypeOut;
		m_fTransitionTime = nTimeInMs;
	}

	public void setParent(UIScreen parent)
	{
		m_Parent = parent;
	}

	public UIScreen getParent()
	{
		return m_Parent;
	}

	public void StartAnimationIn()
	{
		m_fAnimationInStart = lifeTime;
		m_fAnimationOutStart = -1;
	}

	public void StartAnimationOut()
	{
		m_fAnimationOutStart = lifeTime;
	}

	public void StartTransitionIn()
	{
		m_fTransitionInStart = lifeTime;
		m_fTransitionOutStart = -1;
	}

	public void StartTransitionOut()
	{
		m_fTransitionOutStart = lifeTime;
	}

	/** True when neither the out animation nor a black fade-out is still running. */
	protected boolean isOutDone()
	{
		if (m_fAnimationOutStart >= 0 && lifeTime - m_fAnimationOutStart < ANIMATION_TIME) return false;
		return !(m_fTransitionOutStart >= 0 && m_nTransitionOut == eTransitionType_Black
				&& lifeTime - m_fTransitionOutStart < m_fTransitionTime);
	}

	public void onUpdate(int nDeltaTimeInMs)
	{
		lifeTime += nDeltaTimeInMs;
	}

	public void paint()
	{
		drawBackground();
		drawControlls();
		drawTransition();
	}

	public void drawBackground()
	{
	}

	/** The controls scale up from half size when coming in and shrink away when going out. */
	public void drawControlls()
	{
		float fScale = 1.0f;
		if (m_fAnimationOutStart >= 0)
			fScale = 1.0f - Math.min(1.0f, (lifeTime - m_fAnimationOutStart) / ANIMATION_TIME);
		else if (m_fAnimationInStart >= 0)
			fScale = 0.5f + 0.5f * Math.min(1.0f, (lifeTime - m_fAnimationInStart) / ANIMATION_TIME);
		for (int i = 0; i < m_Controls.size(); i++)
		{
			UIControl control = m_Controls.elementAt(i);
			if (control.m_bVisible) control.draw(fScale);
		}
	}

	/** The black fade: from black when coming in, to black when going out. */
	public void drawTransition()
	{
		float fAlpha = 0;
		if (m_fTransitionOutStart >= 0 && m_nTransitionOut == eTransitionType_Black)
			fAlpha = m_fTransitionTime <= 0 ? 1 : Math.min(1.0f, (lifeTime - m_fTransitionOutStart) / m_fTransitionTime);
		else if (m_fTransitionInStart >= 0 && m_nTransitionIn == eTransitionType_Black && m_fTransitionTime > 0)
			fAlpha = 1.0f - Math.min(1.0f, (lifeTime - m_fTransitionInStart) / m_fTransitionTime);
		if (fAlpha > 0)
			Graphic2D.FillRect(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, 0, 0, 0, fAlpha);
	}

	/** Hit-tests the controls (topmost first) in layout units; true when a control took it. */
	public boolean keyTouchEvent(TouchCommand cmd)
	{
		if (readyForClose) return false;
		float fX = (cmd.areaX - m_fScreenOffsetX) / m_fScreenScale;
		float fY = (cmd.areaY - m_fScreenOffsetY) / m_fScreenScale;
		boolean bTaken = false;
		for (int i = m_Controls.size() - 1; i >= 0; i--)
		{
			if (m_Controls.elementAt(i).touch(cmd.onPressed, fX, fY))
			{
				bTaken = true;
				if (cmd.onPressed == 1) break;
			}
		}
		return bTaken;
	}

	public void onBack()
	{
	}

	public boolean onTouchDownAction(int nID)
	{
		return false;
	}

	public boolean onTouchUpAction(int nID)
	{
		return false;
	}

	/** The screen is current again after its child closed. */
	public void onFocusBack()
	{
		readyForClose = false;
		m_fTransitionOutStart = -1;
		StartAnimationIn();
	}

	public void afterPause()
	{
	}

	public void onExternalMethod(int nCommand)
	{
	}
}

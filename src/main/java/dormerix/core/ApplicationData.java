package dormerix.core;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.os.SystemClock;

import dormerix.core_gui.UIScreen;
import dormerix.gameplay.Game;
import dormerix.graphic2d.CGFont;
import dormerix.project_gameplay.AchievementPopup;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.system.Options;

import java.util.Vector;

/**
 * The application's shared state and its frame loop: input, logic, screens and drawing, one frame
 * per OpenGLRenderer.onDrawFrame.
 */
public class ApplicationData
{
	public static int screenWidth = 800;
	public static int screenHeight = 480;

	public static Context m_Context = null;
	public static AudioManager audioManager = null;

	public static CGFont defaultFont = null;
	public static CGFont hudFont = null;
	public static LanguagePack lp = new LanguagePack();

	public static int m_nStats_FPS = 0;

	protected static Game m_Game = null;
	protected static long m_nStartTime = 0;
	protected static long m_nLastFrameTime = -1;
	protected static long m_nFPSTime = 0;
	protected static int m_nFPSFrames = 0;
	protected static boolean m_bGameMode = false;
	protected static boolean m_bMusicPaused = false;
	/**
	 * Touches and keys come from the UI thread and are handled at the start of the next frame.
	 */
	protected static Vector<Object> m_Commands = new Vector<Object>();

	public static void Init(Activity activity, Game game)
	{
		m_Context = activity;
		m_Game = game;
		audioManager = (AudioManager)activity.getSystemService(Context.AUDIO_SERVICE);
		m_nStartTime = SystemClock.uptimeMillis();
		m_nLastFrameTime = -1;
		m_Commands.clear();
		UIScreen.SetCurrentScreen(null);
		UIScreen.SetNextScreen(null);
		defaultFont = new CGFont(Typeface.DEFAULT);
		hudFont = new CGFont(Typeface.DEFAULT_BOLD);
		loadLanguages();
	}

	public static Game getGame()
	{
		return m_Game;
	}

	public static long getAppTime()
	{
		return SystemClock.uptimeMillis() - m_nStartTime;
	}

	public static CGFont getFontByID(int nID)
	{
		return (nID == 1) ? hudFont : defaultFont;
	}

	public static void loadLanguages()
	{
		lp.Load("/languages.txt");
	}

	public static void AddCommand(Object cmd)
	{
		m_Commands.addElement(cmd);
	}

	public static void Frame()
	{
		long nNow = SystemClock.uptimeMillis();
		long nDelta = (m_nLastFrameTime < 0) ? 0 : nNow - m_nLastFrameTime;
		m_nLastFrameTime = nNow;

		m_nFPSFrames++;
		if (nNow - m_nFPSTime >= 1000)
		{
			m_nStats_FPS = m_nFPSFrames;
			m_nFPSFrames = 0;
			m_nFPSTime = nNow;
		}

		while (!m_Commands.isEmpty())
		{
			Object cmd = m_Commands.remove(0);
			UIScreen screen = UIScreen.GetCurrentScreen();
			if (screen == null) continue;
			if (cmd instanceof KeyCommand)
			{
				// Back goes to the screen's onBack, unless the screen is already closing; the menu
				// key to its external method 1000.
				if (((KeyCommand)cmd).keyCode == android.view.KeyEvent.KEYCODE_MENU) screen.onExternalMethod(1000);
				else if (!screen.readyForClose) screen.onBack();
			}
			else if (!screen.keyTouchEvent((TouchCommand)cmd) && screen.m_nModalScreen == 0)
			{
				m_Game.processTouchCommand((TouchCommand)cmd);
			}
		}

		if (GetModal() < 2) m_Game.updateLogic(nDelta);
		UIScreen.UpdateScreens((int)nDelta);

		if (GetModal() < 2) m_Game.drawGamePlay();
		UIScreen.PaintScreens();
		AchievementPopup.Render();
	}

	protected static int GetModal()
	{
		UIScreen screen = UIScreen.GetCurrentScreen();
		return (screen == null) ? 2 : screen.m_nModalScreen;
	}

	public static void setGameMode()
	{
		m_bGameMode = true;
	}

	public static void setMainMenuMode()
	{
		m_bGameMode = false;
	}

	/**
	 * Starts the music that belongs to the current mode when music is on and none plays.
	 */
	public static void CheckMusic()
	{
		if (Options.MusicOnOff && !CGSoundSystem.IsMusicPlayed())
		{
			if (m_bGameMode) CGSoundSystem.PlayMusicInGame();
			else CGSoundSystem.PlayMusicMenu();
		}
	}

	public static void PlayMusicMenu()
	{
		CGSoundSystem.PlayMusicMenu();
	}

	/** The activity pauses: the music stops while it is away. */
	public static void PauseApp()
	{
		m_bMusicPaused = CGSoundSystem.IsMusicPlayed();
		CGSoundSystem.StopMusic();
	}

	/**
	 * The activity is back, before the frames run again: the time spent away is not played, the
	 * music that PauseApp stopped plays again, and the current screen catches up with Options.
	 */
	public static void ResumeApp()
	{
		m_nLastFrameTime = -1;
		UIScreen screen = UIScreen.GetCurrentScreen();
		if (screen == null) return;
		if (m_bMusicPaused) CheckMusic();
		screen.afterPause();
	}

	public static void quitApp()
	{
		((Activity)m_Context).finish();
	}

	public static void MinimizeApp()
	{
		((Activity)m_Context).moveTaskToBack(true);
	}
}

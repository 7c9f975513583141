/*
 * Stand-in for the device: launches MainActivity under Robolectric on an 800x480 landscape screen,
 * lets media play, hands the renderer the stand-in GL and the surface, and plays a script of
 * frames, touches and keys (-Dscript=FILE), one command a line:
 *   frames N | tap X Y | down X Y | up X Y | back | menu | relaunch | screen | print CLASS.field[.field]
 * Each frame advances Android's clock by 16 ms, as the frame loop measures time with it.
 * Run: mvn -q test -Dtest=DeviceRun -Dscript=FILE
 */
package device;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.dormerix.fmxjumps.MainActivity;

import dormerix.core_gui.UIScreen;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Arrays;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class DeviceRun
{
	public static ActivityController<MainActivity> m_Controller;
	public static GL10 m_GL;

	public static MainActivity Launch()
	{
		// A long media duration: the stand-in player schedules events at each loop
		ShadowMediaPlayer.setMediaInfoProvider(s -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
		if (m_GL == null) m_GL = StandInGL.Create();
		m_Controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity activity = m_Controller.get();
		// The EGLConfig argument is null here, whereas a real GLSurfaceView passes the config it
		// chose; the surface size is also fixed at 800x480 instead of coming from the view's
		// layout.
		activity.m_Renderer.onSurfaceCreated(m_GL, null);
		activity.m_Renderer.onSurfaceChanged(m_GL, 800, 480);
		return activity;
	}

	public static void Frames(int nCount)
	{
		for (int i = 0; i < nCount; i++)
		{
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
			// Each frame is drawn here on the test's own thread, one per turn after the clock
			// moves 16 ms, whereas a GLSurfaceView calls onDrawFrame on its own render thread at
			// whatever rate it runs.
			m_Controller.get().m_Renderer.onDrawFrame(m_GL);
		}
	}

	public static void Touch(int nAction, float x, float y)
	{
		long nTime = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(nTime, nTime, nAction, x, y, 0);
		m_Controller.get().dispatchTouchEvent(event);
		event.recycle();
	}

	public static void Key(int nKeyCode)
	{
		m_Controller.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, nKeyCode));
		m_Controller.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, nKeyCode));
	}

	public static String Screens()
	{
		UIScreen screen = UIScreen.GetCurrentScreen();
		if (screen == null) return "none";
		UIScreen parent = screen.getParent();
		return screen.getClass().getSimpleName() + " (parent: " + (parent == null ? "none" : parent.getClass().getSimpleName()) + ")";
	}

	static String Print(String szPath) throws Exception
	{
		String[] parts = szPath.split("\\.");
		for (int n = parts.length - 1; n > 0; n--)
		{
			Class<?> cls;
			try
			{
				cls = Class.forName(String.join(".", Arrays.copyOfRange(parts, 0, n)));
			}
			catch (ClassNotFoundException e)
			{
				continue;
			}
			Object value = null;
			for (int i = n; i < parts.length; i++)
			{
				Field field = FindField(i == n ? cls : value.getClass(), parts[i]);
				value = field.get(i == n ? null : value);
			}
			if (value instanceof int[]) return Arrays.toString((int[])value);
			if (value instanceof boolean[]) return Arrays.toString((boolean[])value);
			if (value instanceof Object[]) return Arrays.toString((Object[])value);
			return String.valueOf(value);
		}
		return "no such class";
	}

	static Field FindField(Class<?> cls, String szName) throws NoSuchFieldException
	{
		for (Class<?> c = cls; c != null; c = c.getSuperclass())
		{
			try
			{
				Field field = c.getDeclaredField(szName);
				field.setAccessible(true);
				return field;
			}
			catch (NoSuchFieldException e)
			{
			}
		}
		throw new NoSuchFieldException(szName);
	}

	@Test
	public void run() throws Exception
	{
		Launch();
		String szScript = System.getProperty("script");
		if (szScript == null) return;
		for (String szLine : Files.readAllLines(Paths.get(szScript)))
		{
			String[] args = szLine.trim().split("\\s+");
			if (args[0].isEmpty() || args[0].startsWith("#")) continue;
			String szOut;
			switch (args[0])
			{
				case "frames":
					Frames(Integer.parseInt(args[1]));
					szOut = "now " + Screens();
					break;
				case "tap":
					Touch(MotionEvent.ACTION_DOWN, Float.parseFloat(args[1]), Float.parseFloat(args[2]));
					Touch(MotionEvent.ACTION_UP, Float.parseFloat(args[1]), Float.parseFloat(args[2]));
					szOut = "tapped";
					break;
				case "down":
					Touch(MotionEvent.ACTION_DOWN, Float.parseFloat(args[1]), Float.parseFloat(args[2]));
					szOut = "pressed";
					break;
				case "up":
					Touch(MotionEvent.ACTION_UP, Float.parseFloat(args[1]), Float.parseFloat(args[2]));
					szOut = "released";
					break;
				case "back":
					Key(KeyEvent.KEYCODE_BACK);
					szOut = "back key";
					break;
				case "menu":
					Key(KeyEvent.KEYCODE_MENU);
					szOut = "menu key";
					break;
				case "relaunch":
					m_Controller.pause().stop().destroy();
					Launch();
					szOut = "relaunched";
					break;
				case "screen":
					szOut = Screens();
					break;
				case "print":
					szOut = Print(args[1]);
					break;
				default:
					szOut = "unknown command";
			}
			System.out.println("[device] " + szLine.trim() + " -> " + szOut);
		}
	}
}

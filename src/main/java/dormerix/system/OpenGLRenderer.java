package dormerix.system;

import android.opengl.GLSurfaceView;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.graphic2d.TextureManager;
import dormerix.graphic3d.CGCamera;
import dormerix.project_gui.Logo1Screen;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

public class OpenGLRenderer implements GLSurfaceView.Renderer
{
	/**
	 * GL11, since the particles set the texture environment with glTexEnvi.
	 */
	public static GL11 GL = null;

	protected boolean m_bStarted = false;

	public void onSurfaceCreated(GL10 gl, EGLConfig config)
	{
		GL = (GL11)gl;
		// A new surface comes with a new GL context: textures load again when next activated.
		TextureManager.ClearTextures();
		if (!m_bStarted)
		{
			m_bStarted = true;
			ApplicationData.getGame().init();
			UIScreen.SetCurrentScreen(new Logo1Screen());
		}
	}

	public void onSurfaceChanged(GL10 gl, int width, int height)
	{
		GL = (GL11)gl;
		ApplicationData.screenWidth = width;
		ApplicationData.screenHeight = height;
		CGCamera.m_nViewDX = width;
		CGCamera.m_nViewDY = height;

		// The 800x480 layout is fitted to the screen and centred, as CGEngine.Load1 does.
		UIScreen.m_fScreenScale = Math.min(width / 800.0f, height / 480.0f);
		UIScreen.m_fScreenOffsetX = (width - UIScreen.m_fScreenScale * 800) / 2.0f;
		UIScreen.m_fScreenOffsetY = (height - UIScreen.m_fScreenScale * 480) / 2.0f;
		gl.glViewport(0, 0, width, height);
	}

	public void onDrawFrame(GL10 gl)
	{
		GL = (GL11)gl;
		ApplicationData.Frame();
	}
}

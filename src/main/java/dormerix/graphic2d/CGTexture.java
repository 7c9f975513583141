package dormerix.graphic2d;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;

import java.io.InputStream;

import javax.microedition.khronos.opengles.GL10;

import dormerix.core.Log;
import dormerix.core.VectorF2;
import dormerix.system.FileManager;
import dormerix.system.OpenGLRenderer;

/**
 * A GL texture made from the asset PNG m_szPath or, when it keeps one, from m_Bitmap (a font's
 * glyphs). Released (m_nTextureID 0) it loads itself again on Activate.
 */
public class CGTexture
{
	String m_szPath = null;
	Bitmap m_Bitmap = null;
	boolean m_bFiltered = true;
	int m_nTextureID = 0;

	public CGTexture()
	{
	}

	/** binds it; a released texture loads again first */
	public void Activate()
	{
		if (m_nTextureID == 0) Restore();
		OpenGLRenderer.GL.glEnable(GL10.GL_TEXTURE_2D);
		OpenGLRenderer.GL.glBindTexture(GL10.GL_TEXTURE_2D, m_nTextureID);
	}

	/** loads it again now */
	public void Restore()
	{
		Release();
		Bitmap bmp = m_Bitmap;
		if (bmp == null && m_szPath != null) bmp = LoadBitmap(m_szPath);
		if (bmp == null) return;

		GL10 gl = OpenGLRenderer.GL;
		int[] ids = new int[1];
		gl.glGenTextures(1, ids, 0);
		m_nTextureID = ids[0];
		gl.glBindTexture(GL10.GL_TEXTURE_2D, m_nTextureID);
		float fFilter = m_bFiltered ? GL10.GL_LINEAR : GL10.GL_NEAREST;
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, fFilter);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, fFilter);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bmp, 0);
		if (bmp != m_Bitmap) bmp.recycle();

		// a texture that ClearTextures dropped goes back into the cache, so the path is loaded once
		if (m_szPath != null && TextureManager.FindTexture(m_szPath) == null) TextureManager.m_Textures.put(m_szPath, this);
	}

	void Release()
	{
		if (m_nTextureID != 0)
		{
			OpenGLRenderer.GL.glDeleteTextures(1, new int[] { m_nTextureID }, 0);
			m_nTextureID = 0;
		}
	}

	static Bitmap LoadBitmap(String szPath)
	{
		InputStream is = FileManager.OpenFile(szPath);
		if (is == null)
		{
			Log.DEBUG_LOG(16, "CGTexture: no file " + szPath);
			return null;
		}
		Bitmap bmp = BitmapFactory.decodeStream(is);
		try
		{
			is.close();
		}
		catch (Exception e)
		{
		}
		return bmp;
	}

	/**
	 * The box, in 0..1 of the image with y from the top row, of the pixels whose alpha is above
	 * nAlpha: min = (first column, first row), max = (last column + 1, last row + 1).
	 */
	public static void GetBoxFromTexture(String szPath, VectorF2 min, VectorF2 max, int nAlpha)
	{
		Bitmap bmp = LoadBitmap(szPath);
		if (bmp == null)
		{
			min.x = 0; min.y = 0;
			max.x = 1; max.y = 1;
			return;
		}
		int w = bmp.getWidth();
		int h = bmp.getHeight();
		int[] pixels = new int[w * h];
		bmp.getPixels(pixels, 0, w, 0, 0, w, h);
		bmp.recycle();

		int nMinX = w, nMinY = h, nMaxX = -1, nMaxY = -1;
		for (int y = 0; y < h; y++)
		{
			for (int x = 0; x < w; x++)
			{
				if ((pixels[y * w + x] >>> 24) > nAlpha)
				{
					if (x < nMinX) nMinX = x;
					if (x > nMaxX) nMaxX = x;
					if (y < nMinY) nMinY = y;
					if (y > nMaxY) nMaxY = y;
				}
			}
		}
		min.x = (float)nMinX / w;
		min.y = (float)nMinY / h;
		max.x = (float)(nMaxX + 1) / w;
		max.y = (float)(nMaxY + 1) / h;
	}
}

/*
 * Draws textured and flat-colour quads in screen pixels through the fixed-function GL10 of
 * OpenGLRenderer.GL. Prepare2DView sets a y-down orthographic projection and premultiplied
 * blending. DrawRegion, DrawQuad and FillRect each fill the shared position array (and the UV
 * array for textures), copy it into a direct FloatBuffer and draw a four-vertex triangle strip.
 * The static arrays and buffers are reused and overwritten by every draw call.
 */
package dormerix.graphic2d;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

import dormerix.system.OpenGLRenderer;

/**
 * 2D drawing in screen pixels, origin top-left. Textures are premultiplied (as Android decodes
 * them), so blending is GL_ONE, GL_ONE_MINUS_SRC_ALPHA and colours are premultiplied too.
 */
public class Graphic2D
{
	/**
	 * The tint of FillRect(x, y, w, h); white until SetColor changes it.
	 */
	private static float m_fR = 1.0f, m_fG = 1.0f, m_fB = 1.0f;

	private static float[] m_Position = new float[8];
	private static float[] m_UV = new float[8];
	private static FloatBuffer m_fVertexBuffer = NewBuffer(8);
	private static FloatBuffer m_fTexCoordBuffer = NewBuffer(8);

	static FloatBuffer NewBuffer(int nFloats)
	{
		// 4 bytes per float, in native order so GL reads the direct memory as floats.
		ByteBuffer bb = ByteBuffer.allocateDirect(nFloats * 4);
		bb.order(ByteOrder.nativeOrder());
		return bb.asFloatBuffer();
	}

	public static void Prepare2DView(int w, int h)
	{
		GL10 gl = OpenGLRenderer.GL;
		gl.glViewport(0, 0, w, h);
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();
		// Bottom h and top 0 flip the y axis, so y grows downwards from the top-left corner.
		gl.glOrthof(0, w, h, 0, -1, 1);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();
		gl.glDisable(GL10.GL_DEPTH_TEST);
		gl.glDisable(GL10.GL_CULL_FACE);
		gl.glEnable(GL10.GL_BLEND);
		// GL_ONE for the source, since colours and textures already carry alpha multiplied in.
		gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
	}

	/** the screen rect x1,y1 - x2,y2 with the texture's u1,v1 - u2,v2 */
	public static void DrawRegion(CGTexture tex, float x1, float y1, float u1, float v1, float x2, float y2, float u2, float v2)
	{
		DrawQuad(tex, x1, y1, u1, v1, x2, y2, u2, v2, 1.0f, 1.0f, 1.0f, 1.0f);
	}

	/** DrawRegion tinted by r,g,b,a (the fonts) */
	static void DrawQuad(CGTexture tex, float x1, float y1, float u1, float v1, float x2, float y2, float u2, float v2, float r, float g, float b, float a)
	{
		GL10 gl = OpenGLRenderer.GL;
		tex.Activate();
		SetQuad(m_Position, x1, y1, x2, y2);
		SetQuad(m_UV, u1, v1, u2, v2);
		m_fVertexBuffer.put(m_Position, 0, 8);
		// put advances the position; resetting it to 0 lets GL read from the first float.
		m_fVertexBuffer.position(0);
		m_fTexCoordBuffer.put(m_UV, 0, 8);
		m_fTexCoordBuffer.position(0);
		gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
		// Premultiplies the tint: r = 1, a = 0.5 gives colour (0.5, g*0.5, b*0.5, 0.5).
		gl.glColor4f(r * a, g * a, b * a, a);
		gl.glVertexPointer(2, GL10.GL_FLOAT, 0, m_fVertexBuffer);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, m_fTexCoordBuffer);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
	}

	// strip order: (x1,y1), (x1,y2), (x2,y1), (x2,y2)
	private static void SetQuad(float[] q, float x1, float y1, float x2, float y2)
	{
		// This corner order splits the rectangle into two triangles for GL_TRIANGLE_STRIP.
		q[0] = x1; q[1] = y1;
		q[2] = x1; q[3] = y2;
		q[4] = x2; q[5] = y1;
		q[6] = x2; q[7] = y2;
	}

	/** the colour of FillRect(x, y, w, h), 0xRRGGBB */
	public static void SetColor(int nRGB)
	{
		// 0xFF8000 gives r = 1.0, g = 128/255 ≈ 0.502, b = 0.
		m_fR = ((nRGB >> 16) & 0xff) / 255.0f;
		m_fG = ((nRGB >> 8) & 0xff) / 255.0f;
		m_fB = (nRGB & 0xff) / 255.0f;
	}

	public static void FillRect(float x, float y, float w, float h)
	{
		FillRect(x, y, w, h, m_fR, m_fG, m_fB, 1.0f);
	}

	public static void FillRect(float x, float y, float w, float h, float r, float g, float b, float a)
	{
		GL10 gl = OpenGLRenderer.GL;
		// Texturing and the UV array are switched off so only the flat colour is drawn.
		gl.glDisable(GL10.GL_TEXTURE_2D);
		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		SetQuad(m_Position, x, y, x + w, y + h);
		m_fVertexBuffer.put(m_Position, 0, 8);
		m_fVertexBuffer.position(0);
		gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
		gl.glColor4f(r * a, g * a, b * a, a);
		gl.glVertexPointer(2, GL10.GL_FLOAT, 0, m_fVertexBuffer);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
	}

	/** fills the rect with the colour and alpha of argb's low 32 bits, blended */
	public static void ClearScreen(float x, float y, float w, float h, long argb)
	{
		// 0x88000000 gives black with alpha 136/255 ≈ 0.53.
		FillRect(x, y, w, h, ((argb >> 16) & 0xff) / 255.0f, ((argb >> 8) & 0xff) / 255.0f, (argb & 0xff) / 255.0f, ((argb >> 24) & 0xff) / 255.0f);
	}
}

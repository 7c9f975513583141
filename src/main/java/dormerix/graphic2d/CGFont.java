package dormerix.graphic2d;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

/**
 * Text drawn from a texture of white glyphs, made from a Typeface at the first render (so the
 * font can be created before GL exists). The texture keeps its bitmap, so after ClearTextures
 * it loads again from it.
 */
public class CGFont
{
	// printable ASCII, Latin-1 letters and signs, and the Polish and French extras
	private static final String CHARS = BuildChars();
	private static final float BASE_SIZE = 32.0f; // glyph size in the texture
	private static final int TEX_WIDTH = 512;

	private static int m_nFonts = 0;

	private Typeface m_Typeface;
	private CGTexture m_Texture = null;
	private float m_fSize = 20.0f;
	private float m_fR = 1.0f, m_fG = 1.0f, m_fB = 1.0f;

	// per glyph (index in CHARS): left, top in the texture and advance, in texture pixels
	private int[] m_nGlyphX = new int[CHARS.length()];
	private int[] m_nGlyphY = new int[CHARS.length()];
	private float[] m_fGlyphW = new float[CHARS.length()];
	private int m_nCellH;
	private int m_nTexH;

	private static String BuildChars()
	{
		StringBuilder sb = new StringBuilder();
		for (char c = 32; c < 127; c++) sb.append(c);
		for (char c = 161; c <= 255; c++) sb.append(c);
		sb.append("ąćęłńóśźżĄĆĘŁŃÓŚŹŻœŒŸ€");
		return sb.toString();
	}

	public CGFont(Typeface typeface)
	{
		m_Typeface = typeface;
	}

	/** the drawn line height in pixels */
	public void SetSize(float fSize)
	{
		m_fSize = fSize;
	}

	public float GetHeight()
	{
		return m_fSize;
	}

	public void SetColor(int nRGB)
	{
		m_fR = ((nRGB >> 16) & 0xff) / 255.0f;
		m_fG = ((nRGB >> 8) & 0xff) / 255.0f;
		m_fB = (nRGB & 0xff) / 255.0f;
	}

	public String encodeDynamicString(String s)
	{
		return s;
	}

	private void CreateTexture()
	{
		Paint paint = new Paint();
		paint.setTypeface(m_Typeface);
		paint.setTextSize(BASE_SIZE);
		paint.setAntiAlias(true);
		paint.setColor(0xffffffff);
		Paint.FontMetrics fm = paint.getFontMetrics();
		m_nCellH = (int)Math.ceil(fm.descent - fm.ascent) + 2;

		int x = 1, y = 1;
		for (int i = 0; i < CHARS.length(); i++)
		{
			m_fGlyphW[i] = paint.measureText(CHARS, i, i + 1);
			int w = (int)Math.ceil(m_fGlyphW[i]) + 2;
			if (x + w > TEX_WIDTH)
			{
				x = 1;
				y += m_nCellH;
			}
			m_nGlyphX[i] = x;
			m_nGlyphY[i] = y;
			x += w;
		}
		m_nTexH = 1;
		while (m_nTexH < y + m_nCellH) m_nTexH *= 2;

		Bitmap bmp = Bitmap.createBitmap(TEX_WIDTH, m_nTexH, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bmp);
		for (int i = 0; i < CHARS.length(); i++)
		{
			canvas.drawText(CHARS, i, i + 1, m_nGlyphX[i], m_nGlyphY[i] - fm.ascent, paint);
		}
		m_Texture = new CGTexture();
		m_Texture.m_szPath = "#font" + (++m_nFonts); // a cache key no file has
		m_Texture.m_Bitmap = bmp;
	}

	/** draws s at x,y (screen pixels) placed by the J2ME anchor (1 HCENTER 2 VCENTER 4 LEFT 8 RIGHT 16 TOP 32 BOTTOM) */
	public void RenderString(String s, float x, float y, int anchor)
	{
		if (s == null) return;
		if (m_Texture == null) CreateTexture();
		float fScale = m_fSize / m_nCellH;

		float fWidth = 0;
		for (int i = 0; i < s.length(); i++)
		{
			int n = CHARS.indexOf(s.charAt(i));
			if (n >= 0) fWidth += m_fGlyphW[n] * fScale;
		}
		if ((anchor & 1) != 0) x -= fWidth / 2;
		else if ((anchor & 8) != 0) x -= fWidth;
		if ((anchor & 2) != 0) y -= m_fSize / 2;
		else if ((anchor & 32) != 0) y -= m_fSize;

		float fTexW = TEX_WIDTH, fTexH = m_nTexH;
		for (int i = 0; i < s.length(); i++)
		{
			int n = CHARS.indexOf(s.charAt(i));
			if (n < 0) continue;
			// the cell keeps a pixel's margin on each side for the antialiased edges
			float u1 = m_nGlyphX[n] - 1, v1 = m_nGlyphY[n];
			float fW = m_fGlyphW[n] + 2;
			Graphic2D.DrawQuad(m_Texture, x - fScale, y, u1 / fTexW, v1 / fTexH,
				x + (fW - 1) * fScale, y + m_fSize, (u1 + fW) / fTexW, (v1 + m_nCellH) / fTexH, m_fR, m_fG, m_fB, 1.0f);
			x += m_fGlyphW[n] * fScale;
		}
	}
}

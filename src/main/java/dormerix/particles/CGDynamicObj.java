package dormerix.particles;

import dormerix.core.Log;
import dormerix.graphic2d.CGTexture;
import dormerix.system.FileManager;
import dormerix.system.OpenGLRenderer;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

/**
 * A particle emitter read from a /DO/*.do text asset (key = value lines, see the assets). Templates
 * are kept by name; the game works on copies. Running objects are stepped and drawn in world units
 * (y up, the space of Plane2D) through the shared CGParticlePlanarObject. Lengths, speeds and
 * gravity in the files are multiplied by the global scale.
 */
public class CGDynamicObj
{
	private static HashMap<String, CGDynamicObj> m_Templates = new HashMap<String, CGDynamicObj>();
	private static ArrayList<CGDynamicObj> m_Current = new ArrayList<CGDynamicObj>();
	private static CGParticlePlanarObject m_Planar = null;
	private static float m_fGlobalScale = 1.0f;
	private static Random m_Random = new Random();

	// parameters from the file
	protected String m_szTexture = "";
	protected int m_nCount = 10;		// max particles alive
	protected float m_fRate = 10.0f;	// particles per second while emitting
	protected int m_nBurst = 0;			// particles emitted at start
	protected int m_nLoop = 1;			// 1 emits until stopped, 0 only the burst
	protected int m_nLife = 1000;		// ms
	protected float m_fSpeed = 1.0f;	// units per second
	protected float m_fDirection = 90.0f;	// degrees, 0 = +x, 90 = up
	protected float m_fSpread = 360.0f;	// degrees around the direction
	protected float m_fAreaX = 0.0f;	// half size of the emitting box
	protected float m_fAreaY = 0.0f;
	protected float m_fSizeStart = 1.0f;
	protected float m_fSizeEnd = 1.0f;
	protected float[] m_ColorStart = { 1.0f, 1.0f, 1.0f, 1.0f };
	protected float[] m_ColorEnd = { 1.0f, 1.0f, 1.0f, 0.0f };
	protected int m_nAdditive = 0;
	protected float m_fGravity = 0.0f;	// units per second^2, pulling down
	protected int m_nLocal = 0;			// 1: particles follow the object

	// state
	protected CGTexture m_Texture = null;
	protected float m_fX, m_fY, m_fZ;
	protected boolean m_bStoped = true;
	protected boolean m_bStarting = false;	// the burst waits for the next step, once placed
	protected float m_fEmit = 0.0f;		// particles owed to the rate
	protected int m_nAlive = 0;
	protected float[] m_fPX, m_fPY, m_fVX, m_fVY;
	protected int[] m_nAge;

	/** The lists exist from the start; called again after loading, it keeps the templates. */
	public static void Initialize()
	{
	}

	public static void Uninitialize()
	{
		m_Templates.clear();
		m_Current.clear();
		m_Planar = null;
	}

	public static void SetParticlePlanarObject(CGParticlePlanarObject planar)
	{
		m_Planar = planar;
	}

	public static void SetGlobalScale(float fScale)
	{
		m_fGlobalScale = fScale;
	}

	public static void CreateDynamicObjectTemplate(String szPath, String szName)
	{
		InputStream is = FileManager.OpenFile(szPath);
		if (is == null)
		{
			Log.DEBUG_LOG(8, "CGDynamicObj: missing " + szPath);
			return;
		}
		CGDynamicObj t = new CGDynamicObj();
		try
		{
			BufferedReader br = new BufferedReader(new InputStreamReader(is, "UTF-8"));
			String line;
			while ((line = br.readLine()) != null)
			{
				int nEq = line.indexOf('=');
				if (line.trim().startsWith("#") || nEq < 0)
					continue;
				t.Set(line.substring(0, nEq).trim(), line.substring(nEq + 1).trim().split("\\s+"));
			}
			br.close();
		}
		catch (Exception e)
		{
			Log.DEBUG_LOG(8, "CGDynamicObj: bad " + szPath + " " + e);
			return;
		}
		m_Templates.put(szName, t);
	}

	private void Set(String key, String[] v)
	{
		if (key.equals("texture")) m_szTexture = v[0];
		else if (key.equals("count")) m_nCount = Integer.parseInt(v[0]);
		else if (key.equals("rate")) m_fRate = Float.parseFloat(v[0]);
		else if (key.equals("burst")) m_nBurst = Integer.parseInt(v[0]);
		else if (key.equals("loop")) m_nLoop = Integer.parseInt(v[0]);
		else if (key.equals("life")) m_nLife = Integer.parseInt(v[0]);
		else if (key.equals("speed")) m_fSpeed = Float.parseFloat(v[0]);
		else if (key.equals("direction")) m_fDirection = Float.parseFloat(v[0]);
		else if (key.equals("spread")) m_fSpread = Float.parseFloat(v[0]);
		else if (key.equals("area")) { m_fAreaX = Float.parseFloat(v[0]); m_fAreaY = Float.parseFloat(v[1]); }
		else if (key.equals("size")) { m_fSizeStart = Float.parseFloat(v[0]); m_fSizeEnd = Float.parseFloat(v[1]); }
		else if (key.equals("color_start")) for (int i = 0; i < 4; i++) m_ColorStart[i] = Float.parseFloat(v[i]);
		else if (key.equals("color_end")) for (int i = 0; i < 4; i++) m_ColorEnd[i] = Float.parseFloat(v[i]);
		else if (key.equals("additive")) m_nAdditive = Integer.parseInt(v[0]);
		else if (key.equals("gravity")) m_fGravity = Float.parseFloat(v[0]);
		else if (key.equals("local")) m_nLocal = Integer.parseInt(v[0]);
	}

	/** A copy of the named template, not running; null for an unknown name. */
	public static CGDynamicObj CreateDynamicObject(String szName)
	{
		CGDynamicObj t = m_Templates.get(szName);
		if (t == null)
			return null;
		CGDynamicObj o = new CGDynamicObj();
		o.m_szTexture = t.m_szTexture;
		o.m_nCount = t.m_nCount;
		o.m_fRate = t.m_fRate;
		o.m_nBurst = t.m_nBurst;
		o.m_nLoop = t.m_nLoop;
		o.m_nLife = t.m_nLife;
		o.m_fSpeed = t.m_fSpeed;
		o.m_fDirection = t.m_fDirection;
		o.m_fSpread = t.m_fSpread;
		o.m_fAreaX = t.m_fAreaX;
		o.m_fAreaY = t.m_fAreaY;
		o.m_fSizeStart = t.m_fSizeStart;
		o.m_fSizeEnd = t.m_fSizeEnd;
		o.m_ColorStart = t.m_ColorStart.clone();
		o.m_ColorEnd = t.m_ColorEnd.clone();
		o.m_nAdditive = t.m_nAdditive;
		o.m_fGravity = t.m_fGravity;
		o.m_nLocal = t.m_nLocal;
		o.m_fPX = new float[o.m_nCount];
		o.m_fPY = new float[o.m_nCount];
		o.m_fVX = new float[o.m_nCount];
		o.m_fVY = new float[o.m_nCount];
		o.m_nAge = new int[o.m_nCount];
		return o;
	}

	/** Creates the named object, places it, starts it and returns it (null for an unknown name). */
	public static CGDynamicObj AddToCurrentDynamics(String szName, float x, float y, float z)
	{
		CGDynamicObj o = CreateDynamicObject(szName);
		if (o != null)
		{
			o.SetPosition(x, y, z);
			AddToCurrentDynamics(o);
		}
		return o;
	}

	/** Starts the object and puts it in the running list (once). */
	public static void AddToCurrentDynamics(CGDynamicObj o)
	{
		if (o == null)
			return;
		o.m_bStoped = (o.m_nLoop == 0);
		o.m_bStarting = true;
		o.m_fEmit = 0.0f;
		if (!m_Current.contains(o))
			m_Current.add(o);
	}

	/** bLetFinish: stops emitting and leaves the list once its particles are dead; else leaves at once. */
	public static void RemoveFromCurrentDynamics(CGDynamicObj o, boolean bLetFinish)
	{
		if (o == null)
			return;
		o.m_bStoped = true;
		o.m_bStarting = false;
		if (!bLetFinish)
		{
			o.m_nAlive = 0;
			m_Current.remove(o);
		}
	}

	public static void ClearCurrentDynamics()
	{
		for (int i = 0; i < m_Current.size(); i++)
			m_Current.get(i).m_nAlive = 0;
		m_Current.clear();
	}

	public static int IsInCurrentDynamics(CGDynamicObj o)
	{
		return m_Current.indexOf(o);
	}

	public static boolean FindInCurrentDynamics(CGDynamicObj o)
	{
		return m_Current.contains(o);
	}

	public static void DeleteDynamicObject(CGDynamicObj o)
	{
		if (o == null)
			return;
		m_Current.remove(o);
		o.m_bStoped = true;
		o.m_nAlive = 0;
	}

	/** Emits, moves, ages and draws the running objects; stopped ones without particles leave. */
	public static void StepCurrentDynamics(int nMs)
	{
		for (int i = m_Current.size() - 1; i >= 0; i--)
		{
			CGDynamicObj o = m_Current.get(i);
			o.Update(nMs);
			if (o.m_bStoped && o.m_nAlive == 0)
				m_Current.remove(i);
		}
		if (m_Planar == null || m_Current.isEmpty())
			return;
		OpenGLRenderer.GL.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		OpenGLRenderer.GL.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		for (int i = 0; i < m_Current.size(); i++)
			m_Current.get(i).Draw();
	}

	public void SetPosition(float x, float y, float z)
	{
		m_fX = x;
		m_fY = y;
		m_fZ = z;
	}

	public void Stop()
	{
		m_bStoped = true;
	}

	public boolean IsStoped()
	{
		return m_bStoped;
	}

	private void Emit(int n)
	{
		for (; n > 0 && m_nAlive < m_nCount; n--)
		{
			int i = m_nAlive++;
			float fA = (float)Math.toRadians(m_fDirection + (m_Random.nextFloat() - 0.5f) * m_fSpread);
			float fS = m_fSpeed * m_fGlobalScale * (0.5f + m_Random.nextFloat());
			m_fPX[i] = (m_Random.nextFloat() * 2.0f - 1.0f) * m_fAreaX * m_fGlobalScale;
			m_fPY[i] = (m_Random.nextFloat() * 2.0f - 1.0f) * m_fAreaY * m_fGlobalScale;
			if (m_nLocal == 0)
			{
				m_fPX[i] += m_fX;
				m_fPY[i] += m_fY;
			}
			m_fVX[i] = fS * (float)Math.cos(fA);
			m_fVY[i] = fS * (float)Math.sin(fA);
			m_nAge[i] = 0;
		}
	}

	private void Update(int nMs)
	{
		float t = nMs / 1000.0f;
		for (int i = m_nAlive - 1; i >= 0; i--)
		{
			m_nAge[i] += nMs;
			if (m_nAge[i] >= m_nLife)
			{
				// the last live particle takes the dead one's place
				int j = --m_nAlive;
				m_fPX[i] = m_fPX[j];
				m_fPY[i] = m_fPY[j];
				m_fVX[i] = m_fVX[j];
				m_fVY[i] = m_fVY[j];
				m_nAge[i] = m_nAge[j];
				continue;
			}
			m_fVY[i] -= m_fGravity * m_fGlobalScale * t;
			m_fPX[i] += m_fVX[i] * t;
			m_fPY[i] += m_fVY[i] * t;
		}
		if (m_bStarting)
		{
			// callers often place the object just after adding it
			m_bStarting = false;
			Emit(m_nBurst);
		}
		else if (!m_bStoped)
		{
			m_fEmit += m_fRate * t;
			int n = (int)m_fEmit;
			m_fEmit -= n;
			Emit(n);
		}
	}

	private void Draw()
	{
		if (m_nAlive == 0)
			return;
		CGParticlePlanarObject p = m_Planar;
		if (m_Texture == null)
			m_Texture = p.LoadTexture(m_szTexture);
		p.PrepareToDisplay(m_Texture, m_nAdditive);
		p.SetUV(0, 0.0f, 0.0f);
		p.SetUV(1, 0.0f, 1.0f);
		p.SetUV(2, 1.0f, 0.0f);
		p.SetUV(3, 1.0f, 1.0f);
		float fOX = (m_nLocal != 0) ? m_fX : 0.0f;
		float fOY = (m_nLocal != 0) ? m_fY : 0.0f;
		for (int i = 0; i < m_nAlive; i++)
		{
			float k = (float)m_nAge[i] / m_nLife;
			float h = 0.5f * m_fGlobalScale * (m_fSizeStart + (m_fSizeEnd - m_fSizeStart) * k);
			float x = fOX + m_fPX[i];
			float y = fOY + m_fPY[i];
			// strip order, corners 0 and 3 on one diagonal, v = 0 on top as in Plane2D
			p.SetPos(0, x - h, y + h, m_fZ);
			p.SetPos(1, x - h, y - h, m_fZ);
			p.SetPos(2, x + h, y + h, m_fZ);
			p.SetPos(3, x + h, y - h, m_fZ);
			p.SetColor(m_ColorStart[0] + (m_ColorEnd[0] - m_ColorStart[0]) * k,
				m_ColorStart[1] + (m_ColorEnd[1] - m_ColorStart[1]) * k,
				m_ColorStart[2] + (m_ColorEnd[2] - m_ColorStart[2]) * k,
				m_ColorStart[3] + (m_ColorEnd[3] - m_ColorStart[3]) * k);
			p.Display();
		}
		p.RestoreAfterDisplay();
	}
}

/*
 * A pursuer that chases CGEngine.m_Mummy. On each Update it moves at a speed tied to the Mummy's,
 * stays no more than 800 units behind it, falls onto the track under gravity, spins, and calls
 * StartDead on contact. It also pools Stone objects: m_Stones holds active stones and m_TmpStones
 * holds free ones. NewStone takes from the free list, and Update returns stones older than 2000 ms
 * to it. Init must run before Start or Update, and Start needs CGEngine.m_Track.
 */
package dormerix.project_gameplay;

import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.TextureManager;

import java.util.Vector;

public class Enemys
{
	public CGTexture m_Textures;
	/**
	 * Active stones, aged by Update and drawn by Render.
	 */
	public Vector m_Stones;
	/**
	 * Free stones, prefilled with 20 by Init.
	 */
	public Vector m_TmpStones;
	
	public float m_fPositionX;
	public float m_fPositionY;
	
	public int m_nStateTime;
	public int m_nStateFrame;
	
	public float m_fCurrentSpeed;
	public float m_fTargetSpeed;
	public float m_fDeadVSpeed;
	public float m_fAngle;
	public long m_nLastStoneTime;

	public static final float eWidth = 128f;
	public static final float eHeight = 128f;
	public static final float eMaxVelocity = 750f;
	public static final float eMinVelocity = 270f;
	
	public void Init()
	{
		m_Textures = TextureManager.CreateFilteredTexture("/gameplay/ENEMYS/egyptians_1.png");
		
		m_Stones = new Vector();
		m_TmpStones = new Vector();
		
		for (int i = 0; i < 20; i++)
		{
			m_TmpStones.addElement(new Stone());
		}
		
		m_fPositionX = 0;
		m_fPositionY = 0;
		m_fDeadVSpeed = 0f;
		
		m_fAngle = 0f;
	}
	
	public void Start(float fStartX)
	{
		m_fPositionX = fStartX;
		m_fPositionY = CGEngine.m_Track.GetGroundAltitudeForPosition(m_fPositionX);
		
		m_nLastStoneTime = 0;
	}
	
	public void UpdateRun(int nDeltaTimeInMs)
	{
		// Aims for 99% of the Mummy's speed. It speeds up instantly but slows by only 20 per
		// second; for example, at 400 with target 300 and 50 ms, speed drops to 399.
		m_fTargetSpeed = CGEngine.m_Mummy.m_fCurrentSpeed * 0.99f;
		
		if (m_fTargetSpeed > m_fCurrentSpeed)
		{
			m_fCurrentSpeed = m_fTargetSpeed;
		}
		else
		{
			m_fCurrentSpeed -= 20*(nDeltaTimeInMs/1000.0f);
			if (m_fCurrentSpeed<m_fTargetSpeed) m_fCurrentSpeed = m_fTargetSpeed; 
		}

		// Clamped after easing; for example, a Mummy speed of 900 gives a target of 891, which is
		// capped at 750.
		if (m_fCurrentSpeed<eMinVelocity) m_fCurrentSpeed = eMinVelocity;
		else if (m_fCurrentSpeed>eMaxVelocity) m_fCurrentSpeed = eMaxVelocity; 
		

		
		m_fPositionX += m_fCurrentSpeed*(nDeltaTimeInMs/1000.0f);
		// Keeps it at most 800 behind; for example, with the Mummy at 2000 and the enemy at 1100,
		// it jumps to 1200.
		if (m_fPositionX + 800f < CGEngine.m_Mummy.m_fPositionX)
		{
			m_fPositionX = CGEngine.m_Mummy.m_fPositionX - 800f;
		}
		
		float fGravity = 2000f;
		float deltaTime = nDeltaTimeInMs/1000f;
		float fTargetY = CGEngine.m_Track.GetGroundAltitudeForPosition(m_fPositionX);
		// Ground below the current Y means falling, with speed growing by 2000 per second squared;
		// otherwise vertical speed resets.
		if( fTargetY < m_fPositionY )
		{
			m_fDeadVSpeed += fGravity*deltaTime;
			m_fPositionY -= m_fDeadVSpeed*deltaTime;
		}
		else
		{
			m_fDeadVSpeed = 0;
		}
		// Snaps onto the ground so a fall never goes past it.
		if( m_fPositionY < fTargetY )
		{
			m_fPositionY	= fTargetY;
		}
		
		// Steps through 4 frames every 60 ms of state time; for example, 150 ms gives frame 2.
		m_nStateFrame = ((m_nStateTime) / 60) % 4;
		
		// Turns 0.008 per millisecond, which is 8 angle units per second.
		m_fAngle -= nDeltaTimeInMs*0.008f;
	}
	
	public Stone NewStone()
	{
		Stone s = null;
		
		// Reuses the oldest free stone and allocates only when the pool is empty. The caller must
		// add the result to m_Stones for Update to age and recycle it.
		if (m_TmpStones.size() > 0)
		{
			s = (Stone) m_TmpStones.elementAt(0);
			m_TmpStones.removeElementAt(0);
		}
		else 
		{
			s = new Stone();
		}
		
		return s;
	}
	
	public void Update(int nDeltaTimeInMs)
	{
		UpdateRun(nDeltaTimeInMs);
		
		// The front edge lies 64 past the position, matching the 128-wide sprite drawn from X-64;
		// StartDead is called on every frame that overlap holds.
		if (m_fPositionX+64f >= CGEngine.m_Mummy.m_fCollisionBoxRealLeft)
		{
			CGEngine.m_Mummy.StartDead(true);
		}
		
		int nS = m_Stones.size();
		// Iterating backwards keeps removeElementAt(i) from shifting entries that haven't been
		// visited yet.
		for (int i = nS-1; i >= 0; i--)
		{
			Stone s = (Stone) m_Stones.elementAt(i);
			
			s.Update(nDeltaTimeInMs);
			
			if (s.m_nTime > 2000)
			{
				m_TmpStones.addElement(s);
				m_Stones.removeElementAt(i);
			}
		}
	}
	
	public void Render()
	{
		// The sprite is drawn from X-64, centred horizontally on the position, and rotated by
		// m_fAngle.
		Plane2D.RenderRotCenter(m_Textures, m_fPositionX-64f, m_fPositionY+eHeight, 0f, eWidth, eHeight, 1f, m_fAngle);
		
		/* Render Stones */ 
		
		int nS = m_Stones.size();
		for (int i = nS-1; i >= 0; i--)
		{
			Stone s = (Stone) m_Stones.elementAt(i);
			
			s.Render();
		}
	}
}

/*
 * Builds and manages a scrolling track made of a chain of pieces plus four layers of obstacles,
 * reusing pooled objects. GenerateFragment picks a random fragment, appends its pieces through
 * AddTrackPiece and places its obstacles shifted to where the track currently ends. Position
 * queries walk the piece chain, and the render methods draw only what lies near the camera.
 * CheckObstacles updates and recycles obstacles left far behind the camera into static pools,
 * which Init must create before any piece or obstacle is requested.
 */
package dormerix.project_gameplay;

import dormerix.core.RandSync;

import java.util.Vector;

//============================================================================
//
//	TRACK CLASS
//
//============================================================================

public class Track 
{
	/**
	 * Upper bound on each pool; Init fills both pools to this size, and returned objects beyond it
	 * are not kept.
	 */
	public static final int __CACHE_SIZE__ = 32;
	static Vector<TrackPiece> m_cacheVector;	
	/**
	 * Must run before NewTrackPiece, NewObstacle or the Destroy methods, because the pools exist
	 * only after this call; Destroy nulls them again.
	 */
	public static void Init()
	{
		m_cacheVector = new Vector<TrackPiece>();
		int i;
		for(i = 0; i < __CACHE_SIZE__; i++) m_cacheVector.addElement(new TrackPiece());
		
		m_cacheObstacleVector = new Vector<Obstacle>();
		for(i = 0; i < __CACHE_SIZE__; i++) m_cacheObstacleVector.addElement(new Obstacle());
	}
	
	public static void Destroy()
	{
		if (m_cacheVector != null)
		{
			m_cacheVector.removeAllElements();
			m_cacheVector = null;
		}
		if (m_cacheObstacleVector != null)
		{
			m_cacheObstacleVector.removeAllElements();
			m_cacheObstacleVector = null;
		}
	}
	
	/**
	 * Takes from the front of the pool and resets the piece, or allocates a new one when the pool
	 * is empty, so callers always get a zeroed piece.
	 */
	public static TrackPiece NewTrackPiece()
	{
		TrackPiece pTP;
		if (m_cacheVector.size() > 0)
		{
			pTP = m_cacheVector.elementAt(0);
			m_cacheVector.removeElementAt(0);
			pTP.Reset();
		}
		else pTP = new TrackPiece();
		return pTP;
	}
	
	/**
	 * A full pool simply drops the piece, leaving it to the garbage collector.
	 */
	public static void DestroyTrackPiece(TrackPiece pTP)
	{
		if (m_cacheVector.size() < __CACHE_SIZE__) m_cacheVector.addElement(pTP);
	}
	
	static Vector<Obstacle> m_cacheObstacleVector;
	/**
	 * Unlike NewTrackPiece, this does not reset the obstacle; each caller in this class calls Init
	 * on it right away.
	 */
	public static Obstacle NewObstacle()
	{
		Obstacle pO;
		if (m_cacheObstacleVector.size() > 0)
		{
			pO = m_cacheObstacleVector.elementAt(0);
			m_cacheObstacleVector.removeElementAt(0);
		}
		else pO = new Obstacle();
		return pO;
	}
	
	public static void DestroyObstacle(Obstacle pO)
	{
		if (m_cacheObstacleVector.size() < __CACHE_SIZE__) m_cacheObstacleVector.addElement(pO);
	}

	public float 		m_fTrackLength;

	public Vector m_TrackPieces;
	public Vector m_Obstacles;
	
	public Vector m_FarObstacles;
	public Vector m_FarFarObstacles;
	public Vector m_NearObstacles;
	
	/**
	 * Set to 1000 here; no method in this class reads or updates it.
	 */
	public float m_fLastObstacleX;
	
	public Track()
	{
		m_TrackPieces 	= null;
		m_Obstacles 	= null;
		
		m_FarObstacles 	= null;
		m_FarFarObstacles = null;
		m_NearObstacles = null;
		
		m_TrackPieces 	= new Vector();
		m_Obstacles 	= new Vector();
		
		m_FarObstacles 	= new Vector();
		m_FarFarObstacles = new Vector();
		m_NearObstacles = new Vector();
		
		m_fLastObstacleX = 1000.0f;
	}
	
	/**
	 * Chains the new piece onto the last one. Types 5 and 6 become finish pieces whose render type
	 * is 5 or 6 for the first piece and 0 or 1 later; other types get render type -1, so
	 * RenderSpecialLayer skips them.
	 */
	public void AddTrackPiece(int nType)
	{	
		TrackPiece tp;
		TrackPiece tpp;
		int nS = m_TrackPieces.size();
		if (nS == 0)
		{
			tp = NewTrackPiece();
			
			if (nType == 5)
			{
				tp.m_nType = TrackPieceData.eTrack_Finish;
				tp.m_nRenderType = 5;
			}
			else if (nType == 6)
			{
				tp.m_nType = TrackPieceData.eTrack_Finish;
				tp.m_nRenderType = 6;
			}
			else
			{
				tp.m_nType = nType;
				tp.m_nRenderType = -1;
			}
			
			// The first piece anchors the whole chain at x 0 and y 256.
			tp.m_fStartX = 0;
			tp.m_fStartY = 256;
			m_TrackPieces.addElement(tp);
		}
		else
		{
			tpp = (TrackPiece)m_TrackPieces.elementAt(nS-1);
			tp = NewTrackPiece();
			
			if (nType == 5)
			{
				tp.m_nType = TrackPieceData.eTrack_Finish;
				tp.m_nRenderType = 0;
			}
			else if (nType == 6)
			{
				tp.m_nType = TrackPieceData.eTrack_Finish;
				tp.m_nRenderType = 1;
			}
			else
			{
				tp.m_nType = nType;
				tp.m_nRenderType = -1;
			}
			
			// Pieces abut: for example, a previous piece starting at x 0 with width 512 puts this
			// one at x 512.
			tp.m_fStartX = tpp.m_fStartX + TrackPieceData.m_Data[tpp.m_nType].m_fWidth;
			
			// The height step depends on the pair of types, the previous one and the new (possibly
			// remapped) one, so y drifts as the types change.
			float fDY 	= TrackPieceData.m_HeightTab[tpp.m_nType][tp.m_nType];
			tp.m_fStartY = tpp.m_fStartY + fDY;
			
			m_TrackPieces.addElement(tp);							
		}
	}	
	
	/**
	 * Returns -1000000 when no piece covers fX, for example beyond the end of the track.
	 */
	public float GetGroundAltitudeForPosition(float fX)
	{
		float fAltitude;
		TrackPiece tp;
		int nIndex = FindTrackIndexForPos(fX);
		if (nIndex >= 0)
		{
			tp = (TrackPiece)m_TrackPieces.elementAt(nIndex);
			fAltitude = tp.GetRealGroundAltitude();
		}
		else 
			fAltitude = -1000000.0f;
		return fAltitude;
	}
	
	/**
	 * Linear search from the front; both ends are inclusive, so a point on the shared edge of two
	 * pieces resolves to the earlier one. Returns -1 if nothing covers fX.
	 */
	public int FindTrackIndexForPos(float fX)
	{
		TrackPiece tp;
		int i;
		int nS = m_TrackPieces.size();
		for(i = 0; i < nS; i++)
		{
			tp = (TrackPiece)m_TrackPieces.elementAt(i);
			if (tp.m_fStartX <= fX && tp.m_fStartX + TrackPieceData.m_Data[tp.m_nType].m_fWidth >= fX) return i;
		}
		return -1;
	}
  		
	public int GetSize()
	{
	  return m_TrackPieces.size();
	}  
	
	TrackPiece GetTrackPiece(int nIndex)
	{
	  return (TrackPiece)m_TrackPieces.elementAt(nIndex);
	}  
	
	/**
	 * Draws up to five pieces on either side of the camera's piece. If the camera lies outside the
	 * track the index is -1, so only pieces 0..4 are drawn.
	 */
	public void RenderLayer(int nLayerIndex, float fCameraX)
	{
	  	TrackPiece tp;
	  
	  	int nSize = m_TrackPieces.size();
	  	int nCurrentIndex = FindTrackIndexForPos(fCameraX);
		int nStartIndex = nCurrentIndex - 5;
		if (nStartIndex < 0) nStartIndex = 0;
		int nStopIndex = nCurrentIndex + 5;
		if (nStopIndex >= nSize) nStopIndex = nSize - 1;
		
		for(int i = nStartIndex; i <= nStopIndex; i++)
		{
			tp = (TrackPiece)m_TrackPieces.elementAt(i);
			tp.RenderLayer(nLayerIndex);	
		}	
	}  
	
	/**
	 * Uses the same window of pieces as RenderLayer around the camera.
	 */
	public void RenderSpecialLayer(float fCameraX)
	{
	  	TrackPiece tp;
	  
	  	int nSize = m_TrackPieces.size();
	  	int nCurrentIndex = FindTrackIndexForPos(fCameraX);
		int nStartIndex = nCurrentIndex - 5;
		if (nStartIndex < 0) nStartIndex = 0;
		int nStopIndex = nCurrentIndex + 5;
		if (nStopIndex >= nSize) nStopIndex = nSize - 1;
		
		for(int i = nStartIndex; i <= nStopIndex; i++)
		{
			tp = (TrackPiece)m_TrackPieces.elementAt(i);
			tp.RenderSpecialLayer();	
		}	
	}  
	
	/**
	 * Removes from the front and hands each piece back to the pool; nCount must not exceed
	 * GetSize(), because elementAt throws once the list is empty.
	 */
	public void RemoveFirstTracks(int nCount)
	{
		for(int i = 0; i < nCount; i++) 
		{
			DestroyTrackPiece((TrackPiece)m_TrackPieces.elementAt(0));
			m_TrackPieces.removeElementAt(0);
		}
	}
	
	/**
	 * Probes every 100 units from fromX and returns the first point on a non-pit piece where no
	 * non-coin obstacle lies within 150 units behind or 200 ahead. Example: fromX 0 with one
	 * obstacle at 120 rejects 0, 100 and 200, then accepts 300 if it is not over a pit. It loops
	 * until it finds such a point.
	 */
	public float FindGoodPlaceForStart(float fromX)
	{
		int i = 0;
		int nPieceIndex;
		while(true)
		{
			float fX = fromX + i * 100.f;
			nPieceIndex = FindTrackIndexForPos(fX);
			TrackPiece tp = GetTrackPiece(nPieceIndex);
			if (tp.m_nType != TrackPieceData.eTrack_Pit)
			{
				boolean bOK = true;
				
				int j;
				int nSize = m_Obstacles.size();
				for(j = 0; j < nSize; j++)
				{
				 	Obstacle o = (Obstacle)m_Obstacles.elementAt(j);
				 	if ((o.m_nType < ObstacleData.eObstacle_Coin1 || o.m_nType > ObstacleData.eObstacle_Coin3)// ignore coins and coinrows (near obstacles for the coins)
				 		&& o.m_fPositionX > fX - 150.f && o.m_fPositionX < fX + 200.f) 
					{
						bOK = false;
						break;
					}
				}
				
				if (bOK) return fX;
			}
			
			i++;
		}
	}
		
	public void GenerateFragment()
	{
		TrackFragment tf;
		int i;
		int nS;
		float fStartX = 0.0f;
		
		// RandSync chooses the fragment, so the choice follows that shared random sequence rather
		// than an independent one.
		int nIndex = RandSync.nextInt(TrackFragment.GetFragmentsSize());
		tf = TrackFragment.GetFragment(nIndex);
		
		// The fragment's obstacle x values are relative; fStartX is where the existing track ends
		// (0 when it is empty), so they line up with the pieces appended below.
		if (m_TrackPieces.size() > 0)
		{
			TrackPiece pTP = (TrackPiece)m_TrackPieces.elementAt(m_TrackPieces.size() - 1);
			fStartX = pTP.m_fStartX + TrackPieceData.m_Data[pTP.m_nType].m_fWidth;
		}
	
		nS = tf.m_TrackPieces.length;
		for(i = 0; i < nS; i++) AddTrackPiece(tf.m_TrackPieces[i]);
		
		if (tf.m_ObstaclesType != null)
		{
			int nCoins = 0;
			nS = tf.m_ObstaclesType.length;
			for(i = 0; i < nS; i++) 
			{
				int nType = AddObstacle(tf.m_ObstaclesType[i], tf.m_ObstaclesX[i] + fStartX, tf.m_ObstaclesY[i]);
				// Counts only coins that were actually created: AddObstacle returns -1 for skipped
				// survival coins. The total covers this fragment alone and replaces the value
				// passed to SetFullCoins.
				if (nType >= ObstacleData.eObstacle_Coin1 && nType <= ObstacleData.eObstacle_Coin3) nCoins++;
			}
			CGLevelStats.SetFullCoins(nCoins);
		}
		
		if (tf.m_FarObstaclesType != null)
		{
			nS = tf.m_FarObstaclesType.length;
			for(i = 0; i < nS; i++) 
			{
				// Far entries of type 16 or 17 go to the far-far layer, which is kept and drawn
				// out to 5000 units instead of 1000.
				if (tf.m_FarObstaclesType[i] == 16 || tf.m_FarObstaclesType[i] == 17)
					AddFarFarObstacle(tf.m_FarObstaclesType[i], tf.m_FarObstaclesX[i] + fStartX, tf.m_FarObstaclesY[i]);
				else				
					AddFarObstacle(tf.m_FarObstaclesType[i], tf.m_FarObstaclesX[i] + fStartX, tf.m_FarObstaclesY[i]);					
			}
		}
		
		if (tf.m_NearObstaclesType != null)
		{
			nS = tf.m_NearObstaclesType.length;
			for(i = 0; i < nS; i++) AddNearObstacle(tf.m_NearObstaclesType[i], tf.m_NearObstaclesX[i] + fStartX, tf.m_NearObstaclesY[i]);
		}		
	}		

	public void GenerateObstacles(int nCount, float fDist, int nPercent)
	{
	}
	
	/**
	 * Sets m_fTrackLength to the end x of the last piece; the track must not be empty, or
	 * elementAt(-1) throws.
	 */
	public void GetTrackLength()
	{
		int nS = m_TrackPieces.size();
		TrackPiece tpp = (TrackPiece)m_TrackPieces.elementAt(nS - 1);
		m_fTrackLength = tpp.m_fStartX + TrackPieceData.m_Data[tpp.m_nType].m_fWidth; 				
	}
	
	/**
	 * In survival, coin obstacles (types 1..3) are not created and -1 is returned. Otherwise returns
	 * the new obstacle's type.
	 */
	public int AddObstacle(int nObstacleType, float x, float y)
	{
		// Survival mode checks the template's own obstacle type, not nObstacleType, to decide
		// whether it is a coin.
		if (CGEngine.m_nCurrentMode == CGEngine.eGameMode_Survival)
		{
			ObstacleData mData = ObstacleData.m_Data[nObstacleType]; 
			if (mData.m_nObstacleType >= ObstacleData.eObstacle_Coin1 && mData.m_nObstacleType <= ObstacleData.eObstacle_Coin3) return -1;
		}
		
		Obstacle o = NewObstacle();
		// The fourth argument differs by layer: 0 here, -10 far, -50 far-far and 25 near.
		o.Init(nObstacleType, x, y, 0.f);
		m_Obstacles.addElement(o);
		// Returns the type that Init set, which GenerateFragment uses to count coins.
		return o.m_nType;
	}
	
	public void AddFarObstacle(int nObstacleType, float x, float y)
	{
		Obstacle o = NewObstacle();
		o.Init(nObstacleType, x, y, -10.f);
		m_FarObstacles.addElement(o);
	}
	
	public void AddFarFarObstacle(int nObstacleType, float x, float y)
	{
		Obstacle o = NewObstacle();
		o.Init(nObstacleType, x, y, -50.f);
		m_FarFarObstacles.addElement(o);
	}
	
	public void AddNearObstacle(int nObstacleType, float x, float y)
	{
		Obstacle o = NewObstacle();
		o.Init(nObstacleType, x, y, 25.f);
		m_NearObstacles.addElement(o);
	}
	
	/**
	 * Walks each list backwards so that removing index i does not shift entries still to be
	 * visited. Main obstacles are not updated here, because CheckObstaclesCollision updates them;
	 * the other three layers are updated here. An obstacle is recycled once it is more than 1000
	 * units behind the camera, or 5000 for the far-far layer.
	 */
	public void CheckObstacles(float fCameraX)
	{
		Obstacle o;

		int nSize = m_Obstacles.size();
		for(int i = nSize - 1; i >= 0; i--)
		{
			o = (Obstacle)m_Obstacles.elementAt(i);
			if (o.m_fPositionX < fCameraX - 1000.f) 
			{
				o.BeforeDestroy();
				DestroyObstacle((Obstacle)m_Obstacles.elementAt(i));
				m_Obstacles.removeElementAt(i);				
			}
		}
		
		for(int i = m_FarObstacles.size() - 1; i >= 0; i--)
		{
			o = (Obstacle)m_FarObstacles.elementAt(i);
			o.Update(CGEngine.m_nDeltaTime);
			if (o.m_fPositionX < fCameraX - 1000.f) 
			{
				o.BeforeDestroy();
				DestroyObstacle((Obstacle)m_FarObstacles.elementAt(i));
				m_FarObstacles.removeElementAt(i);				
			}
		}
		
		for(int i = m_FarFarObstacles.size() - 1; i >= 0; i--)
		{
			o = (Obstacle)m_FarFarObstacles.elementAt(i);
			o.Update(CGEngine.m_nDeltaTime);
			if (o.m_fPositionX < fCameraX - 5000.f) 
			{
				o.BeforeDestroy();
				DestroyObstacle((Obstacle)m_FarFarObstacles.elementAt(i));
				m_FarFarObstacles.removeElementAt(i);				
			}
		}
		
		for(int i = m_NearObstacles.size() - 1; i >= 0; i--)
		{
			o = (Obstacle)m_NearObstacles.elementAt(i);
			o.Update(CGEngine.m_nDeltaTime);
			if (o.m_fPositionX < fCameraX - 1000.f) 
			{
				o.BeforeDestroy();
				DestroyObstacle((Obstacle)m_NearObstacles.elementAt(i));
				m_NearObstacles.removeElementAt(i);				
			}
		}
	}
	
	/**
	 * Updates each main obstacle and tests collision only for those within 400 units of the mummy.
	 * It returns at the first collision above 0, so obstacles after that one are not updated in
	 * this frame.
	 */
	public void CheckObstaclesCollision(int nDeltaTimeInMs)
	{
		Obstacle o;

		int nSize = m_Obstacles.size();
		for(int i = 0; i < nSize; i++)
		{
			o = (Obstacle)m_Obstacles.elementAt(i);
			o.Update(nDeltaTimeInMs);
			if (o.m_fPositionX > CGEngine.m_Mummy.m_fPositionX - 400.f && o.m_fPositionX < CGEngine.m_Mummy.m_fPositionX + 400.f)
			{
				if (o.CheckCollision() > 0) return;
			}
		}
	}
	
	/**
	 * Draws only obstacles within 1000 units on either side of the camera.
	 */
	public void RenderObstacles(float fCameraX)
	{
		Obstacle o;

		int nSize = m_Obstacles.size();
		for(int i = 0; i < nSize; i++)
		{
			o = (Obstacle)m_Obstacles.elementAt(i);
			if (o.m_fPositionX > fCameraX - 1000.f && o.m_fPositionX < fCameraX + 1000.f) o.Render();
		}
	}
	
	public void RenderFarObstacles(float fCameraX)
	{
		Obstacle o;

		if (m_FarObstacles != null)
		{
			int nSize = m_FarObstacles.size();
			for(int i = 0; i < nSize; i++)
			{
				o = (Obstacle)m_FarObstacles.elementAt(i);
				if (o.m_fPositionX > fCameraX - 1000.f && o.m_fPositionX < fCameraX + 1000.f) o.Render();
			}			
		}
	}
	
	public void RenderFarFarObstacles(float fCameraX)
	{
		Obstacle o;

		if (m_FarFarObstacles != null)
		{
			int nSize = m_FarFarObstacles.size();
			for(int i = 0; i < nSize; i++)
			{
				o = (Obstacle)m_FarFarObstacles.elementAt(i);
				// The wider 5000-unit window matches the distance CheckObstacles uses for this
				// layer.
				if (o.m_fPositionX > fCameraX - 5000.f && o.m_fPositionX < fCameraX + 5000.f) o.Render();
			}			
		}
	}
	
	public void RenderNearObstacles(float fCameraX)
	{
		Obstacle o;

		if (m_NearObstacles != null)
		{
			int nSize = m_NearObstacles.size();
			for(int i = 0; i < nSize; i++)
			{
				o = (Obstacle)m_NearObstacles.elementAt(i);
				if (o.m_fPositionX > fCameraX - 1000.f && o.m_fPositionX < fCameraX + 1000.f) o.Render();
			}			
		}
	}
}

/*
 * Describes a track fragment loaded from a binary file: the sequence of piece types and the typed,
 * positioned obstacles for three layers. Load also refills the shared template database from the
 * start of the same file. The static Init methods load the fragment set for survival, story or
 * menu play into m_Data, from which Track.GenerateFragment picks.
 */
package dormerix.project_gameplay;

import dormerix.system.FileManager;

import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Vector;

//============================================================================
//
//	TRACK FRAGMENT
//
//============================================================================

public class TrackFragment 
{
	public int[]		m_TrackPieces;
	public int[]		m_ObstaclesType;
	public float[]		m_ObstaclesX;
	public float[]		m_ObstaclesY;
	public int[]		m_FarObstaclesType;
	public float[]		m_FarObstaclesX;
	public float[]		m_FarObstaclesY;
	public int[]		m_NearObstaclesType;
	public float[]		m_NearObstaclesX;
	public float[]		m_NearObstaclesY;
	
	public TrackFragment()
	{
		m_TrackPieces = null;
		
		m_ObstaclesType = null;
		m_ObstaclesX = null;
		m_ObstaclesY = null;

		m_FarObstaclesType = null;
		m_FarObstaclesX = null;
		m_FarObstaclesY = null;
		
		m_NearObstaclesType = null;
		m_NearObstaclesX = null;
		m_NearObstaclesY = null;
	}
	
	/**
	 * Returns 1 after a full read and 0 if the file cannot be opened or any read fails; exceptions
	 * are swallowed, and the stream is closed in either case once opened.
	 */
	public int Load(String szFileName)
	{
		InputStream is;
		try
		{
			is = FileManager.OpenFile(szFileName);
			if (is == null) is = FileManager.OpenURLFile(szFileName);
			if (is != null)
			{
				DataInputStream dis = new DataInputStream(is);
				if (dis != null)
				{
					try 
					{		
						// Clearing first makes each fragment's templates replace the previous
						// ones. Obstacle type ids from the file are shifted by nTmpOffset, the
						// database size taken right after the clear.
						TmpWorldObjectsDataBase.Clear();
						int nTmpOffset = TmpWorldObjectsDataBase.m_vector.size();						
						TmpWorldObjectsDataBase.Import(dis);
																		
						int nTrackCount = dis.readInt();
						m_TrackPieces = new int[nTrackCount];
						for(int k = 0; k < nTrackCount; k++) m_TrackPieces[k] = dis.readInt();
						
						// Sections come in the order far, main, near, each as a count followed by
						// (type, x, y) triples. A count of 0 or less leaves that layer's arrays
						// null, which Track.GenerateFragment checks.
						int nObstaclesCount = dis.readInt();
						if (nObstaclesCount > 0)
						{
							m_FarObstaclesType = new int[nObstaclesCount];
							m_FarObstaclesX = new float[nObstaclesCount];
							m_FarObstaclesY = new float[nObstaclesCount];
						
							for(int k = 0; k < nObstaclesCount; k++)
							{
								m_FarObstaclesType[k] = dis.readInt() + nTmpOffset;
								m_FarObstaclesX[k] = dis.readFloat();
								m_FarObstaclesY[k] = dis.readFloat();
							}						
						}
						
						nObstaclesCount = dis.readInt();
						if (nObstaclesCount > 0)
						{
							m_ObstaclesType = new int[nObstaclesCount];
							m_ObstaclesX = new float[nObstaclesCount];
							m_ObstaclesY = new float[nObstaclesCount];
						
							for(int k = 0; k < nObstaclesCount; k++)
							{
								m_ObstaclesType[k] = dis.readInt() + nTmpOffset;
								m_ObstaclesX[k] = dis.readFloat();
								m_ObstaclesY[k] = dis.readFloat();
							}						
						}
						
						nObstaclesCount = dis.readInt();
						if (nObstaclesCount > 0)
						{
							m_NearObstaclesType = new int[nObstaclesCount];
							m_NearObstaclesX = new float[nObstaclesCount];
							m_NearObstaclesY = new float[nObstaclesCount];
						
							for(int k = 0; k < nObstaclesCount; k++)
							{
								m_NearObstaclesType[k] = dis.readInt() + nTmpOffset;
								m_NearObstaclesX[k] = dis.readFloat();
								m_NearObstaclesY[k] = dis.readFloat();
							}						
						}					
						return 1;
					} 
					catch(Exception e) {}
					finally { dis.close(); }
				}
			}
		}
		catch(Exception e) {}
		
		return 0;
	}
	
	public static Vector m_Data = null;
	
	/**
	 * Loads /piece<world+1>_1.lrs, _2 and so on up to _99, stopping at the first file that fails
	 * to load.
	 */
	public static void InitForSurvival()
	{
		m_Data = new Vector();
		int i;
		TrackFragment tf;
		for(i = 1; i < 100; i++)
		{
			tf = new TrackFragment();
			if (tf.Load("/piece" + (CGEngine.m_nCurrentWorld+1) + "_" + i + ".lrs") > 0) m_Data.addElement(tf);
			else break;			
		}			
	}

	public static void InitForStory()
	{
		m_Data = new Vector();
		TrackFragment tf;
		
		// Story levels are numbered from 1 across worlds: for example, world 0, level 2 loads
		// /level_3.lrs.
		int nIndex = CGEngine.m_nCurrentWorld * CGEngine.eLevelsPerWorld + CGEngine.m_nCurrentLevel;
		nIndex++;
		
		tf = new TrackFragment();
		if (tf.Load("/level_" + (nIndex) + ".lrs") > 0) m_Data.addElement(tf);
	}
	
	public static void InitForMenu()
	{
		m_Data = new Vector();
		TrackFragment tf;
		
		tf = new TrackFragment();
		if (tf.Load("/level_1.lrs") > 0) m_Data.addElement(tf);		
	}
	
	public static int GetFragmentsSize()
	{
		return m_Data.size();
	}
	
	/**
	 * Throws if nIndex is outside 0..GetFragmentsSize()-1.
	 */
	public static TrackFragment GetFragment(int nIndex)
	{
		return (TrackFragment)m_Data.elementAt(nIndex);
	}
}

package dormerix.project_gameplay;

import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.TextureManager;

/**
 * Per-type table of track pieces: 0 ground, 1 the finish ground, 2 a pit. Every piece is 512
 * wide and its layers are drawn from its start Y downwards.
 */
public class TrackPieceData
{
	public static final int eTrack_Ground = 0;
	public static final int eTrack_Finish = 1;
	public static final int eTrack_Pit = 2;
	public static final int eTrack_Types = 3;
	public static final int eLayers = 3;

	public float m_fWidth;
	public float m_fHeight;
	/** Ground above the start Y: the mummy is drawn 35 below its position, so its feet touch the top of layer 0. */
	public float m_fGroundY;
	public float m_fTargetCameraY;

	public static TrackPieceData[] m_Data = null;
	/** Start Y step from a piece of type [prev] to one of type [cur]: the track stays level, since the mummy dies on any step up. */
	public static float[][] m_HeightTab = null;
	public static CGTexture[][] m_Textures = null;
	/** Depth (z) of each layer: 0 the road, 1 and 2 the scenery behind it. */
	public static float[] m_LayerDist = null;
	public static CGTexture[] m_EndTextures = null;

	public static void Init()
	{
		m_Data = new TrackPieceData[eTrack_Types];
		for (int i = 0; i < eTrack_Types; i++)
		{
			m_Data[i] = new TrackPieceData();
			m_Data[i].m_fWidth = 512.0f;
			m_Data[i].m_fHeight = 256.0f;
			m_Data[i].m_fGroundY = 35.0f;
			m_Data[i].m_fTargetCameraY = 130.0f;
		}
		// The pit's ground lies 400 below the road: the mummy falls in and dies at the far wall.
		m_Data[eTrack_Pit].m_fGroundY = 35.0f - 400.0f;

		m_HeightTab = new float[eTrack_Types][eTrack_Types];

		m_LayerDist = new float[] { 0.0f, -60.0f, -150.0f };

		m_Textures = new CGTexture[eTrack_Types][eLayers];
		m_EndTextures = new CGTexture[2];
	}

	/**
	 * Loads the textures of world nWorld (0..2). The finish and the pit share the scenery layers of
	 * the ground.
	 */
	public static void PrepareEnvironment(int nWorld)
	{
		String szPath = "/gameplay/lvl" + (nWorld + 1) + "_";
		for (int l = 0; l < eLayers; l++)
		{
			CGTexture t = TextureManager.CreateFilteredTexture(szPath + "ground_" + l + ".png");
			m_Textures[eTrack_Ground][l] = t;
			m_Textures[eTrack_Finish][l] = t;
			m_Textures[eTrack_Pit][l] = t;
		}
		m_Textures[eTrack_Finish][0] = TextureManager.CreateFilteredTexture(szPath + "finish_ground.png");
		m_Textures[eTrack_Pit][0] = TextureManager.CreateFilteredTexture(szPath + "pit.png");

		m_EndTextures[0] = TextureManager.CreateFilteredTexture("/gameplay/finish_line.png");
		m_EndTextures[1] = TextureManager.CreateFilteredTexture("/gameplay/finish_flags.png");
	}
}

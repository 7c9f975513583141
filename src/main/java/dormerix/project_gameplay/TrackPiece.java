/*
 * One placed piece of the track, with its start position, its piece type and the type used for its
 * optional end marker. The per-type width, height, ground and camera offsets and the textures come
 * from the static TrackPieceData tables indexed by m_nType.
 */
package dormerix.project_gameplay;

//============================================================================
//
//	TRACK PIECE
//
//============================================================================

public class TrackPiece 
{
	public float		m_fStartX;
	public float		m_fStartY;
	public int			m_nType;
	public int			m_nRenderType;
	
	/**
	 * Used by Track.NewTrackPiece so that pooled pieces start from zero.
	 */
	public void Reset()
	{
		m_nType 	= 0;
		m_nRenderType 	= 0;
		m_fStartX 	= 0.0f;
		m_fStartY 	= 0.0f;
	}
	
	/**
	 * Ground height for this piece is the start y plus the type's ground offset.
	 */
	public float GetRealGroundAltitude()
	{
		return m_fStartY + TrackPieceData.m_Data[m_nType].m_fGroundY;
	}
	
	public float GetRealCameraAltitude()
	{
		return m_fStartY + TrackPieceData.m_Data[m_nType].m_fTargetCameraY;
	}
	
	public void RenderLayer(int nLayerIndex)
	{
		float fAddY = 0.0f;
		// Every layer above 0 is drawn 130 units higher than the base layer.
		if (nLayerIndex > 0) fAddY += 130.0f;
		
		Plane2D.Render(
					   TrackPieceData.m_Textures[m_nType][nLayerIndex],
					   m_fStartX,
					   m_fStartY + fAddY,
					   TrackPieceData.m_LayerDist[nLayerIndex],
					   TrackPieceData.m_Data[m_nType].m_fWidth, 
					   TrackPieceData.m_Data[m_nType].m_fHeight, 
					   1.0f);
	}
	
	public void RenderSpecialLayer()
	{
		// A negative render type means the piece has no end marker to draw.
		if (m_nRenderType >= 0)
		{
			Plane2D.Render(
						   TrackPieceData.m_EndTextures[m_nRenderType],
						   m_fStartX,
						   m_fStartY,
						   TrackPieceData.m_LayerDist[0],
						   TrackPieceData.m_Data[m_nType].m_fWidth, 
						   TrackPieceData.m_Data[m_nType].m_fHeight, 
						   1.0f);
		}

	}
}

/*
 * Turns a set of control points, ordered by x within 0 to 1, into a smooth polyline and reads y
 * values from it. Callers add points with AddFirstPoint, AddLastPoint and AddPoint, then call
 * Bezier, which clears the sample list and joins each neighbouring pair with a cubic Bezier
 * segment through BezierBetween. GetValueAtX then interpolates linearly between those samples, so
 * it needs Bezier to have run on at least two points first.
 */
package dormerix.project_gameplay;

import dormerix.core.VectorF2;

import java.util.Vector;

public class BezierCurve
{
	Vector<VectorF2> m_arrPointsArray;
	Vector<VectorF2> m_arrBezierPoints;
	
	public BezierCurve()
	{
		m_arrPointsArray = new Vector<VectorF2>();
		m_arrBezierPoints = new Vector<VectorF2>();
	}
	
	/**
	 * Clamps fX outside the open range 0 to 1 to the first or last sample, and otherwise
	 * interpolates between the first sample whose x reaches fX and the one before it. For example,
	 * samples (0.2, 1) and (0.4, 3) with fX 0.3 give 1 + (0.1/0.2)*2 = 2.
	 */
	public float GetValueAtX(float fX)
	{
		if ( fX <= 0.0f )
		{
			return m_arrBezierPoints.elementAt(0).y;
		}
		else if (fX >= 1.0f)
		{
		 	return m_arrBezierPoints.elementAt(m_arrBezierPoints.size()-1).y;
		}
		else
		{
			for (int i = 0; i < m_arrBezierPoints.size(); i++)
			{
				if (m_arrBezierPoints.elementAt(i).x >= fX)
				{
					float fDX = m_arrBezierPoints.elementAt(i).x - m_arrBezierPoints.elementAt(i-1).x;
					float fDValue = m_arrBezierPoints.elementAt(i).y - m_arrBezierPoints.elementAt(i-1).y;
					float fCurDX = fX - m_arrBezierPoints.elementAt(i-1).x;
					
					return (m_arrBezierPoints.elementAt(i-1).y + (fCurDX/fDX)*fDValue);
				}
			}
		}
		
		// Reached only when no sample has x at or above fX.
		return -100.0f;
	}
	
	void Bezier()
	{
		m_arrBezierPoints.removeAllElements();
		 
		int nS = m_arrPointsArray.size(); 
		 
		for (int i = 0; i < (nS - 1); i++)
		{
				BezierBetween(i, i+1);
		}		
	 }
	
	void AddFirstPoint(float fX, float fValue)
	{	
		VectorF2 vPos = new VectorF2(fX, fValue);
		
		m_arrPointsArray.add(vPos);
	}
	
	/**
	 * Appends without any ordering check, just as AddFirstPoint does, so the caller must add
	 * points in increasing x.
	 */
	void AddLastPoint(float fX, float fValue)
	{	
		VectorF2 vPos = new VectorF2(fX, fValue);
		
		m_arrPointsArray.add(vPos);
	}

	// inserts before the first point with a greater x; points not inside the existing range are ignored
	void AddPoint(float fX, float fValue)
	{	
		if( fX < 0.0f || fX > 1.0f)
			return;
		
		// A point whose x is at or beyond every stored x finds no larger x, so the loop ends
		// without inserting it.
		for(int i = 0; i<m_arrPointsArray.size(); i++)
		{
			if(m_arrPointsArray.elementAt(i).x == fX) 
			{
				return;
			}
			else if(m_arrPointsArray.elementAt(i).x > fX)
			{
				VectorF2 vPos = new VectorF2(fX, fValue);
				m_arrPointsArray.insertElementAt(vPos, i);
				return;
			}
		}
	}

	/**
	 * Builds one cubic segment from point nIndex1 to nIndex2, with inner control points V2 and V3
	 * placed along tangent directions, and appends its samples to m_arrBezierPoints.
	 */
	void BezierBetween( int nIndex1, int nIndex2 )
	{
		float fSamples;
		
		//curve points
		float V_x, V_y, V1_x, V1_y, V2_x, V2_y, V3_x, V3_y, V4_x, V4_y;
		
		//control vector
		float C0_x, C0_y, C12_x, C12_y, C21_x, C21_y, C5_x, C5_y;
		
		//our vector
		float fLength;
		float fControlVectorSize;
		float fL;

		//v1 & v4
		V1_x = m_arrPointsArray.elementAt(nIndex1).x; 
		V1_y = m_arrPointsArray.elementAt(nIndex1).y;
		V4_x = m_arrPointsArray.elementAt(nIndex2).x ; 
		V4_y = m_arrPointsArray.elementAt(nIndex2).y; 

		//calculate length of V
		V_x = V4_x - V1_x;
		V_y = V4_y - V1_y;

		fLength = (float)Math.sqrt(V_x * V_x + V_y * V_y);
		fControlVectorSize = fLength / 8.0f;

		// Limits the handle length to the segment's x span. For example, V = (0.1, 0.8) has length
		// about 0.806, and 0.806/8 is about 0.1008, which is cut to 0.1.
		if ( fControlVectorSize > V_x )
			fControlVectorSize = V_x;

		C12_x = m_arrPointsArray.elementAt(nIndex2).x - m_arrPointsArray.elementAt(nIndex1).x;
		C12_y = m_arrPointsArray.elementAt(nIndex2).y - m_arrPointsArray.elementAt(nIndex1).y;

		//normalize control vector
		fL = (float)Math.sqrt(C12_x * C12_x + C12_y * C12_y);

		C12_x /= fL; 
		C12_y /= fL; 

		C12_x *= fControlVectorSize; 
		C12_y *= fControlVectorSize; 

		C21_x = -C12_x; 
		C21_y = -C12_y; 

		//v2
		if( nIndex1 == 0 )
		{
			V2_x = V1_x + C12_x; 
			V2_y = V1_y + C12_y; 
		}
		else
		{
			//calculate C0
			C0_x = m_arrPointsArray.elementAt(nIndex1).x - m_arrPointsArray.elementAt(nIndex1-1).x; 
			C0_y = m_arrPointsArray.elementAt(nIndex1).y - m_arrPointsArray.elementAt(nIndex1-1).y; 

			fL = (float)Math.sqrt(C0_x * C0_x + C0_y * C0_y);

			C0_x /= fL; 
			C0_y /= fL; 

			//C0 + C12
			C0_x += C12_x; 
			C0_y += C12_y; 

			fL = (float)Math.sqrt(C0_x * C0_x + C0_y * C0_y);

			C0_x /= fL; 
			C0_y /= fL; 

			C0_x *= fControlVectorSize; 
			C0_y *= fControlVectorSize; 

			V2_x = V1_x + C0_x; 
			V2_y = V1_y + C0_y; 
		}

		//v3
		if ( nIndex2 == (m_arrPointsArray.size()-1) )
		{
			V3_x = V4_x + C21_x; 
			V3_y = V4_y + C21_y; 
		}
		else
		{
			//calculate C5
			C5_x = m_arrPointsArray.elementAt(nIndex2).x - m_arrPointsArray.elementAt(nIndex2+1).x; 
			C5_y = m_arrPointsArray.elementAt(nIndex2).y - m_arrPointsArray.elementAt(nIndex2+1).y;

			fL = (float)Math.sqrt(C5_x * C5_x + C5_y * C5_y);

			C5_x /= fL; 
			C5_y /= fL; 

			//C5 + C21
			C5_x += C21_x; 
			C5_y += C21_y; 

			fL = (float)Math.sqrt(C5_x * C5_x + C5_y * C5_y);

			C5_x /= fL; 
			C5_y /= fL; 

			C5_x *= fControlVectorSize;
			C5_y *= fControlVectorSize;

			V3_x = V4_x + C5_x; 
			V3_y = V4_y + C5_y; 
		}

		//number of samples
		fSamples = fLength / 0.125f;
		fSamples = 1.0f / fSamples;

		float fX, fY;
		for (float t = 0.0f; t < 1.0f; t += fSamples)
		{
			fX = (1.0f-t)*(1.0f-t)*(1.0f-t) * V1_x +  3.0f*t*((1.0f-t)*(1.0f-t)) * V2_x  +  3.0f*(t*t)*(1.0f-t) * V3_x  + t*t*t * V4_x;
			fY = (1.0f-t)*(1.0f-t)*(1.0f-t) * V1_y +  3.0f*t*((1.0f-t)*(1.0f-t)) * V2_y  +  3.0f*(t*t)*(1.0f-t) * V3_y  + t*t*t * V4_y;
		
			VectorF2 vPos = new VectorF2(fX, fY);
			m_arrBezierPoints.add(vPos);
		}

		// add last one if we are at the last point 
		if ( nIndex2 == (m_arrPointsArray.size()-1) )
		{
			VectorF2 vPos = new VectorF2(V4_x, V4_y);
			m_arrBezierPoints.add(vPos);
		}
	}
}

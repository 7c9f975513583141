package dormerix.particles;

import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.TextureManager;
import dormerix.graphic3d.CGCamera;
import dormerix.graphic3d.MatrixF44;
import dormerix.graphic3d.VectorF3;
import dormerix.system.OpenGLRenderer;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * One textured quad drawn as a four-vertex triangle strip. The position, UV and color staging
 * arrays and their buffers are static, so every instance shares them.
 */
public class CGParticlePlanarObject
{
   public static int m_nActive = 1; // is active

   // static members
   private static float[]          m_Position   = null; // float coords. of vertices (x1,y1,z1,x2,y2,z2,...)
   private static float[]          m_UV         = null; // float coords. for texture u,v (u1,v1,u2,v2,...)   
   private static float[] 		   m_Color		= null; // float coords. of color ( r1,g1,b1,a1,r2,g2,b2,a2,..)
   private static FloatBuffer      m_fVertexBuffer   = null; // float buffer for vertices
   private static FloatBuffer      m_fTexCoordBuffer = null; // float buffer for texture coords
   private static FloatBuffer      m_fColorBuffer	 = null; // float buffer for colors

   protected CGTexture 		m_pTexture; // texture object
   protected float[]          m_arrX       = new float[4]; // local coords
   protected float[]          m_arrY       = new float[4]; // local coords
   protected float[]          m_arrZ       = new float[4]; // local coords
   protected float[]          m_arrU       = new float[4]; // u texture coord.
   protected float[]          m_arrV       = new float[4]; // v texture coord.
   protected float[]          m_RGBAColor  = new float[4]; // color;
   protected int              m_nBillboard = 0; // disabled by default
   protected int              m_nAdditive = 0; // disabled by default

   public CGParticlePlanarObject()
   {
      /** floats per vertex */
      int VERTEX_SIZE = 3;
      /** floats per texture coordinate */
      int TEX_COORD_SIZE = 2;

      /** floats per color component */
      int COLOR_COMPONENT = 4;

      // Only the first instance allocates; later ones reuse the same buffers. Each float takes 4
      // bytes, so 4 vertices * 3 floats = 12 floats = 48 bytes.
      if(m_Position == null)
      {
         m_Position = new float[4*VERTEX_SIZE];

         ByteBuffer vbb = ByteBuffer.allocateDirect(m_Position.length * 4);
         // GL reads these buffers directly, so they must be direct and use the platform's native
         // byte order.
         vbb.order(ByteOrder.nativeOrder());
         m_fVertexBuffer = vbb.asFloatBuffer();
      }

      if(m_UV == null)
      {
         m_UV = new float[4*TEX_COORD_SIZE];
         ByteBuffer vbb = ByteBuffer.allocateDirect(m_UV.length * 4);
         vbb.order(ByteOrder.nativeOrder());
         m_fTexCoordBuffer = vbb.asFloatBuffer();
      }

      if(m_Color == null)
      {
		 m_Color = new float[COLOR_COMPONENT * 4];
		 ByteBuffer vbb = ByteBuffer.allocateDirect(m_Color.length * 4);
		 vbb.order(ByteOrder.nativeOrder());
		 m_fColorBuffer = vbb.asFloatBuffer();
      }
   }

   /**
    * nIndex must be 0..3 and follows the strip order, so corners 0 and 3 lie on the same diagonal;
    * billboarding takes its centre from them.
    */
   public void SetPos( int nIndex, float x, float y, float z )
   {
      m_arrX[ nIndex ] = x;
	  m_arrY[ nIndex ] = y;
	  m_arrZ[ nIndex ] = z;
   }

   public void SetUV( int nIndex, float u, float v )
   {
      m_arrU[ nIndex ] = u;
	  m_arrV[ nIndex ] = v;
   }

   public void SetColor( float r, float g, float b, float a )
   {
      m_RGBAColor[0] = r;
	  m_RGBAColor[1] = g;
	  m_RGBAColor[2] = b;
	  m_RGBAColor[3] = a;
   }

   public void SetAdditive( int n )
   {
      m_nAdditive = n;
   }

   void SetTexture( CGTexture pT )
   {
	   m_pTexture = pT;
   }

/**
 * Keeps only the text after the last '/' or '\\' and looks it up under "/Particles/". For example,
 * "a/b\\spark.png" loads "/Particles/spark.png". A name with no separator returns null.
 */
public CGTexture LoadTexture( String szFileName )
{
	  int nL;
      
      for( nL = szFileName.length() - 1; nL >= 0; nL--)
      {
         if (szFileName.charAt(nL) == '/' || szFileName.charAt(nL) == '\\')
         {
        	String str = szFileName.substring(nL+1);
    	    return TextureManager.CreateFilteredTexture("/Particles/" + str);
         }
      }
   return null;
}
   
   /**
    * Sets the shared GL state once before a run of Display calls. Depth writes stay off until
    * RestoreAfterDisplay.
    */
   public void PrepareToDisplay( CGTexture pTexture, int nAdditive )
   {
      if( m_nActive != 0 )
      {
		OpenGLRenderer.GL.glActiveTexture(GL10.GL_TEXTURE0);
	    OpenGLRenderer.GL.glTexEnvi( GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);
	    OpenGLRenderer.GL.glEnable(GL10.GL_TEXTURE_2D);

        OpenGLRenderer.GL.glDepthMask(false);
        OpenGLRenderer.GL.glDisable(GL10.GL_ALPHA_TEST);
        OpenGLRenderer.GL.glDisable(GL10.GL_CULL_FACE);
        OpenGLRenderer.GL.glMatrixMode(GL10.GL_MODELVIEW);
        OpenGLRenderer.GL.glLoadIdentity();

        m_pTexture = pTexture;
        if (m_pTexture!=null) {
        	m_pTexture.Activate();
        }

        m_nAdditive = nAdditive;

        // With GL_ONE,GL_ONE the source is added unscaled by alpha, which is why Display
        // premultiplies the color.
        if( nAdditive > 0 )
        {
           OpenGLRenderer.GL.glBlendFunc(GL10.GL_ONE,GL10.GL_ONE);
           OpenGLRenderer.GL.glEnable(GL10.GL_BLEND);
        } 
        else
        {
			OpenGLRenderer.GL.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA );
			OpenGLRenderer.GL.glEnable(GL10.GL_BLEND);
        }	
			
      }
   }
   
   
   public void Display()
   {
      if(m_nActive != 0)
      {
         //Display colour
 		float fR = m_RGBAColor[0];
		float fG = m_RGBAColor[1];
		float fB = m_RGBAColor[2];
		float fA = m_RGBAColor[3];

		// For example, (1, 0.5, 0, 0.5) is sent as (0.5, 0.25, 0, 1).
		if( m_nAdditive > 0 )
		{
			// have to multiply alpha and other components if we are in additive mode
			fR *= fA;
			fG *= fA;
			fB *= fA;
			fA = 1.0f;
		}

			
		// The rotated corners overwrite the stored ones. Unless the positions are set again before
		// the next call, the rotation is applied on top of the previous one.
		if( m_nBillboard > 0 )
		{
			// rotate the particle around its center by the camera billboard matrix
			float fXX = 0.5f*( m_arrX[0] + m_arrX[3] );
			float fYY = 0.5f*( m_arrY[0] + m_arrY[3] );
			float fZZ = 0.5f*( m_arrZ[0] + m_arrZ[3] );


			// These are shared scratch vectors, so this block must not run concurrently with other
			// users of them.
			VectorF3 vOut = VectorF3.g_Vector4;
			VectorF3 vIn = VectorF3.g_Vector7;

			for( int i = 0; i < 4; i++ )
			{
				vIn.x = m_arrX[ i ] - fXX;
				vIn.y = m_arrY[ i ] - fYY;
				vIn.z = m_arrZ[ i ] - fZZ;

				MatrixF44.MatrixF44_Mul_VectorF3( vIn, CGCamera.m_BillboardMtx, vOut );

				m_arrX[ i ] = vOut.x + fXX;
				m_arrY[ i ] = vOut.y + fYY;
				m_arrZ[ i ] = vOut.z + fZZ;
			}

		}
		
		
        // In OpenGL ES 1.0 we must use vertex arrays instead of
        // glVertex commands to render anything
		// coordinates of rectangle vertices
		m_Position[0] = m_arrX[0];
		m_Position[1] = m_arrY[0];
		m_Position[2] = m_arrZ[0];
		
		m_Position[3] = m_arrX[1];
		m_Position[4] = m_arrY[1];
		m_Position[5] = m_arrZ[1];
		
		m_Position[6] = m_arrX[2];
		m_Position[7] = m_arrY[2];
		m_Position[8] = m_arrZ[2];
		
		m_Position[9] = m_arrX[3];
		m_Position[10] = m_arrY[3];
		m_Position[11] = m_arrZ[3];
				
		//Put them in explicit order!
		m_fVertexBuffer.put(m_Position, 0, m_Position.length);
		// put() advances the buffer position. Rewinding to 0 makes GL read from the first vertex
		// and lets the next put overwrite from the start.
		m_fVertexBuffer.position(0);

		//points are set explicitly
        OpenGLRenderer.GL.glVertexPointer(3, GL10.GL_FLOAT, 0, m_fVertexBuffer);
		
        // coordinates of u,v mapping for texture
		m_UV[0] = m_arrU[0];
		m_UV[1] = m_arrV[0];
		
		m_UV[2] = m_arrU[1];
		m_UV[3] = m_arrV[1];
		
		m_UV[4] = m_arrU[2];
		m_UV[5] = m_arrV[2];
		
		m_UV[6] = m_arrU[3];
		m_UV[7] = m_arrV[3];

		m_fTexCoordBuffer.put(m_UV, 0, m_UV.length);
		m_fTexCoordBuffer.position(0);

		//points are set explicitly
		OpenGLRenderer.GL.glTexCoordPointer(2, GL10.GL_FLOAT, 0, m_fTexCoordBuffer);

        // set the particle color
	    OpenGLRenderer.GL.glColor4f(fR, fG, fB, fA);
		
		// draw
        OpenGLRenderer.GL.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);			
      }
      
   }
   
   
   public void RestoreAfterDisplay()
   {
      if( m_nActive != 0 )
      {
         OpenGLRenderer.GL.glDepthMask(true);
		 OpenGLRenderer.GL.glDisable(GL10.GL_ALPHA_TEST);
		 
    	 // Leaves blending on with the premultiplied-alpha function GL_ONE,
    	 // GL_ONE_MINUS_SRC_ALPHA, not the one used before PrepareToDisplay.
    	 OpenGLRenderer.GL.glBlendFunc(GL10.GL_ONE,GL10.GL_ONE_MINUS_SRC_ALPHA);
         OpenGLRenderer.GL.glEnable(GL10.GL_BLEND);
         
 		//Disable client states so they don't affect other stuff
	    OpenGLRenderer.GL.glDisableClientState(GL10.GL_COLOR_ARRAY);
      }
   }
   
   public void SetBillboard( int i )
   {
      m_nBillboard = i;
   }

   public int GetBillboard()
   {
      return m_nBillboard;
   }
}

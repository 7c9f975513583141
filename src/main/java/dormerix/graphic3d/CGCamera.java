package dormerix.graphic3d;

import android.opengl.GLU;
import android.opengl.Matrix;

import javax.microedition.khronos.opengles.GL10;

/**
 * The 3D camera: a perspective from the eye (m_fCamera*) to the target (m_fTarget*), y up.
 * Plane2D and the particles load their own model matrices into GL_MODELVIEW, so the view goes
 * into GL_PROJECTION together with the perspective.
 */
public class CGCamera
{
	public static float m_fTargetX = 0, m_fTargetY = 0, m_fTargetZ = 0;
	public static float m_fCameraX = 0, m_fCameraY = 0, m_fCameraZ = 1;

	public static int m_nViewDX = 0, m_nViewDY = 0;

	/** the inverse of the view rotation: turns a quad in the xy plane to face the camera */
	public static MatrixF44 m_BillboardMtx = new MatrixF44();

	private static float m_fFOV = 45.0f;
	private static float m_fAspect = 1.0f;
	private static float m_fNear = 1.0f;
	private static float m_fFar = 1000.0f;
	private static float[] m_View = new float[16];

	/** fDegrees is half the vertical angle of view, from the view's centre to its top. */
	public static void SetFOV(float fDegrees)
	{
		m_fFOV = fDegrees;
	}

	public static void SetAspect(float fAspect)
	{
		m_fAspect = fAspect;
	}

	public static void SetNearPlane(float fNear)
	{
		m_fNear = fNear;
	}

	public static void SetFarPlane(float fFar)
	{
		m_fFar = fFar;
	}

	public static void SetupCamera(GL10 gl)
	{
		Matrix.setLookAtM(m_View, 0, m_fCameraX, m_fCameraY, m_fCameraZ, m_fTargetX, m_fTargetY, m_fTargetZ, 0.0f, 1.0f, 0.0f);

		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();
		GLU.gluPerspective(gl, 2 * m_fFOV, m_fAspect, m_fNear, m_fFar);
		gl.glMultMatrixf(m_View, 0);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();

		// the view's rotation is orthonormal: its inverse is its transpose
		MatrixF44.IdentityMatrix(m_BillboardMtx.a);
		for (int i = 0; i < 3; i++)
		{
			for (int j = 0; j < 3; j++) m_BillboardMtx.a[i * 4 + j] = m_View[j * 4 + i];
		}
	}
}

package dormerix.graphic3d;

/**
 * A 4x4 matrix, column-major as glLoadMatrixf takes it: a[12..14] is the translation.
 */
public class MatrixF44
{
	public static MatrixF44 g_Matrix1 = new MatrixF44();
	public static MatrixF44 g_Matrix2 = new MatrixF44();
	public static MatrixF44 g_Matrix3 = new MatrixF44();
	public static MatrixF44 g_Matrix4 = new MatrixF44();
	public static MatrixF44 g_Matrix5 = new MatrixF44();

	private static float[] m_Tmp = new float[16];

	public float[] a = new float[16];

	public MatrixF44()
	{
		IdentityMatrix(a);
	}

	public static void IdentityMatrix(float[] m)
	{
		for (int i = 0; i < 16; i++) m[i] = (i % 5 == 0) ? 1.0f : 0.0f;
	}

	public static void MatrixF44_Scale(MatrixF44 m, float x, float y, float z)
	{
		IdentityMatrix(m.a);
		m.a[0] = x;
		m.a[5] = y;
		m.a[10] = z;
	}

	/**
	 * Rotation about Z by fDegrees, counter-clockwise: 90 turns the x axis onto the y axis.
	 */
	public static void MatrixF44_RotZ(MatrixF44 m, float fDegrees)
	{
		double fRad = Math.toRadians(fDegrees);
		float c = (float)Math.cos(fRad);
		float s = (float)Math.sin(fRad);
		IdentityMatrix(m.a);
		m.a[0] = c;
		m.a[1] = s;
		m.a[4] = -s;
		m.a[5] = c;
	}

	/**
	 * out = the transform that applies a first, then b (b * a for column vectors).
	 */
	public static void MatrixF44_Multiply(MatrixF44 a, MatrixF44 b, MatrixF44 out)
	{
		for (int col = 0; col < 4; col++)
		{
			for (int row = 0; row < 4; row++)
			{
				float f = 0;
				for (int k = 0; k < 4; k++) f += b.a[k * 4 + row] * a.a[col * 4 + k];
				m_Tmp[col * 4 + row] = f;
			}
		}
		System.arraycopy(m_Tmp, 0, out.a, 0, 16);
	}

	/**
	 * out = m * v: the 3x3 part plus the translation.
	 */
	public static void MatrixF44_Mul_VectorF3(VectorF3 v, MatrixF44 m, VectorF3 out)
	{
		float x = v.x, y = v.y, z = v.z;
		out.x = m.a[0] * x + m.a[4] * y + m.a[8] * z + m.a[12];
		out.y = m.a[1] * x + m.a[5] * y + m.a[9] * z + m.a[13];
		out.z = m.a[2] * x + m.a[6] * y + m.a[10] * z + m.a[14];
	}
}

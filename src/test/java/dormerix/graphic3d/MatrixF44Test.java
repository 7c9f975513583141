/*
 * Tests MatrixF44's static helpers. Each test pushes one point through a matrix with
 * MatrixF44_Mul_VectorF3 and compares each coordinate within 1e-4. Together they expect Scale to
 * replace every entry, RotZ to take degrees, and Multiply to apply its first matrix before its
 * second, with a[12] and a[13] holding the translation.
 */
package dormerix.graphic3d;

import static org.junit.Assert.*;

import org.junit.Test;

public class MatrixF44Test
{
	private static VectorF3 Apply(MatrixF44 m, float x, float y, float z)
	{
		VectorF3 v = new VectorF3();
		v.x = x; v.y = y; v.z = z;
		VectorF3 out = new VectorF3();
		MatrixF44.MatrixF44_Mul_VectorF3(v, m, out);
		return out;
	}

	private static void assertVec(float x, float y, float z, VectorF3 v)
	{
		assertEquals(x, v.x, 1e-4f);
		assertEquals(y, v.y, 1e-4f);
		assertEquals(z, v.z, 1e-4f);
	}

	@Test
	public void scaleSetsTheWholeMatrix()
	{
		MatrixF44 m = new MatrixF44();
		// These seeds make (2,3,4) come out only if Scale overwrites the entries. If it multiplied
		// into them, the 5 and 3 would leak into the result.
		m.a[12] = 5; m.a[1] = 3;
		MatrixF44.MatrixF44_Scale(m, 2, 3, 4);
		assertVec(2, 3, 4, Apply(m, 1, 1, 1));
	}

	@Test
	public void rotZ90TurnsXOntoY()
	{
		MatrixF44 m = new MatrixF44();
		MatrixF44.MatrixF44_RotZ(m, 90);
		assertVec(0, 1, 0, Apply(m, 1, 0, 0));
		// A 90-degree turn is counterclockwise: x goes to y, and y goes to minus x.
		assertVec(-1, 0, 0, Apply(m, 0, 1, 0));
	}

	@Test
	public void multiplyAppliesAThenB()
	{
		MatrixF44 scale = new MatrixF44();
		MatrixF44.MatrixF44_Scale(scale, 2, 1, 1);
		MatrixF44 rot = new MatrixF44();
		MatrixF44.MatrixF44_RotZ(rot, 90);
		MatrixF44 trans = new MatrixF44();
		trans.a[12] = 10; trans.a[13] = 20;
		MatrixF44 tmp = new MatrixF44();
		MatrixF44 out = new MatrixF44();
		MatrixF44.MatrixF44_Multiply(scale, rot, tmp);
		MatrixF44.MatrixF44_Multiply(tmp, trans, out);
		// (1,0) scaled to (2,0), turned to (0,2), moved to (10,22)
		assertVec(10, 22, 0, Apply(out, 1, 0, 0));
	}
}

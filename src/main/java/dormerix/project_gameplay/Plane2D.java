/*
 * Draws a single textured quad with OpenGL ES 1.x fixed-function calls, placing it with a
 * model-view matrix built on each call. Init must run before any Render method: it fills two
 * shared direct buffers with a unit quad spanning x 0..1 and y -1..0, plus its texture
 * coordinates. Every Render method points GL at those same buffers. Each variant sets blending and
 * depth state, builds its matrix in shared MatrixF44 scratch matrices, binds the texture and draws
 * four strip vertices. The GL state it sets stays in effect after it returns.
 */
package dormerix.project_gameplay;

import dormerix.graphic2d.CGTexture;
import dormerix.graphic3d.MatrixF44;
import dormerix.system.OpenGLRenderer;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public class Plane2D {
    /**
     * Shared by all calls. GL10 pointer calls read these buffers outside the Java heap, so Init
     * allocates them direct and in native byte order; until Init runs they are null.
     */
    private static FloatBuffer m_fTexCoordBuffer = null;
    private static FloatBuffer m_fVertexBuffer = null;
    private static float[] m_Position = null;
    private static float[] m_UV = null;

    public static void Init() {
        // The buffers are allocated only on the first call; later calls rewrite the same twelve
        // and eight values into them.
        if (m_Position == null) {
            m_Position = new float[12];
            // 12 floats at 4 bytes each gives 48 bytes; the texture buffer below takes 8 × 4 = 32.
            ByteBuffer bb = ByteBuffer.allocateDirect(m_Position.length * 4);
            bb.order(ByteOrder.nativeOrder());
            m_fVertexBuffer = bb.asFloatBuffer();
        }
        if (m_UV == null) {
            m_UV = new float[8];
            ByteBuffer vbb = ByteBuffer.allocateDirect(m_UV.length * 4);
            vbb.order(ByteOrder.nativeOrder());
            m_fTexCoordBuffer = vbb.asFloatBuffer();
        }
        // Three floats per vertex, in strip order: (0,0), (0,-1), (1,0), (1,-1), all at z 0. The
        // quad's top-left corner is therefore the origin, and the quad extends right and down from
        // it.
        m_Position[0] = 0.0f;
        m_Position[1] = 0.0f;
        m_Position[2] = 0.0f;
        m_Position[3] = 0.0f;
        m_Position[4] = -1.0f;
        m_Position[5] = 0.0f;
        m_Position[6] = 1.0f;
        m_Position[7] = 0.0f;
        m_Position[8] = 0.0f;
        m_Position[9] = 1.0f;
        m_Position[10] = -1.0f;
        m_Position[11] = 0.0f;
        // put leaves the position at 12. Rewinding to 0 makes GL read from the first vertex and
        // lets the next Init overwrite from the start.
        m_fVertexBuffer.put(m_Position, 0, m_Position.length);
        m_fVertexBuffer.position(0);
        // Two floats per vertex, matching the corners above: the top edge gets v 0 and the bottom
        // edge v 1, while the left edge gets u 0 and the right edge u 1.
        m_UV[0] = 0.0f;
        m_UV[1] = 0.0f;
        m_UV[2] = 0.0f;
        m_UV[3] = 1.0f;
        m_UV[4] = 1.0f;
        m_UV[5] = 0.0f;
        m_UV[6] = 1.0f;
        m_UV[7] = 1.0f;
        m_fTexCoordBuffer.put(m_UV, 0, m_UV.length);
        m_fTexCoordBuffer.position(0);
    }

    /**
     * x, y and z are written into the translation slots: they place the quad's top-left corner.
     * width and height scale the unit quad. g_Matrix1 is shared scratch.
     */
    public static void Render(CGTexture texture, float x, float y, float z, float width, float height, float depth) {
        // Culling is off, so a negative width or height, which flips the winding, still draws.
        // With depth test and depth writes off, quads stack in call order.
        OpenGLRenderer.GL.glDisable(GL10.GL_CULL_FACE);
        OpenGLRenderer.GL.glDisable(GL10.GL_DEPTH_TEST);
        OpenGLRenderer.GL.glDepthMask(false);
        // A source weight of 1 with a destination weight of 1 minus source alpha is the blend for
        // colors already multiplied by their alpha. A fully transparent texel adds nothing and
        // leaves the target as it was.
        OpenGLRenderer.GL.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
        OpenGLRenderer.GL.glEnable(GL10.GL_BLEND);
        OpenGLRenderer.GL.glMatrixMode(GL10.GL_MODELVIEW);
        OpenGLRenderer.GL.glLoadIdentity();
        MatrixF44 scale = MatrixF44.g_Matrix1;
        MatrixF44.MatrixF44_Scale(scale, width, height, depth);
        // Example: with width 64 and height 32 at x 10, y 100, corner (0,-1) maps to (10, 68) and
        // corner (1,0) maps to (74, 100).
        scale.a[12] = x;
        scale.a[13] = y;
        scale.a[14] = z;
        OpenGLRenderer.GL.glLoadMatrixf(scale.a, 0);
        texture.Activate();
        // The color is white so that, under the default modulate texture mode, texels pass through
        // unchanged. RenderAlpha changes this color, and each Render method sets it again.
        OpenGLRenderer.GL.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
        OpenGLRenderer.GL.glVertexPointer(3, GL10.GL_FLOAT, 0, m_fVertexBuffer);
        OpenGLRenderer.GL.glEnableClientState(GL10.GL_VERTEX_ARRAY);
        OpenGLRenderer.GL.glTexCoordPointer(2, GL10.GL_FLOAT, 0, m_fTexCoordBuffer);
        OpenGLRenderer.GL.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        // The strip's 4 vertices make two triangles.
        OpenGLRenderer.GL.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
    }

    /**
     * The translation is written after the multiply, so the model origin, which is the quad's
     * top-left corner, stays fixed at (x, y, z) and the quad turns around it. RenderRotCenter
     * pivots at the center instead.
     */
    public static void Render(CGTexture texture, float x, float y, float z, float width, float height, float depth, float rotateZ) {
        OpenGLRenderer.GL.glDisable(GL10.GL_CULL_FACE);
        OpenGLRenderer.GL.glDisable(GL10.GL_DEPTH_TEST);
        OpenGLRenderer.GL.glDepthMask(false);
        OpenGLRenderer.GL.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
        OpenGLRenderer.GL.glEnable(GL10.GL_BLEND);
        OpenGLRenderer.GL.glMatrixMode(GL10.GL_MODELVIEW);
        OpenGLRenderer.GL.glLoadIdentity();
        MatrixF44 scale = MatrixF44.g_Matrix1;
        MatrixF44.MatrixF44_Scale(scale, width, height, depth);
        MatrixF44 rot = MatrixF44.g_Matrix2;
        MatrixF44.MatrixF44_RotZ(rot, rotateZ);
        // The product goes to a third scratch matrix, distinct from both inputs, so neither
        // operand is overwritten while it is being read.
        MatrixF44 result = MatrixF44.g_Matrix3;
        MatrixF44.MatrixF44_Multiply(scale, rot, result);
        result.a[12] = x;
        result.a[13] = y;
        result.a[14] = z;
        OpenGLRenderer.GL.glLoadMatrixf(result.a, 0);
        texture.Activate();
        OpenGLRenderer.GL.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
        OpenGLRenderer.GL.glVertexPointer(3, GL10.GL_FLOAT, 0, m_fVertexBuffer);
        OpenGLRenderer.GL.glEnableClientState(GL10.GL_VERTEX_ARRAY);
        OpenGLRenderer.GL.glTexCoordPointer(2, GL10.GL_FLOAT, 0, m_fTexCoordBuffer);
        OpenGLRenderer.GL.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        OpenGLRenderer.GL.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
    }

    /**
     * Rotates about the quad's center instead. Example with width 64, height 32: scale.a[12] and
     * a[13] become -32 and 16, moving the quad from x 0..64, y -32..0 to x -32..32, y -16..16
     * before rotating. trans then sets its x to x + 32 and its y to y - 16.
     */
    public static void RenderRotCenter(CGTexture texture, float x, float y, float z, float width, float height, float depth, float rotateZ) {
        OpenGLRenderer.GL.glDisable(GL10.GL_CULL_FACE);
        OpenGLRenderer.GL.glDisable(GL10.GL_DEPTH_TEST);
        OpenGLRenderer.GL.glDepthMask(false);
        OpenGLRenderer.GL.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
        OpenGLRenderer.GL.glEnable(GL10.GL_BLEND);
        OpenGLRenderer.GL.glMatrixMode(GL10.GL_MODELVIEW);
        OpenGLRenderer.GL.glLoadIdentity();
        MatrixF44 scale = MatrixF44.g_Matrix1;
        MatrixF44 rot = MatrixF44.g_Matrix2;
        MatrixF44 temp = MatrixF44.g_Matrix3;
        MatrixF44 trans = MatrixF44.g_Matrix4;
        MatrixF44 resultMat = MatrixF44.g_Matrix5;
        // All five scratch matrices are reset to identity first. This keeps values left by other
        // calls that share them, such as the translation Render writes into g_Matrix1, from
        // leaking in.
        MatrixF44.IdentityMatrix(scale.a);
        MatrixF44.IdentityMatrix(rot.a);
        MatrixF44.IdentityMatrix(temp.a);
        MatrixF44.IdentityMatrix(trans.a);
        MatrixF44.IdentityMatrix(resultMat.a);
        MatrixF44.MatrixF44_Scale(scale, width, height, depth);
        scale.a[12] = (-width) / 2.0f;
        scale.a[13] = height / 2.0f;
        // The depth offset is cleared here so that z enters only once, through trans.
        scale.a[14] = 0.0f;
        MatrixF44.MatrixF44_RotZ(rot, rotateZ);
        MatrixF44.MatrixF44_Multiply(scale, rot, temp);
        // scale.a[12] and a[13] still hold the offsets, because the multiply wrote into temp. With
        // no rotation the offsets cancel, and the quad covers x..x+width and y-height..y, the same
        // area Render gives.
        trans.a[12] = x - scale.a[12];
        trans.a[13] = y - scale.a[13];
        trans.a[14] = z;
        MatrixF44.MatrixF44_Multiply(temp, trans, resultMat);
        OpenGLRenderer.GL.glLoadMatrixf(resultMat.a, 0);
        texture.Activate();
        OpenGLRenderer.GL.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
        OpenGLRenderer.GL.glVertexPointer(3, GL10.GL_FLOAT, 0, m_fVertexBuffer);
        OpenGLRenderer.GL.glEnableClientState(GL10.GL_VERTEX_ARRAY);
        OpenGLRenderer.GL.glTexCoordPointer(2, GL10.GL_FLOAT, 0, m_fTexCoordBuffer);
        OpenGLRenderer.GL.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        OpenGLRenderer.GL.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
    }

    /**
     * Same as Render, but color (alpha, alpha, alpha, alpha) scales all four channels. With
     * premultiplied blending this fades the quad evenly: alpha 1 matches Render, and 0 leaves the
     * target unchanged.
     */
    public static void RenderAlpha(CGTexture texture, float x, float y, float z, float width, float height, float depth, float alpha) {
        OpenGLRenderer.GL.glDisable(GL10.GL_CULL_FACE);
        OpenGLRenderer.GL.glDisable(GL10.GL_DEPTH_TEST);
        OpenGLRenderer.GL.glDepthMask(false);
        OpenGLRenderer.GL.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
        OpenGLRenderer.GL.glEnable(GL10.GL_BLEND);
        OpenGLRenderer.GL.glMatrixMode(GL10.GL_MODELVIEW);
        OpenGLRenderer.GL.glLoadIdentity();
        MatrixF44 scale = MatrixF44.g_Matrix1;
        MatrixF44.MatrixF44_Scale(scale, width, height, depth);
        scale.a[12] = x;
        scale.a[13] = y;
        scale.a[14] = z;
        OpenGLRenderer.GL.glLoadMatrixf(scale.a, 0);
        texture.Activate();
        OpenGLRenderer.GL.glVertexPointer(3, GL10.GL_FLOAT, 0, m_fVertexBuffer);
        OpenGLRenderer.GL.glEnableClientState(GL10.GL_VERTEX_ARRAY);
        OpenGLRenderer.GL.glTexCoordPointer(2, GL10.GL_FLOAT, 0, m_fTexCoordBuffer);
        OpenGLRenderer.GL.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        // The color only has to be set before glDrawArrays. Example: alpha 0.5 on a texel (0.4,
        // 0.2, 0, 0.8) sends (0.2, 0.1, 0, 0.4), so the target keeps 0.6 of its color. This color
        // stays set after the method returns.
        OpenGLRenderer.GL.glColor4f(alpha, alpha, alpha, alpha);
        OpenGLRenderer.GL.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
    }
}

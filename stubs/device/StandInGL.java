/*
 * Stand-in for the device's OpenGL ES renderer (GL10 and GL11): it draws nothing. Calls that
 * return a value give 0, false or null, except glGenTextures, which hands out real names so that
 * textures can be told apart.
 */
package device;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

public class StandInGL
{
	private static int m_nLastTextureName = 0;

	public static GL11 Create()
	{
		return (GL11)Proxy.newProxyInstance(StandInGL.class.getClassLoader(),
			new Class<?>[] { GL10.class, GL11.class },
			(proxy, method, args) ->
			{
				if (method.getName().equals("glGenTextures"))
				{
					int[] names = (int[])args[1];
					int nOffset = (Integer)args[2];
					for (int i = 0; i < (Integer)args[0]; i++) names[nOffset + i] = ++m_nLastTextureName;
					return null;
				}
				Class<?> type = method.getReturnType();
				if (type == boolean.class) return false;
				if (type == int.class) return 0;
				if (type == float.class) return 0.0f;
				if (type == void.class) return null;
				if (method.getName().equals("toString")) return "StandInGL";
				if (method.getName().equals("hashCode")) return 0;
				return null;
			});
	}
}

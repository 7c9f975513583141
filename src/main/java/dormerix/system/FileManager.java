package dormerix.system;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

import dormerix.core.ApplicationData;

/**
 * Opens the game's files: "/x/y.png" is the asset "x/y.png".
 */
public class FileManager
{
	public static InputStream OpenFile(String szPath)
	{
		if (szPath == null) return null;
		String szAsset = szPath.startsWith("/") ? szPath.substring(1) : szPath;
		try
		{
			return ApplicationData.m_Context.getAssets().open(szAsset);
		}
		catch (Exception e)
		{
			return null;
		}
	}

	// the fallback: the path as a plain file, null when there is none
	public static InputStream OpenURLFile(String szPath)
	{
		if (szPath == null) return null;
		try
		{
			File f = new File(szPath);
			if (!f.isFile()) return null;
			return new FileInputStream(f);
		}
		catch (Exception e)
		{
			return null;
		}
	}
}

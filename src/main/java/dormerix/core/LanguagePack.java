package dormerix.core;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;

import dormerix.system.FileManager;

/**
 * The texts of all languages: a tab-separated asset, a line per key, then English, French,
 * German, Spanish, Italian and Polish (language ids 0..5); '#' starts a comment line.
 */
public class LanguagePack
{
	protected HashMap<String, String[]> m_Texts = new HashMap<String, String[]>();

	/** Reads the file anew; returns the number of keys, 0 when it is missing. */
	public int Load(String szAssetPath)
	{
		m_Texts.clear();
		try
		{
			InputStream is = FileManager.OpenFile(szAssetPath);
			if (is == null) return 0;
			BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
			String szLine;
			while ((szLine = reader.readLine()) != null)
			{
				if (szLine.length() == 0 || szLine.startsWith("#")) continue;
				String[] cells = szLine.split("\t");
				m_Texts.put(cells[0], cells);
			}
			reader.close();
		}
		catch (Exception e)
		{
			Log.DEBUG_LOG(16, "Language " + szAssetPath + " loading error: " + e);
		}
		return m_Texts.size();
	}

	/** The text in that language, else in English, else the key itself. */
	public String getTranslatedString(int nLanguageID, String szKey)
	{
		String[] cells = m_Texts.get(szKey);
		if (cells == null) return szKey;
		if (nLanguageID + 1 < cells.length && cells[nLanguageID + 1].length() > 0) return cells[nLanguageID + 1];
		if (cells.length > 1 && cells[1].length() > 0) return cells[1];
		return szKey;
	}
}

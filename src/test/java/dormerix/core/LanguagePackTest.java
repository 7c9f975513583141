/*
 * Loads languages.txt from the assets and checks one key in languages 0 and 2, and that an unknown
 * key comes back unchanged as its own id.
 */
package dormerix.core;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LanguagePackTest
{
	@Test
	public void translatesInTwoLanguages()
	{
		// Assets are opened through ApplicationData.m_Context, so the Robolectric application is
		// set before Load.
		ApplicationData.m_Context = RuntimeEnvironment.getApplication();
		LanguagePack lp = new LanguagePack();
		assertTrue(lp.Load("/languages.txt") > 0);
		assertEquals("Back", lp.getTranslatedString(0, "TID_BACK"));
		assertEquals("Zurück", lp.getTranslatedString(2, "TID_BACK"));
		assertEquals("TID_NO_SUCH_KEY", lp.getTranslatedString(2, "TID_NO_SUCH_KEY"));
	}
}

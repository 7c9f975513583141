/*
 * Checks BGStore's named records under Robolectric. Values written through a store's output stream
 * and then closed come back in the same order from openStoreToRead. A name never written gives
 * null rather than an empty store.
 */
package dormerix.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import dormerix.core.ApplicationData;

@RunWith(RobolectricTestRunner.class)
public class BGStoreTest
{
	@Before
	public void setUp()
	{
		ApplicationData.m_Context = RuntimeEnvironment.getApplication();
	}

	@Test
	public void writtenRecordReadsBack() throws Exception
	{
		BGStore store = BGStore.openStoreToWrite("Test");
		store.getOutStream().writeInt(1234);
		store.getOutStream().writeBoolean(true);
		store.close();

		store = BGStore.openStoreToRead("Test");
		assertEquals(1234, store.getInStream().readInt());
		assertEquals(true, store.getInStream().readBoolean());
		store.close();
	}

	@Test
	public void missingRecordIsNull()
	{
		assertNull(BGStore.openStoreToRead("NeverWritten"));
	}
}

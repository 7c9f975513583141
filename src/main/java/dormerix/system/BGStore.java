/*
 * Reads and writes named records in the app's private file storage through data streams.
 * openStoreToRead copies the whole file into memory and hands out a DataInputStream over that
 * copy. openStoreToWrite hands out a DataOutputStream over a memory buffer, and close() writes the
 * buffer to the file in one go, replacing its content. A store made by either factory has only its
 * one stream set.
 */
package dormerix.system;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import android.content.Context;

import dormerix.core.ApplicationData;
import dormerix.core.Log;

/**
 * A named record in the app's private files. A read gets the whole record; a write is kept in
 * memory and lands on close().
 */
public class BGStore
{
	private String m_szName;
	private DataInputStream m_InStream = null;
	private ByteArrayOutputStream m_Bytes = null;
	private DataOutputStream m_OutStream = null;

	private BGStore(String szName)
	{
		m_szName = szName;
	}

	// null when the record was never written
	public static BGStore openStoreToRead(String szName)
	{
		// Any failure, such as a missing file or a read error, gives null rather than a partly
		// read store.
		try
		{
			InputStream is = ApplicationData.m_Context.openFileInput(szName);
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buf = new byte[1024];
			int n;
			while ((n = is.read(buf)) > 0) bytes.write(buf, 0, n);
			is.close();
			BGStore store = new BGStore(szName);
			store.m_InStream = new DataInputStream(new ByteArrayInputStream(bytes.toByteArray()));
			return store;
		}
		catch (Exception e)
		{
			return null;
		}
	}

	public static BGStore openStoreToWrite(String szName)
	{
		BGStore store = new BGStore(szName);
		store.m_Bytes = new ByteArrayOutputStream();
		store.m_OutStream = new DataOutputStream(store.m_Bytes);
		return store;
	}

	public DataInputStream getInStream()
	{
		return m_InStream;
	}

	public DataOutputStream getOutStream()
	{
		return m_OutStream;
	}

	/**
	 * After close both getters return null, and a second close does nothing. A failed write is
	 * only logged, and the buffered bytes are dropped.
	 */
	public void close()
	{
		if (m_Bytes != null)
		{
			try
			{
				m_OutStream.flush();
				OutputStream os = ApplicationData.m_Context.openFileOutput(m_szName, Context.MODE_PRIVATE);
				os.write(m_Bytes.toByteArray());
				os.close();
			}
			catch (Exception e)
			{
				Log.DEBUG_LOG(4, "Writing store " + m_szName + " failed!");
			}
			m_Bytes = null;
			m_OutStream = null;
		}
		m_InStream = null;
	}
}

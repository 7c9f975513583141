/*
 * Keeps one shared list of world object templates read from a binary stream, where each template's
 * id is its position in the list. Import appends to the list, so a caller that needs ids starting
 * at zero clears it first.
 */
package dormerix.project_gameplay;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

public class TmpWorldObjectsDataBase 
{
	/**
	 * Shared by all callers; an entry's index is the id that GetByID looks up.
	 */
	public static Vector m_vector = new Vector();

	static void Clear()
	{
		m_vector.removeAllElements();
	}	
	
	static void Add(TmpWorldObject tmp)
	{
		m_vector.addElement(tmp);
	}
	
	/**
	 * Returns null for any id outside 0..size-1 instead of throwing.
	 */
	static TmpWorldObject GetByID(int id)
	{
		if (id >= 0 && id < m_vector.size())
			return (TmpWorldObject)m_vector.elementAt(id);
		return null;
	}
	
	/**
	 * Reads a count, then that many records, and appends each one. A record is two length-prefixed
	 * strings followed by fixed int, byte and float fields in exactly this order, so the order
	 * must match the data that was written. Returns 1 once every record has been read; read errors
	 * propagate as IOException.
	 */
	public static int Import(DataInputStream dis) throws IOException
	{	
		int nL;
		byte b;
		int nSize = dis.readInt();
		
		System.out.println("TmpWorldObjectsDataBase Import Start: TmpObjects = " + nSize);	
		
		for(int i = 0; i < nSize; i++)
		{
			String str1;
			nL = dis.readInt();
			// A length of zero or less gives an empty string; otherwise each byte is widened to
			// one char.
			if (nL > 0)
			{
				char[] szTextureName = new char[nL];
				for (int j = 0; j < nL; j++)
				{
					b = dis.readByte();	
					szTextureName[j] = (char)b;
				}
				str1 = new String(szTextureName);
			}
			else str1 = "";
			
			String str2;
			nL = dis.readInt();
			if (nL > 0)
			{
				char[] szTextureName = new char[nL];
				for (int j = 0; j < nL; j++)
				{
					b = dis.readByte();
					szTextureName[j] = (char)b;
				}
				str2 = new String(szTextureName);
			}
			else str2 = "";
		
			TmpWorldObject tmp = new TmpWorldObject();
			tmp.m_szTextureName = str1;
			tmp.m_szTexture2Name = str2;
			tmp.m_fW = dis.readInt();
			tmp.m_fH = dis.readInt();
			tmp.m_nMirrored = dis.readByte();
			tmp.m_nAnimSize = dis.readInt();
			tmp.m_nAnimGridX = dis.readInt();
			tmp.m_nAnimGridY = dis.readInt();
			tmp.m_nAnimFrameTime = dis.readInt();
			tmp.m_nAnimStopDelay = dis.readInt();
			tmp.m_nStartFrame = dis.readInt();
			tmp.m_fMoveByX = dis.readFloat();
			tmp.m_nCollisionID = dis.readInt();
			tmp.m_nStayOnLastFrame = dis.readInt();
			tmp.m_nHideCollisionObject = dis.readInt();		
			Add(tmp);
		}
		
		System.out.println("TmpWorldObjectsDataBase Import Stop");
		return 1;
	}
}

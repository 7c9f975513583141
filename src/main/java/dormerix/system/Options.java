/*
 * Holds the player's settings as static fields with their defaults and moves them to and from the
 * "Options" store in a fixed order: four booleans, two floats, one int. The read must follow the
 * same order as the write; a new setting has to go in at the same place in both, or every later
 * value is read from the wrong bytes.
 */
package dormerix.system;

import java.io.DataInputStream;
import java.io.DataOutputStream;

import dormerix.core.Log;

/**
 * The player's settings, kept in the "Options" store.
 */
public class Options
{
	// sound and music stay off until the sound prompt is answered
	public static boolean SoundOnOff = false;
	public static boolean MusicOnOff = false;
	public static boolean Vibration = true;
	public static boolean isLanguageSelected = false;
	public static float SoundVolume = 0.5f;
	public static float MusicVolume = 0.5f;
	// 0..5, the buttons of LanguageScreen
	public static int languageID = 0;

	public static void readConfigurationFromStore()
	{
		BGStore store = BGStore.openStoreToRead("Options");
		// With no record yet, as on a first start, every setting keeps its default.
		if (store == null) return;
		try
		{
			DataInputStream dis = store.getInStream();
			// Each value is read into a local and assigned only after the last read succeeds, so a
			// short record leaves all settings as they were instead of half loaded.
			boolean bSound = dis.readBoolean();
			boolean bMusic = dis.readBoolean();
			boolean bVibration = dis.readBoolean();
			boolean bLanguage = dis.readBoolean();
			float fSound = dis.readFloat();
			float fMusic = dis.readFloat();
			int nLanguage = dis.readInt();
			SoundOnOff = bSound;
			MusicOnOff = bMusic;
			Vibration = bVibration;
			isLanguageSelected = bLanguage;
			SoundVolume = fSound;
			MusicVolume = fMusic;
			languageID = nLanguage;
		}
		catch (Exception e)
		{
			Log.DEBUG_LOG(4, "Reading Options from RS failed!");
		}
		store.close();
	}

	public static void writeConfigurationToStore()
	{
		BGStore store = BGStore.openStoreToWrite("Options");
		try
		{
			DataOutputStream dos = store.getOutStream();
			dos.writeBoolean(SoundOnOff);
			dos.writeBoolean(MusicOnOff);
			dos.writeBoolean(Vibration);
			dos.writeBoolean(isLanguageSelected);
			dos.writeFloat(SoundVolume);
			dos.writeFloat(MusicVolume);
			dos.writeInt(languageID);
			store.close();
		}
		catch (Exception e)
		{
			Log.DEBUG_LOG(4, "Serialization of Options failed!");
		}
	}
}

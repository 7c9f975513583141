/*
 * Plays short effects along two paths and runs background music and vibration. Numbered effects go
 * through SoundEngine. Named asset files go through one shared SoundPool, which keeps a cache from
 * name to sample and records the stream ids it starts. Music uses a single MediaPlayer that is
 * replaced on each track change, and vibration uses the system service. Each path is gated by its
 * own Options flag. m_AppActivity must be set before any named sound, music or vibration call,
 * because those calls use it for assets, resources and services. StopAll stops both effect paths
 * but leaves music running.
 */
package dormerix.project_gameplay;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Vibrator;

import dormerix.system.Options;
import dormerix.system.Platform;
import dormerix.system.SoundEngine;

import com.dormerix.fmxjumps.R;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class CGSoundSystem 
{
	/**
	 * Must be assigned by the caller first; PlayLooped, PlayMusic, Vibrate and ForceVibrate all
	 * dereference it.
	 */
	public static Activity m_AppActivity = null;
	private final static int MAX_NUM_CONCURENT_STREAMS = 10;
	/**
	 * Shared by every named sound; at most 10 streams play at once, routed to the music audio
	 * stream.
	 */
	private static SoundPool sp = new SoundPool(MAX_NUM_CONCURENT_STREAMS, AudioManager.STREAM_MUSIC, 0);
	/**
	 * Maps an asset name to the sample id from SoundPool.load, so each asset is loaded only once.
	 */
	private static Hashtable<String, Integer> soundsCache = new Hashtable<String, Integer>();
	/**
	 * The stream ids returned by SoundPool.play, which StopAll stops.
	 */
	private static Vector<Integer> playingStreams = new Vector<Integer>();
	/**
	 * Holds the one current music player; PlayMusic releases it before creating another.
	 */
	private static MediaPlayer musicPlayer = null;
	
	public static void Init() 
	{
		System.out.println("Sound system initialization");
	}
	
	public static void Destroy() 
	{
		System.out.println("Sound system deinitialization");
		sp.release();
		sp = null;
	}
	
	public static int Play(int soundId, boolean bLoop) 
	{
		// The float option is scaled to SoundEngine's integer volume; for example, SoundVolume 0.5
		// becomes 50. When sound is off the result is -1 and nothing plays.
		if (Options.SoundOnOff)
		{
			return SoundEngine.playSound(soundId, (int) (Options.SoundVolume*100.0f), bLoop);
		}
		else
		{
			return -1;
		}
	}
	
	/**
	 * Same gate as the other overload, but the caller supplies the integer volume directly.
	 */
	public static int Play(int soundId, int nVolume, boolean bLoop) 
	{
		if (Options.SoundOnOff)
		{
			return SoundEngine.playSound(soundId, nVolume, bLoop);
		}
		else
		{
			return -1;
		}
	}
	
	public static void PlayLooped(String szName) 
	{
		// Null names and names shorter than three characters are dropped without a message.
		if (Options.SoundOnOff && (szName != null && szName.length() >= 3)) 
		{
			playSoundInternal(szName, true);
		}
		else 
		{
			return; 
		}
	}
	
	public static void StopAll() 
	{
		// Number-based sounds are stopped first, then each recorded pool stream.
		SoundEngine.stopAllSounds();
		
		// stop every sound pool stream that was started
		try {
			Enumeration<Integer> en = playingStreams.elements();
			while (en.hasMoreElements()) {
				Integer streamId = en.nextElement();
				sp.stop(streamId);
			}
			// Clearing after the loop stops these ids from being stopped again on the next call;
			// if the loop throws, the list keeps its entries.
			playingStreams.clear();
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("CGSound:StopAll() - FAILED");
		}
	}
	
	private static void playSoundInternal(String szName, boolean bLoop) 
	{
		if (szName == null) {
			System.out.println("CGSound:playSoundInternal() - FAILED. Can not play null name sound!");
			return;
		}
		try 
		{
			// On a cache hit the sample plays at once; on a miss it is loaded, and playback waits
			// for the load listener.
			Integer i = soundsCache.get(szName);
			if (i == null) {	
				// do caching

				try {
					AssetFileDescriptor fd = m_AppActivity.getAssets().openFd(szName);
					// The load is asynchronous, so the first play waits for it. A loop count of -1
					// repeats until stopped, and 0 plays once. SoundPool expects each channel
					// volume in 0.0 to 1.0.
					final boolean bLoopFirst = bLoop;
					sp.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
						public void onLoadComplete(SoundPool pool, int sampleId, int status) {
							// Status 0 means the load succeeded; only then is the stream started
							// and its id kept for StopAll.
							if (status == 0) playingStreams.addElement(pool.play(sampleId, Options.SoundVolume, Options.SoundVolume, 1, bLoopFirst?-1:0, 1f));
						}
					});
					// The returned id is cached before loading finishes, so a later call for the
					// same name takes the direct play branch.
					int soundId = sp.load(fd, 1);
					fd.close();
					// put to hashmap
					soundsCache.put(szName, soundId);
				} catch (Exception e) {
					System.out.println("Loading sound failed: " + szName);
					e.printStackTrace();
				}
			}
			else {
				// Options.SoundVolume is passed unscaled to both channels, with priority 1 and
				// normal rate.
				playingStreams.addElement(sp.play(i, Options.SoundVolume, Options.SoundVolume, 1, bLoop?-1:0,  1f));
			}
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("CGSound:playSoundInternal() - FAILED. SoundName: " + szName);
		}
	}

	public static void PlayMusic(int nResourceId)
	{
		// The old track is released even when music is switched off, so calling this with music
		// off simply silences it.
		if (musicPlayer != null)
		{
			musicPlayer.stop();
			musicPlayer.release();
			musicPlayer = null;
		}
		if (Options.MusicOnOff)
		{
			// MediaPlayer.create returns a player that is already prepared, so start can follow
			// directly.
			musicPlayer = MediaPlayer.create(m_AppActivity, nResourceId);
			try {
				musicPlayer.setLooping(true);
				musicPlayer.setVolume(Options.MusicVolume, Options.MusicVolume);
				musicPlayer.start();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	public static void SetMusicVolume(float v)
	{
		// The change applies only while a track is actually playing.
		if (musicPlayer != null && musicPlayer.isPlaying())
		{
			musicPlayer.setVolume(v, v);
		}
	}
	
	public static boolean IsMusicPlayed()
	{
		return (musicPlayer != null) && (musicPlayer.isPlaying());
	}

	public static void StopMusic()
	{
		// Stops and releases only when IsMusicPlayed reports playback.
		if (IsMusicPlayed())
		{
			musicPlayer.stop();
			musicPlayer.release();
			musicPlayer = null;
		}
	}
	
	public static void Vibrate(int nMiliseconds)
	{
		// Respects the vibration option; ForceVibrate below vibrates regardless of it.
		if (Options.Vibration)
		{
			Vibrator v = (Vibrator) m_AppActivity.getSystemService(Context.VIBRATOR_SERVICE);
		    v.vibrate(nMiliseconds);
		}
	}

	public static void ForceVibrate(int nMiliseconds)
	{
		Vibrator v = (Vibrator) m_AppActivity.getSystemService(Context.VIBRATOR_SERVICE);
	    v.vibrate(nMiliseconds);
	}

	public static void PlayMusicMenu()
	{
		// Platform.m_bHiMusic chooses between the two resource versions of each track.
		if (Platform.m_bHiMusic)
		{
			PlayMusic(R.raw.mainmenu);
		}
		else
		{
			PlayMusic(R.raw.mainmenu_midi);
		}
	}
	
	public static void PlayMusicInGame() 
	{
		if (Platform.m_bHiMusic)
		{
			PlayMusic(R.raw.gameplay);
		}
		else
		{
			PlayMusic(R.raw.ingame_midi);
		}
	}
}

/*
 * Shows a prompt asking whether to enable sound. It saves the configuration on construction.
 * Either choice then initializes the sound system and the sound enums, sets the Options audio
 * flags, and moves on to SplashScreen. Back quits the application instead.
 */
package dormerix.project_gui;

import android.annotation.SuppressLint;
import android.media.AudioManager;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.Graphic2D;
import dormerix.graphic2d.TextureManager;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.system.Options;

public class SoundScreen extends UIScreen
{
	protected static final int ID_BUTTON_YES = 61;
	protected static final int ID_BUTTON_NO  = 63;
	protected static final int ID_STATIC_TEXT = 60;
	
	public SoundScreen()
	{
		// The configuration is written before the layout loads, so the store already holds the
		// current options if the app is quit from this screen.
		Options.writeConfigurationToStore();
		
		loadFromFile( "/sound_view.lrs");
		
		m_nModalScreen = 2;
		
		(findByID(ID_BUTTON_YES)).SetChangeSizeOnSelect(1.2f);
		(findByID(ID_BUTTON_NO)).SetChangeSizeOnSelect(1.2f);
		
		UIStaticText staticElement = ((UIStaticText)findByID(ID_STATIC_TEXT));
		staticElement.setFontSize(40.0f);
		staticElement.setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_ENABLESOUND"));
		
		SetTransition (eTransitionType_Black, eTransitionType_Black, 300);
	}
	
	public void onBack()
	{
		ApplicationData.quitApp();
	}
	
	@Override
	public void drawBackground() 
	{
		// Clears with 0xff000000 rather than the 0x88000000 the menu screens use.
		Graphic2D.ClearScreen(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, 0xff000000);
	}
	
	@SuppressLint("NewApi")
	@Override
	public boolean onTouchUpAction(int nID)
    {
    	boolean bRet = true;
    	
    	if (nID == ID_BUTTON_YES)
		{
    		// Both branches initialize the sound system and its enums before any Play or StopMusic
    		// call on it.
    		CGSoundSystem.Init();
        	CGSoundSystemEnums.initialize();
        	
    		Options.SoundOnOff = true;
			Options.MusicOnOff = true;
			// Both volumes start at 0.5, the same level OptionsScreen uses when re-enabling a
			// channel.
			Options.MusicVolume = 0.5f;
			Options.SoundVolume = 0.5f;
			
			ApplicationData.audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
            
            SetNextScreen(new SplashScreen());	
			readyForClose = true;
			StartTransitionOut();
            StartAnimationOut();
		}
		else if (nID == ID_BUTTON_NO)
		{
			CGSoundSystem.Init();
	    	CGSoundSystemEnums.initialize();
	    	
	    	Options.MusicOnOff = false;
			Options.SoundOnOff = false;
			
			CGSoundSystem.StopMusic();
			
			// release the splash texture if it is loaded
			CGTexture pT = TextureManager.FindTexture("/menu/splash.png");
			
			// FindTexture's result is null-checked, so deletion runs only when the splash texture
			// was found.
			if(pT != null)
			{
				TextureManager.DeleteTexture(pT);
			}
			
			SetNextScreen(new SplashScreen());
			readyForClose = true;
			StartTransitionOut();
            StartAnimationOut();
		}
    	else
    	{
    		bRet = false;
    	}
		
		return bRet;
    	
    }
}

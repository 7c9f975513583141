/*
 * Shows the settings menu: music and sound check buttons bound to the static Options fields, plus
 * buttons that open the about and reset screens or go back. afterPause copies Options into the
 * check states. It runs at construction and again in onFocusBack, so the boxes match the stored
 * settings whenever the screen regains focus. Touch-down handles the checks so audio reacts at
 * once, while touch-up handles the navigation buttons.
 */
package dormerix.project_gui;

import android.annotation.SuppressLint;
import android.media.AudioManager;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UICheckButton;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.Graphic2D;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.system.Options;

public class OptionsScreen extends UIScreen
{
	protected static final int ID_BUTTON_ABOUT = 10;
	protected static final int ID_STATIC_ABOUT = 11;
	protected static final int ID_BUTTON_RESET = 20;
	protected static final int ID_STATIC_RESET = 21;
	protected static final int ID_CHECK_MUSIC = 30;
	protected static final int ID_CHECK_SOUND = 40;
	protected static final int ID_BUTTON_BACK = 300;
	
	public OptionsScreen()
	{
		loadFromFile( "/settings_view.lrs");
		
		(findByID(ID_BUTTON_ABOUT)).SetChangeSizeOnSelect(1.2f);
		(findByID(ID_BUTTON_RESET)).SetChangeSizeOnSelect(1.2f);
		(findByID(ID_BUTTON_BACK)).SetChangeSizeOnSelect(1.2f);
		
		((UIStaticText)findByID(ID_STATIC_ABOUT)).setFontSize(35.0f);
		(  (UIStaticText)findByID(ID_STATIC_ABOUT)  ).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_CREDITS"));
		
		((UIStaticText)findByID(ID_STATIC_RESET)).setFontSize(35.0f);
		((UIStaticText)findByID(ID_STATIC_RESET)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_RESETGAME"));
        
        m_nModalScreen = 1;
        afterPause();
	}
	
	@Override
	public void afterPause() 
	{
		// A check mark means the channel is off. The box is unchecked only when the flag is on and
		// the volume is above zero; for example, MusicOnOff true with MusicVolume 0.0 still shows
		// checked.
		if(Options.MusicOnOff && Options.MusicVolume > 0.0f)
		{
			((UICheckButton)findByID(ID_CHECK_MUSIC)).setCheck(false);
		}
		else
		{
			((UICheckButton)findByID(ID_CHECK_MUSIC)).setCheck(true);
		}
		
		if(Options.SoundOnOff && Options.SoundVolume > 0.0f)
		{
			((UICheckButton)findByID(ID_CHECK_SOUND)).setCheck(false);
		}
		else
		{
			((UICheckButton)findByID(ID_CHECK_SOUND)).setCheck(true);
		}
	};
	
	@Override
	public void drawBackground() 
	{
		Graphic2D.ClearScreen(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, 0x88000000);
	}
	
	public void onUpdate(int deltaTimeInMs)
	{
		super.onUpdate( deltaTimeInMs);
	}
	
	public void onBack()
	{	
		SetNextScreen(null);
		
		readyForClose = true;
		StartAnimationOut();
        StartTransitionOut();
		// getParent() is used with no null check, so this screen needs a parent before back is
		// pressed, as MainMenuScreen provides.
		getParent().StartAnimationIn();
	}
	
	@Override
	public void onFocusBack()
	{
		super.onFocusBack();
		
		// Refreshes the check states in case Options changed while another screen was on top.
		afterPause();
		
		StartTransitionIn();
		StartAnimationIn();
	}
	
	@SuppressLint("NewApi")
	@Override
    public boolean onTouchDownAction(int nID) 
    {
    	if (nID == ID_CHECK_MUSIC)
		{
			// A checked box turns music off and stops it; otherwise music is enabled and the menu
			// music is started.
			if(((UICheckButton)findByID(ID_CHECK_MUSIC)).getCheck())
			{
				Options.MusicOnOff = false;
				
				CGSoundSystem.StopMusic();
			}
			else
			{
				Options.MusicOnOff = true;
				// Volume is reset to 0.5 because afterPause treats a zero volume as off, so
				// turning on the flag alone could leave the box showing checked.
				Options.MusicVolume = 0.5f;
				
				// Requests audio focus on the music stream from Android's AudioManager, with no
				// listener, before music plays.
				ApplicationData.audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
				
				ApplicationData.PlayMusicMenu();
			}
		}
    	else if (nID == ID_CHECK_SOUND)
		{
			if(((UICheckButton)findByID(ID_CHECK_SOUND)).getCheck())
			{
				Options.SoundOnOff = false;
			}
			else
			{
				Options.SoundVolume = 0.5f;
				Options.SoundOnOff = true;
				
				ApplicationData.audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
			}
		}
    	else
    	{
    		return false;
    	}
		
		return true;
    }
	
	@Override
    public boolean onTouchUpAction(int nID) 
    {
    	boolean bRet = true;
    	
		if (nID == ID_BUTTON_ABOUT)
		{
            CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			SetNextScreen(new AboutScreen());			
			GetNextScreen().setParent( this);			
			readyForClose = true;
			StartAnimationOut();
            StartTransitionOut();
		}
		else if (nID == ID_BUTTON_RESET)
		{
            CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			SetNextScreen(new ResetAppScreen());			
			GetNextScreen().setParent( this);			
			readyForClose = true;
			StartAnimationOut();
            StartTransitionOut();
		}
		else if (nID == ID_BUTTON_BACK)
		{
            CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			onBack();
		}
		else
		{
			bRet = false;
		}
		
		return bRet;
    	
    }
	
	
}

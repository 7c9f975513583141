/*
 * Pause overlay drawn over its parent screen behind a translucent fill. It holds the engine paused
 * while shown, and its music and sound check boxes mirror the mute state in Options. Resume (or
 * back) clears the pause flag and reactivates the game. Quit and restart open confirmation screens
 * with this screen as their parent.
 */
package dormerix.project_gui;

import android.annotation.SuppressLint;
import android.media.AudioManager;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UICheckButton;
import dormerix.core_gui.UIScreen;
import dormerix.graphic2d.Graphic2D;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.project_gameplay.MyGame;
import dormerix.system.Options;

public class LevelPauseScreen extends UIScreen{

	protected static final int ID_STATIC_TITLE	= 15;
	protected static final int ID_BUTTON_RESUME	= 60;
	protected static final int ID_BUTTON_BACK	= 40;
	protected static final int ID_BUTTON_RESTART= 50;
	protected static final int ID_CHECK_MUSIC	= 80;
	protected static final int ID_CHECK_SOUND	= 70;
	
	/**
	 * Engine pause flag as it stood at construction. HudScreen.onBack sets it to true before
	 * creating this screen, so it is true on that path.
	 */
	private boolean m_bWasPause;
	
	public LevelPauseScreen() {
		loadFromFile("/pause_view.lrs");

		findByID(ID_BUTTON_BACK).SetChangeSizeOnSelect(1.2f);
		findByID(ID_BUTTON_RESUME).SetChangeSizeOnSelect(1.2f);
		findByID(ID_BUTTON_RESTART).SetChangeSizeOnSelect(1.2f);
		
		m_nModalScreen = 1;
		
		m_bWasPause = CGEngine.m_bPause;
		CGEngine.m_bPause = true;
		bDrawParent=true;
		afterPause();
	}
	/**
	 * A checked box means muted. It is checked when the option is off or its volume is zero, so
	 * MusicOnOff true with MusicVolume 0 still shows as checked.
	 */
	public void afterPause(){
		// check mute
		if(Options.MusicOnOff && Options.MusicVolume>0.0f)
			((UICheckButton)findByID(ID_CHECK_MUSIC)).setCheck(false);
		else
			((UICheckButton)findByID(ID_CHECK_MUSIC)).setCheck(true);		
		
		if(Options.SoundOnOff && Options.SoundVolume>0.0f)
			((UICheckButton)findByID(ID_CHECK_SOUND)).setCheck(false);
		else
			((UICheckButton)findByID(ID_CHECK_SOUND)).setCheck(true);	
	}
	public void drawBackground() {
		Graphic2D.ClearScreen(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight,0x88000000);		
	}
	
	/**
	 * Re-reads the check boxes from Options whenever focus returns, and puts the application back
	 * into game mode.
	 */
	public void onFocusBack() {
		super.onFocusBack();
		//check volume
		afterPause();
		ApplicationData.setGameMode();
	}
	
	@Override
	public void onBack() {	
		SetNextScreen(null);		
		CGEngine.m_bGameActive = true;
		CGEngine.m_bPause = false;
		readyForClose = true;
		StartAnimationOut();
		if(!m_bWasPause)
			CGEngine.m_bPause = false;
		MyGame.m_bIsLeftTouched=false;
	}

	@Override
	@SuppressLint("NewApi")
	public boolean onTouchDownAction(int nID) {
		boolean bCaught=false;	
		
		// A checked box stops the music. An unchecked box turns music on at volume 0.5, requests
		// audio focus on the music stream, and then calls CheckMusic.
		if(nID == ID_CHECK_MUSIC){
			if(((UICheckButton)findByID(ID_CHECK_MUSIC)).getCheck()){
				Options.MusicOnOff=false;
				CGSoundSystem.StopMusic();
			}
			else{
				Options.MusicOnOff=true;
				Options.MusicVolume=0.5f;
				ApplicationData.audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC,
						AudioManager.AUDIOFOCUS_GAIN);
				ApplicationData.CheckMusic();
			}
			bCaught=true;
		}
		else if(nID == ID_CHECK_SOUND){	
			// Same rule for sound, but no playback is started. Re-enabling always resets the
			// volume to 0.5, so an earlier zero volume does not keep sound silent.
			if(((UICheckButton)findByID(ID_CHECK_SOUND)).getCheck())
				Options.SoundOnOff=false;
			else{
				Options.SoundVolume=0.5f;
				Options.SoundOnOff=true;
				ApplicationData.audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC,
						AudioManager.AUDIOFOCUS_GAIN);
			}
			bCaught=true;
		}
		
		return bCaught;
	}
	@Override
	public boolean onTouchUpAction(int nID) {
		// Starts as true and is set to false only for IDs that are not handled.
		boolean bCaught = true;

		if(nID == ID_BUTTON_BACK)
		{
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);			
			// The confirmation screen is queued as the next screen with this screen as its parent,
			// and this screen animates out. Restart follows the same steps with
			// RestartLevelScreen.
			SetNextScreen(new QuitLevelScreen());
			GetNextScreen().setParent(this);	
			readyForClose = true;
			StartAnimationOut();
		}
		else if(nID == ID_BUTTON_RESTART)
		{	
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);			
			SetNextScreen(new RestartLevelScreen());
			GetNextScreen().setParent(this);
			readyForClose = true;		
			StartAnimationOut();
		}
		else if(nID == ID_BUTTON_RESUME)
		{
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			SetNextScreen(null);
			CGEngine.m_bGameActive = true;
			CGEngine.m_bPause = false;
			
			readyForClose = true;
			
			StartAnimationOut();
			if(!m_bWasPause)
				CGEngine.m_bPause = false;
			
		}
		else
			bCaught=false;

		return bCaught;
	}
}

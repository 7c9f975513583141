/*
 * Lets the player pick one of six languages. Each button with ID 100 to 105 sets
 * Options.languageID to 0 to 5, reloads the language data, marks the language as chosen, moves to
 * the next screen and closes this one. The next screen depends on whether music is already playing
 * on the device: if it is, the sound system is initialised with game music and sound turned off
 * and the splash screen follows; otherwise the sound screen follows.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.system.Options;

public class LanguageScreen extends UIScreen{

	protected static final int ID_BUTTON_LANGUAGE1 =100;
	protected static final int ID_BUTTON_LANGUAGE2 =101;
	protected static final int ID_BUTTON_LANGUAGE3 =102;
	protected static final int ID_BUTTON_LANGUAGE4 =103;
	protected static final int ID_BUTTON_LANGUAGE5 =104;
	protected static final int ID_BUTTON_LANGUAGE6 =105;
	
	public LanguageScreen() {
		loadFromFile("/language_view.lrs");
		
		SetTransition(eTransitionType_None, eTransitionType_Black, 200);
				
		// Relies on the six button IDs being consecutive from 100 to 105; a button with an ID
		// outside that range would not get the select enlargement.
		for(int i = ID_BUTTON_LANGUAGE1; i <= ID_BUTTON_LANGUAGE6; ++i){
			findByID(i).SetChangeSizeOnSelect(1.2f);
		}
		
		m_nModalScreen = 2;
	}
	/**
	 * AudioManager.isMusicActive reports any music playback on the device. Either branch makes the
	 * new screen current immediately through SetCurrentScreen rather than queuing it as the next
	 * screen.
	 */
	void NextScreen(){
		if(ApplicationData.audioManager.isMusicActive()){
			CGSoundSystem.Init();
			CGSoundSystemEnums.initialize();
			Options.MusicOnOff=false;
			Options.SoundOnOff=false;
			SetCurrentScreen(new SplashScreen());	
		}else
			SetCurrentScreen(new SoundScreen());
		
			
	}
	
	@Override
	public boolean onTouchUpAction(int nID) {
		boolean bCaught = false;
		if(nID == ID_BUTTON_LANGUAGE1)
		{	
			// The branches differ only in languageID, which equals the button ID minus 100.
			Options.languageID = 0;
			ApplicationData.loadLanguages();	
			Options.isLanguageSelected = true;
			NextScreen();
			// The new screen is already current at this point; these lines only close this screen
			// with its transition and animation.
			readyForClose = true;
			StartTransitionOut();
			StartAnimationOut();
			bCaught = true;
		}
		else if(nID == ID_BUTTON_LANGUAGE2)
		{
			Options.languageID = 1;
			ApplicationData.loadLanguages();		
			Options.isLanguageSelected = true;
			NextScreen();
			readyForClose = true;
			StartTransitionOut();
			StartAnimationOut();
			bCaught = true;
		}
		else if(nID == ID_BUTTON_LANGUAGE3)
		{
			Options.languageID = 2;
			ApplicationData.loadLanguages();
			Options.isLanguageSelected = true;
			NextScreen();
			readyForClose = true;
			StartTransitionOut();
			StartAnimationOut();
			bCaught = true;
		}
		else if(nID == ID_BUTTON_LANGUAGE4)
		{
			Options.languageID = 3;
			ApplicationData.loadLanguages();
			Options.isLanguageSelected = true;
			NextScreen();
			readyForClose = true;
			StartTransitionOut();
			StartAnimationOut();
			bCaught = true;
		}
		else if(nID == ID_BUTTON_LANGUAGE5)
		{
			Options.languageID = 4;
			ApplicationData.loadLanguages();
			Options.isLanguageSelected = true;
			NextScreen();
			readyForClose = true;
			StartTransitionOut();
			StartAnimationOut();
			bCaught = true;
		}
		else if(nID == ID_BUTTON_LANGUAGE6)
		{
			Options.languageID = 5;
			ApplicationData.loadLanguages();
			Options.isLanguageSelected = true;
			NextScreen();
			readyForClose = true;
			StartTransitionOut();
			StartAnimationOut();
			bCaught = true;
		}	

		return bCaught;
	}
}

/*
 * Shows the second logo the same way as Logo1Screen, then routes onward. If a language was already
 * chosen, it reloads the languages and goes to the splash screen (with music and sound off) when
 * device music is playing, or to the sound screen otherwise. If no language was chosen, it goes to
 * the language screen. The configuration is written to store in both cases.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core.TouchCommand;
import dormerix.core_gui.UIScreen;
import dormerix.graphic2d.Graphic2D;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.system.Options;

public class Logo2Screen extends UIScreen{

	public Logo2Screen() {
		loadFromFile("/logo2_view.lrs");
		
		SetTransition(eTransitionType_None, eTransitionType_None, 500);
		
		m_nModalScreen = 2;
	}
	
	@Override
	public void onBack() {	
		ApplicationData.quitApp();
	}

	@Override
	public boolean onTouchUpAction(int nID) {
		return false;
	}
	
	public void onUpdate(int deltaTimeInMs)
	{
		super.onUpdate(deltaTimeInMs);
		if(lifeTime > 2000 && !readyForClose)
		{			
			readyForClose = true;
			StartTransitionOut();
			StartAnimationOut();

			// The known-language path switches screens immediately with SetCurrentScreen, while
			// LanguageScreen is only queued with SetNextScreen.
			if(Options.isLanguageSelected) {
				ApplicationData.loadLanguages();
				
				//if music is active
				if(ApplicationData.audioManager.isMusicActive()){
					CGSoundSystem.Init();
					CGSoundSystemEnums.initialize();
					Options.MusicOnOff=false;
					Options.SoundOnOff=false;
					SetCurrentScreen(new SplashScreen());	
				}else
					SetCurrentScreen(new SoundScreen());
			}
			else
				SetNextScreen(new LanguageScreen());
			//save config
			Options.writeConfigurationToStore();
			
			readyForClose = true;
		}
	}
	
    @Override
	public void paint() {
		Graphic2D.SetColor(0xffffff);
		Graphic2D.FillRect(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight);
		drawControlls();
		drawTransition();		
	}
    
    @Override
    public boolean keyTouchEvent(TouchCommand cmd) {
    	if(!readyForClose)
    		lifeTime += 3000;
    	return true;
    }
}

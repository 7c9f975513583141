/*
 * Shows a black loading screen with translated text while level.lrs is loaded across several
 * updates: loading starts on the 2nd update, four steps run on the 4th, and loading ends on the
 * 6th. After that it restarts the music and hands over to the main menu or level select, depending
 * on the constructor flag. The game mode is forced to menu on every update.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.graphic2d.Graphic2D;
import dormerix.particles.CGDynamicObj;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.system.Options;

public class LoadingMenuScreen extends UIScreen{

	int 		nTicker = 0;
	/**
	 * True queues MainMenuScreen when loading ends; false queues SelectLevelScreen.
	 */
	boolean		m_bToMainMenu = true;
	
	public LoadingMenuScreen(boolean bToMainMenu) {
		loadFromFile("/loadinglevel_view.lrs");
		
		ApplicationData.setMainMenuMode();
		
		// Clears the current dynamic objects as soon as this screen is built, before any loading
		// step runs.
		CGDynamicObj.ClearCurrentDynamics();
		
		m_bToMainMenu = bToMainMenu;
	
		m_nModalScreen = 2;
	}
	
	public void drawBackground() {
		//clear screen
		Graphic2D.FillRect(0 , 0, ApplicationData.screenWidth, ApplicationData.screenHeight, 0, 0, 0, 1.0f);

		ApplicationData.getFontByID(0).SetSize(40.0f);
		String szTxt = ApplicationData.lp.getTranslatedString(Options.languageID, "TID_LOADING");

		ApplicationData.getFontByID(0).RenderString(szTxt, 400.0f, 480.0f-2.0f*ApplicationData.defaultFont.GetHeight(), 3);

	}
		
	@Override
	public void onBack() {
		
	}
	
	@Override
	public boolean onTouchUpAction(int nID) {
		return false;
	}
	
	@Override
	public void onUpdate(int deltaTimeInMs)
	{
		// Advances lifeTime itself instead of calling super.onUpdate, so the base class update is
		// not run here.
		lifeTime += deltaTimeInMs;
				
		++nTicker;
		// The mode is set to the menu on every frame while loading.
		CGEngine.m_nCurrentMode = CGEngine.eGameMode_Menu;
		// nTicker counts onUpdate calls, not time, so the phases land on the 2nd, 4th and 6th
		// calls whatever deltaTimeInMs is. The readyForClose check stops any phase from running
		// after closing begins.
		if(!readyForClose){
			if(nTicker == 2)
			{
				ApplicationData.getGame().startLoading("level.lrs");
			}
			else if(nTicker == 4)
			{
				ApplicationData.getGame().stepLoading("level.lrs");
				ApplicationData.getGame().stepLoading("level.lrs");
				ApplicationData.getGame().stepLoading("level.lrs");
				ApplicationData.getGame().stepLoading("level.lrs");
			}
			else if(nTicker == 6) {
				ApplicationData.getGame().endLoading("level.lrs");
				ApplicationData.setMainMenuMode();
				CGSoundSystem.StopMusic();
				ApplicationData.CheckMusic();
				if(m_bToMainMenu)
					SetNextScreen(new MainMenuScreen());
				else
					SetNextScreen(new SelectLevelScreen());					
				readyForClose = true;
				StartTransitionOut();
				StartAnimationOut();
				// Detaches this screen from its parent as it closes.
				setParent(null);
			}
		}
	}

}

/*
 * Same staged loading of level.lrs as LoadingMenuScreen, running start, four steps and end on the
 * 2nd, 4th and 6th updates. It stops music at construction, does not force menu mode each update,
 * and queues no next screen when it closes.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.graphic2d.Graphic2D;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.system.Options;

public class LoadingScreen extends UIScreen{

	int 		nTicker = 0;
	
	public LoadingScreen() {
		loadFromFile("/loadinglevel_view.lrs");
		
		ApplicationData.setMainMenuMode();
		
		CGSoundSystem.StopMusic();
	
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
		lifeTime += deltaTimeInMs;
				
		// The counter counts update calls, so timing does not depend on deltaTimeInMs. Base
		// onUpdate is not called.
		++nTicker;	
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
				// No next screen is set here, unlike LoadingMenuScreen.
				ApplicationData.getGame().endLoading("level.lrs");
				
				readyForClose = true;
				StartTransitionOut();
				StartAnimationOut();
				setParent(null);
			}
		}
	}
}

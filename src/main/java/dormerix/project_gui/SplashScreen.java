package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core.TouchCommand;
import dormerix.core_gui.UIScreen;
import dormerix.graphic2d.Graphic2D;

/**
 * Splash picture (the image in splash_view.lrs) shown for 2 s, a touch skips it. Then the menu
 * backdrop is loaded and the main menu opens.
 */
public class SplashScreen extends UIScreen{

	public SplashScreen() {
		loadFromFile("/splash_view.lrs");
		
		SetTransition(eTransitionType_Black, eTransitionType_Black, 300);
		
		m_nModalScreen = 2;
	}
	
	@Override
	public void onBack() {	
		ApplicationData.quitApp();
	}
	
	public void onUpdate(int deltaTimeInMs)
	{
		super.onUpdate(deltaTimeInMs);
		if(lifeTime > 2000 && !readyForClose)
		{
			SetNextScreen(new LoadingMenuScreen(true));
			readyForClose = true;
			StartTransitionOut();
			StartAnimationOut();
		}
	}
	
	@Override
	public void drawBackground() {
		Graphic2D.ClearScreen(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, 0xff000000);
	}
    
	@Override
	public boolean keyTouchEvent(TouchCommand cmd) {
		// Same skip as the logos: the next update passes the 2000 ms mark.
		if(!readyForClose)
			lifeTime += 3000;
		return true;
	}
}

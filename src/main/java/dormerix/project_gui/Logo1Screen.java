/*
 * Shows the first logo on a white fill for just over 2000 ms of lifeTime, then queues Logo2Screen
 * and closes. Any touch skips the wait, and back quits the application.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core.TouchCommand;
import dormerix.core_gui.UIScreen;
import dormerix.graphic2d.Graphic2D;

public class Logo1Screen extends UIScreen{

	public Logo1Screen() {
		loadFromFile("/logo1_view.lrs");
		
		SetTransition(eTransitionType_Black, eTransitionType_None, 300);
		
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
			SetNextScreen(new Logo2Screen());
			readyForClose = true;
			StartTransitionOut();
			StartAnimationOut();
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
    	// Adding 3000 pushes lifeTime past 2000, so the next onUpdate starts closing. Every touch
    	// event returns true, whether or not it skips.
    	if(!readyForClose)
    		lifeTime += 3000;
    	return true;
    }
}

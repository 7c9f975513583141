/*
 * Builds the top-level menu from a layout file and turns each button release into a hand-off to
 * the next screen. Every handler follows one pattern: play the menu click, register the new screen
 * with SetNextScreen, make this screen its parent so the child's back handling can reanimate it,
 * then set readyForClose and start the outgoing animation. The back key never returns to an
 * earlier screen; it minimizes the application instead.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.graphic2d.Graphic2D;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;

public class MainMenuScreen extends UIScreen
{
	protected static final int ID_BUTTON_PLAY				= 60;
	protected static final int ID_BUTTON_ACHIEVEMENTS		= 63;
	protected static final int ID_BUTTON_HELP				= 62;
	protected static final int ID_BUTTON_OPTIONS			= 61;
	protected static final int ID_BUTTON_EXIT				= 64;
	
	public MainMenuScreen()
	{
		// The five button IDs below are looked up with no null check, so each must exist in
		// main_menu_view.lrs.
		loadFromFile("/main_menu_view.lrs");
		
		(findByID(ID_BUTTON_PLAY)).SetChangeSizeOnSelect(1.2f);
		(findByID(ID_BUTTON_ACHIEVEMENTS)).SetChangeSizeOnSelect(1.2f);
		(findByID(ID_BUTTON_HELP)).SetChangeSizeOnSelect(1.2f);
		(findByID(ID_BUTTON_OPTIONS)).SetChangeSizeOnSelect(1.2f);
		(findByID(ID_BUTTON_EXIT)).SetChangeSizeOnSelect(1.2f);
        
        m_nModalScreen = 1;
        
        SetTransition (eTransitionType_Black, eTransitionType_None, 200);
        
	}

	@Override
	public void drawBackground() 
	{
		Graphic2D.ClearScreen(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, 0x88000000);
	}
	
	@Override
	public void onBack()
	{
		// minimize the application
		ApplicationData.MinimizeApp();
	}
	
	public void onUpdate(int deltaTimeInMs)
	{
		super.onUpdate( deltaTimeInMs);
	}
	
	@Override
    public boolean onTouchUpAction(int nID) 
    {
		if (nID == ID_BUTTON_PLAY)
		{		
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			SetNextScreen(new SelectModeScreen());			
			// The parent is set on the screen that GetNextScreen returns, so it must follow
			// SetNextScreen; child screens call getParent().StartAnimationIn() when they close.
			GetNextScreen().setParent( this);			
			readyForClose = true;
            StartTransitionOut();
            StartAnimationOut();
		}
		else if (nID == ID_BUTTON_ACHIEVEMENTS)
		{
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			SetNextScreen(new AchievementsScreen());			
			GetNextScreen().setParent( this);			
			readyForClose = true;
            StartTransitionOut();
            StartAnimationOut();
		}
		else if (nID == ID_BUTTON_HELP)
		{
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			SetNextScreen(new HelpScreen());			
			GetNextScreen().setParent( this);			
			readyForClose = true;
            StartTransitionOut();
            StartAnimationOut();
		}
		else if (nID == ID_BUTTON_OPTIONS)
		{
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			SetNextScreen(new OptionsScreen());			
			GetNextScreen().setParent( this);			
			readyForClose = true;
            StartTransitionOut();
            StartAnimationOut();
		}
		else if (nID == ID_BUTTON_EXIT)
		{
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			SetNextScreen(new AbortAppScreen());			
			GetNextScreen().setParent( this);			
			readyForClose = true;
            // Unlike the other buttons, the exit branch starts only the animation-out and no
            // transition-out before showing AbortAppScreen.
            StartAnimationOut();			
		}
		else
		{
			// IDs other than the five buttons return false; every handled ID falls through to
			// return true.
			return false;
		}
		return true;
    	
    }
	
	@Override
	public void onExternalMethod(int nCommand)
	{
		// Command 1000 is the only external command acted on; any other value is ignored. It opens
		// ConsoleScreen the same way the buttons open their screens.
		if (nCommand == 1000)
		{
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			SetNextScreen(new ConsoleScreen());			
			GetNextScreen().setParent( this);			
			readyForClose = true;
			StartTransitionOut();
			StartAnimationOut();
		}
	}
}

/*
 * Offers the two game modes. Choosing one writes CGEngine.m_nCurrentMode, which SelectWorldScreen
 * reads when a world is tapped, to go either to level selection or straight to loading. It then
 * opens SelectWorldScreen with this screen as its parent. Back returns to the main menu.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.Graphic2D;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.system.Options;

public class SelectModeScreen extends UIScreen
{
	protected static final int ID_BUTTON_BACK = 300;
	protected static final int ID_BUTTON_STORY = 10;
	protected static final int ID_STATIC_STORY = 11;
	protected static final int ID_BUTTON_SURVIVAL = 20;
	protected static final int ID_STATIC_SURVIVAL = 21;
	
	public SelectModeScreen()
	{
		loadFromFile("/mode_select_view.lrs");
		
		(findByID(ID_BUTTON_STORY)).SetChangeSizeOnSelect(1.2f);
		(findByID(ID_BUTTON_SURVIVAL)).SetChangeSizeOnSelect(1.2f);
		(findByID(ID_BUTTON_BACK)).SetChangeSizeOnSelect(1.2f);
                        
		SetTransition (eTransitionType_None, eTransitionType_Black, 300);
        
        m_nModalScreen = 1;
        
        UIStaticText staticUIElement = ((UIStaticText)findByID(ID_STATIC_STORY));
		// The labels are null-checked, so a layout missing either text element still loads; the
		// buttons above have no such check.
		if (staticUIElement != null)
		{
			staticUIElement.setAlignment(3);
			staticUIElement.SetFontID(0);
			staticUIElement.setFontSize(35.0f);
			staticUIElement.setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_STORY"));
		}
		
		staticUIElement = ((UIStaticText)findByID(ID_STATIC_SURVIVAL));
		if (staticUIElement != null)
		{
			staticUIElement.setAlignment(3);
			staticUIElement.SetFontID(0);
			staticUIElement.setFontSize(35.0f);
			staticUIElement.setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_SURVIVAL"));
		}
	}
	
	@Override
	public void drawBackground() 
	{
		Graphic2D.ClearScreen(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, 0x88000000);
	}
	
	@Override
	public void onBack()
	{
		// When opened without a parent, a new MainMenuScreen is created to receive
		// StartAnimationIn.
		if(getParent() == null)
		{
			setParent( new MainMenuScreen());
		}
		
		SetNextScreen(null);
		
		readyForClose = true;
		StartAnimationOut();
		getParent().StartAnimationIn();
	}
	
	@Override
    public boolean onTouchUpAction(int nID) 
    {
    	boolean bRet = true;
    	
    	if (nID == ID_BUTTON_STORY)
		{
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			
			CGEngine.m_nCurrentMode = CGEngine.eGameMode_Story;
			
			SetNextScreen(new SelectWorldScreen());
			GetNextScreen().setParent( this);
			
			readyForClose = true;
            // The story branch starts only the animation-out, while the survival branch below also
            // starts the transition-out.
            StartAnimationOut();
		}
		else if (nID == ID_BUTTON_SURVIVAL)
		{
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			
			CGEngine.m_nCurrentMode = CGEngine.eGameMode_Survival;
			
			SetNextScreen(new SelectWorldScreen());
			GetNextScreen().setParent( this);
			
			readyForClose = true;
            StartTransitionOut();
            StartAnimationOut();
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

/*
 * Picks one of three worlds and stores it in CGEngine.m_nCurrentWorld. Buttons for later worlds
 * stay inactive until the career's adventure level is high enough. Each world branch then checks
 * CGEngine.m_nCurrentMode: survival drops the parent and goes to LoadingScreen, while story opens
 * SelectLevelScreen with this screen as parent, and that screen reads the stored world.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.graphic2d.Graphic2D;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.project_gameplay.CGUserCareer;

public class SelectWorldScreen extends UIScreen
{
    protected static final int ID_BUTTON_WORLD1 = 110;
	protected static final int ID_BUTTON_WORLD2 = 111;
	protected static final int ID_BUTTON_WORLD3 = 112;
	protected static final int ID_BUTTON_BACK = 300;
	
	public SelectWorldScreen()
	{
		loadFromFile("/world_select_view.lrs");
		
		(findByID(ID_BUTTON_WORLD1)).SetChangeSizeOnSelect(1.2f);
		(findByID(ID_BUTTON_WORLD2)).SetChangeSizeOnSelect(1.2f);
		(findByID(ID_BUTTON_WORLD3)).SetChangeSizeOnSelect(1.2f);
		(findByID(ID_BUTTON_BACK)).SetChangeSizeOnSelect(1.2f);
        
        m_nModalScreen = 1;
        
        // Below adventure level 6 only world 1 is usable, levels 6 to 11 add world 2, and 12 and
        // up add world 3; e.g. adventure level 8 leaves world 3 inactive.
        if(CGUserCareer.GetAdventureLevel()<12)
			findByID(ID_BUTTON_WORLD3).setActive(false);
		
		if(CGUserCareer.GetAdventureLevel()<6)
			findByID(ID_BUTTON_WORLD2).setActive(false);
	}
	
	@Override
	public void drawBackground() 
	{
		Graphic2D.ClearScreen(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, 0x88000000);
	}
	
	@Override
	public void onBack()
	{
		// Without a parent, a new SelectModeScreen is created so getParent() below is non-null.
		if(getParent() == null)
		{
			setParent( new SelectModeScreen());
		}
		
		SetNextScreen(null);
		
		readyForClose = true;
		StartTransitionOut();
		StartAnimationOut();
		getParent().StartAnimationIn();
	}
	
	@Override
    public boolean onTouchUpAction(int nID) 
    {
    	boolean bRet = true;
    	
    	if (nID == ID_BUTTON_WORLD1)
		{
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			
			// The world must be set before SelectLevelScreen is constructed, since its constructor
			// indexes textures and career slots by this value.
			CGEngine.m_nCurrentWorld = CGEngine.eGameWorld_1;
			
			if( CGEngine.m_nCurrentMode ==CGEngine.eGameMode_Survival)
			{
				// survival mode
				setParent( null);
				
				SetNextScreen(new LoadingScreen());
							
				readyForClose = true;
				StartAnimationOut();
			}
			else
			{
				// story mode -> go to select levels screen
				SetNextScreen(new SelectLevelScreen());
				// The parent is set so that SelectLevelScreen's onBack reanimates this screen
				// instead of building a new one.
				GetNextScreen().setParent( this);
				
				readyForClose = true;
	            StartAnimationOut();
			}
		}
		else if (nID == ID_BUTTON_WORLD2)
		{
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			
			CGEngine.m_nCurrentWorld = CGEngine.eGameWorld_2;
			
			if( CGEngine.m_nCurrentMode ==CGEngine.eGameMode_Survival)
			{
				// survival mode
				setParent( null);
				
				SetNextScreen(new LoadingScreen());
							
				readyForClose = true;
				StartAnimationOut();
			}
			else
			{
				// story mode -> go to select levels screen
				SetNextScreen(new SelectLevelScreen());
				GetNextScreen().setParent( this);
				
				readyForClose = true;
	            StartAnimationOut();
			}
		}
		else if (nID == ID_BUTTON_WORLD3)
		{
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			
			CGEngine.m_nCurrentWorld = CGEngine.eGameWorld_3;
			
			if( CGEngine.m_nCurrentMode ==CGEngine.eGameMode_Survival)
			{
				// survival mode
				setParent( null);
				
				SetNextScreen(new LoadingScreen());
							
				readyForClose = true;
				StartAnimationOut();
			}
			else
			{
				// story mode -> go to select levels screen
				SetNextScreen(new SelectLevelScreen());
				GetNextScreen().setParent( this);
				
				readyForClose = true;
	            StartAnimationOut();
			}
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

/*
 * Lets the player pick a story level inside the current world. The constructor reskins the six
 * level buttons with the texture for CGEngine.m_nCurrentWorld, clears the engine's active and
 * pause flags, and calls UpdateInfo. UpdateInfo unlocks buttons by career progress and shows
 * per-level score markers. A tap stores the level index and chains to LoadingScreen, while back
 * returns to world selection.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIButton;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.Graphic2D;
import dormerix.graphic2d.TextureManager;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.project_gameplay.CGUserCareer;

public class SelectLevelScreen extends UIScreen
{
    /**
     * Level buttons use IDs 10, 20 and so on up to 60. For a button ID b, the elements b+1 to b+3
     * are shown by score and b+4 is the number label.
     */
    protected static final int ID_BUTTON_FIRST = 10;
	protected static final int ID_BUTTON_BACK = 300;
	
	/**
	 * Holds one button texture per world, indexed by CGEngine.m_nCurrentWorld, which must
	 * therefore be 0, 1 or 2.
	 */
	CGTexture[]					worldBtnTex						= new CGTexture[3];
	
	public SelectLevelScreen()
	{
		loadFromFile("/level_select6_view.lrs");
		
		(findByID(ID_BUTTON_FIRST)).SetChangeSizeOnSelect(1.2f);
		(findByID(ID_BUTTON_FIRST+10)).SetChangeSizeOnSelect(1.2f);
		(findByID(ID_BUTTON_FIRST+20)).SetChangeSizeOnSelect(1.2f);
		
		(findByID(ID_BUTTON_FIRST+30)).SetChangeSizeOnSelect(1.2f);
		(findByID(ID_BUTTON_FIRST+40)).SetChangeSizeOnSelect(1.2f);
		(findByID(ID_BUTTON_FIRST+50)).SetChangeSizeOnSelect(1.2f);
		
		(findByID(ID_BUTTON_BACK)).SetChangeSizeOnSelect(1.2f);
		
		worldBtnTex[0] = TextureManager.CreateTexture("/menu/level_button.png");
		worldBtnTex[1] = TextureManager.CreateTexture("/menu/level_button2.png");
		worldBtnTex[2] = TextureManager.CreateTexture("/menu/level_button3.png");
		
		// i steps 0, 10 … 50, covering button IDs 10 to 60.
		for(int i=0; i < 60; i+=10)
		{
			UIButton tempButton = (UIButton) findByID(ID_BUTTON_FIRST + i);
			tempButton.changeNormalTextures (worldBtnTex[CGEngine.m_nCurrentWorld]);
			tempButton.changeSelectedTextures (worldBtnTex[CGEngine.m_nCurrentWorld]);
		}
                        
        CGEngine.m_bGameActive =false;
        CGEngine.m_bPause =false;
                
        m_nModalScreen = 1;
        
        bDrawParent = false;
        
        SetTransition (eTransitionType_None, eTransitionType_Black, 300);
        
        UpdateInfo();
	}
	
	public void UpdateInfo()
	{
		// start is the career index of this world's first level, so level i of the world reads
		// slot start+i.
		int start = CGEngine.m_nCurrentWorld*CGEngine.eLevelsPerWorld;
		for(int i=0;i<CGEngine.eLevelsPerWorld;++i)
		{
			int btnID = 10*i + ID_BUTTON_FIRST;
			
			// A level is unlocked once the adventure level has reached its slot; e.g. with
			// adventure level 7 and start 6, the buttons for i=0 and i=1 are active.
			findByID(btnID).setActive(CGUserCareer.GetAdventureLevel()>=start+i);
			
			UIStaticText staticText = ((UIStaticText)findByID(btnID+4));
			staticText.setAlignment(3);
			staticText.setFontSize(60.0f);
			staticText.setText(ApplicationData.defaultFont.encodeDynamicString( (i+1)+""	));
			
			if(findByID(btnID).getActive() )
			{
				// Score 0 hides all three markers and scores 1 to 3 show that many. Any other
				// value leaves the layout's visibility as it was.
				if(CGUserCareer.m_arrLevelScore[start+i] == 0)
				{
					findByID(btnID+1).setVisible(false);
					findByID(btnID+2).setVisible(false);
					findByID(btnID+3).setVisible(false);
				}
				
				if(CGUserCareer.m_arrLevelScore[start+i] == 1)
				{
					findByID(btnID+1).setVisible(true);
					findByID(btnID+2).setVisible(false);
					findByID(btnID+3).setVisible(false);
				}
				else if(CGUserCareer.m_arrLevelScore[start+i] == 2)
				{
					findByID(btnID+1).setVisible(true);
					findByID(btnID+2).setVisible(true);
					findByID(btnID+3).setVisible(false);
				}
				else if(CGUserCareer.m_arrLevelScore[start+i] == 3)
				{
					findByID(btnID+1).setVisible(true);
					findByID(btnID+2).setVisible(true);
					findByID(btnID+3).setVisible(true);
				}
			}
			else
			{
				findByID(btnID+1).setVisible(false);
				findByID(btnID+2).setVisible(false);
				findByID(btnID+3).setVisible(false);
			}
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
		// With no parent, a fresh SelectWorldScreen is created so getParent() below is non-null.
		if(getParent() == null)
		{
			setParent( new SelectWorldScreen());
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
    	
    	if (nID == ID_BUTTON_FIRST || nID == ID_BUTTON_FIRST+10 || nID == ID_BUTTON_FIRST+20
    		|| nID == ID_BUTTON_FIRST+30 || nID == ID_BUTTON_FIRST+40 || nID == ID_BUTTON_FIRST+50)
		{
    		CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
    		
			CGEngine.m_nCurrentMode = CGEngine.eGameMode_Story;
			// Converts the button ID to a 0-based index within the world: ID 30 gives 30/10-1 = 2.
			CGEngine.m_nCurrentLevel = nID/10-1;
			
			// Clears this screen's parent before the hand-off to LoadingScreen, which, unlike the
			// other branches, is given no parent.
			setParent( null);
			
			SetNextScreen(new LoadingScreen());
						
			readyForClose = true;
			StartAnimationOut();
			StartTransitionOut();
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

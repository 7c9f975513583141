/*
 * Draws the in-game HUD over play. Each onUpdate rebuilds the score text as the score plus ten per
 * coin, and in story mode also sets the coin text. In story mode, while the game is active,
 * drawBackground draws a track bar with a marker placed by the ratio of the mummy's position to
 * the track length. A touch-up on the pause button opens LevelPauseScreen with this screen as its
 * parent. Static touch-button positions and alphas are shared by all instances and are reset by
 * DefaultTouchButtons when a HUD is built.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.Graphic2D;
import dormerix.graphic2d.TextureManager;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGLevelStats;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;

/**
 * HUD drawn during play: the score, the coin count (story only) and a bar showing progress along
 * the track.
 */
public class HudScreen extends UIScreen{

/**
 * ID of the score text widget in the layout loaded from hud_view.lrs; the constructor casts the
 * widget with this ID to UIStaticText.
 */
public static final int ID_STATIC_TEXT =15;
	
	public static final int 	ID_BUTTON_PAUSE=100;
	public static final int 	ID_IMAGE_COINTEXT=119;
	public static final int 	ID_STATIC_COINTEXT=120;
	
	/**
	 * Index 0 is the track bar and index 1 is the position marker, both drawn by drawBackground.
	 */
	CGTexture []m_Textures=null;
	/**
	 * Slide image at index 0 and jump image at index 1.
	 */
	CGTexture []m_TouchTextures=null;
	
	UIStaticText m_Text;
	UIStaticText m_CoinText;
	
	public HudScreen() {
		loadFromFile("/hud_view.lrs");
		SetTransition(eTransitionType_Black, eTransitionType_None, 300);
		
		m_Text = (UIStaticText)findByID(ID_STATIC_TEXT);	
			
		m_Text.setAlignment(3);
		
		m_nModalScreen = 0;
		
		m_Textures = new CGTexture[2];
		m_Textures[0] = TextureManager.CreateFilteredTexture("/menu/hud_level_pos.png");
		m_Textures[1] = TextureManager.CreateFilteredTexture("/menu/hud_level_pos_ico.png");
		
		m_TouchTextures = new CGTexture[2];
		m_TouchTextures[0] = TextureManager.CreateFilteredTexture("/menu/hud_slide.png");
		m_TouchTextures[1] = TextureManager.CreateFilteredTexture("/menu/hud_jump.png");
		
		// Coin widgets are shown and m_CoinText is assigned only when the mode is story at
		// construction. onUpdate relies on the mode not changing for the life of this screen.
		if(CGEngine.m_nCurrentMode==CGEngine.eGameMode_Story){
			findByID(ID_STATIC_COINTEXT).setVisible(true);
			findByID(ID_IMAGE_COINTEXT).setVisible(true);	
			m_CoinText = (UIStaticText)findByID(ID_STATIC_COINTEXT);	
			if(m_CoinText!=null){
				m_CoinText.setFontSize(30.0f);	
				m_CoinText.setAlignment(6);	
			}
		}
		else{
			findByID(ID_STATIC_COINTEXT).setVisible(false);
			findByID(ID_IMAGE_COINTEXT).setVisible(false);	
		}
		// Runs on every construction, so values left in the static touch fields are replaced by
		// the defaults.
		DefaultTouchButtons();
	}
	
	/**
	 * Sets the engine pause flag before creating the pause screen, so LevelPauseScreen's
	 * constructor records m_bWasPause as true. The pause screen is made current at once with this
	 * HUD as its parent, the next-screen slot is cleared, and the HUD animates out.
	 */
	public void onBack() {
		CGEngine.m_bPause = true;
		SetNextScreen(new LevelPauseScreen());
		GetNextScreen().setParent(this);
		SetCurrentScreen(GetNextScreen());
		SetNextScreen(null);
		readyForClose = true;
		StartAnimationOut();		
	}

	@Override
	public boolean onTouchDownAction(int nID) {

		return false;
	}

	@Override
	public boolean onTouchUpAction(int nID) {
		boolean bCaught = false;

		// Only the pause button is handled; every other ID returns false.
		if(nID == ID_BUTTON_PAUSE) {            
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			onBack();        
			bCaught = true;          
		}
		
		return bCaught;	
	}
	
	public void onUpdate(int deltaTimeInMs)
	{
		super.onUpdate(deltaTimeInMs);
		// Both numeric terms are added before the empty string turns the sum into text. For
		// example, a score of 1500 with 7 coins gives "1570".
		String szScore = CGLevelStats.m_nScore+(CGLevelStats.m_nCoins*10)+"";
		m_Text.SetFontID(1);
		m_Text.setText(ApplicationData.hudFont.encodeDynamicString(szScore));
		
		if(CGEngine.m_nCurrentMode==CGEngine.eGameMode_Story){
			m_CoinText.SetFontID(0);
			m_CoinText.setText(ApplicationData.defaultFont.encodeDynamicString(CGLevelStats.m_FullCoinsText));
		}
			
	}
	
	/**
	 * Public static touch-button state shared across instances. X and Y are in screen pixels, and
	 * DefaultTouchButtons resets them all.
	 */
	static public boolean m_bHideTouchButtons=false;
	
	static public float m_fTouchJumpX=0;
	static public float m_fTouchJumpY=0;
	static public float m_fTouchJumpAlpha=0;
	
	static public float m_fTouchSlideX=0;
	static public float m_fTouchSlideY=0;
	static public float m_fTouchSlideAlpha=0;
	
	public void drawBackground() {
		
		
		if((CGEngine.m_nCurrentMode==CGEngine.eGameMode_Story)){
			if(CGEngine.m_bGameActive)
				{
					float fMapX = 144.0f;
					float fMapY = 384.0f;
					
					CGTexture texture = m_Textures[0];
					// The bar covers 512 by 32 layout units starting at (144, 384). Each layout
					// coordinate maps to the screen as the offset plus the value times
					// m_fScreenScale.
					Graphic2D.DrawRegion(texture, m_fScreenOffsetX+fMapX*m_fScreenScale, m_fScreenOffsetY+fMapY*m_fScreenScale,
							0, 0, m_fScreenOffsetX+(fMapX+512)*m_fScreenScale, m_fScreenOffsetY+(fMapY+32)*m_fScreenScale,
							1f, 1f);		

					// For example, a position of 750 on a track of length 1500 gives 0.5, so fPX =
					// 0.5*512+144 = 400. Positions before the start or past the end are clamped to
					// the bar's ends.
					float fPercentPosition=((CGEngine.m_Mummy.m_fPositionX/CGEngine.m_Track.m_fTrackLength));
					if(fPercentPosition<0.0f)
						fPercentPosition=0.0f;
					if(fPercentPosition>1.0f)
						fPercentPosition=1.0f;
					
					float fPX=(fPercentPosition*512)+fMapX;
					float fPY=fMapY+16;
					
					texture = m_Textures[1];
					// The marker is a 48 by 48 square centred on (fPX, fPY), which is the vertical
					// middle of the 32-unit bar.
					Graphic2D.DrawRegion(texture, m_fScreenOffsetX+(fPX-24)*m_fScreenScale, m_fScreenOffsetY+(fPY-24)*m_fScreenScale,
							0, 0, m_fScreenOffsetX+(fPX+24)*m_fScreenScale, m_fScreenOffsetY+(fPY+24)*m_fScreenScale,
							1f, 1f);		
					}
			}
		}
		
	static public void DefaultTouchButtons()
	{
		m_bHideTouchButtons=false;
		// Jump sits 80 scaled units in from the right edge and slide 80 in from the left, both
		// vertically centred and fully opaque.
		m_fTouchJumpX=ApplicationData.screenWidth-80*UIScreen.m_fScreenScale;
		m_fTouchJumpY=ApplicationData.screenHeight/2;
		m_fTouchJumpAlpha=1.0f;
		
		m_fTouchSlideX=80*UIScreen.m_fScreenScale;
		m_fTouchSlideY=ApplicationData.screenHeight/2;
		m_fTouchSlideAlpha=1.0f;
	}
	
}

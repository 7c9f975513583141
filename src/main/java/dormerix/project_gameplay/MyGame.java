/*
 * Connects the Game framework to CGEngine. init registers particle templates, seeds RandSync and
 * returns CGEngine.Init's result. Loading runs as startLoading, then stepLoading once per step,
 * then endLoading, which switches to the HUD screen. Each frame, updateLogic and drawGamePlay hand
 * off to CGEngine. Touches on the left half start a slide and touches on the right half start a
 * jump or flight; both set static flags shared with other classes.
 */
package dormerix.project_gameplay;

import dormerix.core.ApplicationData;
import dormerix.core.KeyCommand;
import dormerix.core.Log;
import dormerix.core.RandSync;
import dormerix.core.TouchCommand;
import dormerix.core_gui.UIScreen;
import dormerix.gameplay.Game;
import dormerix.graphic2d.TextureManager;
import dormerix.particles.CGDynamicObj;
import dormerix.particles.CGParticlePlanarObject;
import dormerix.project_gui.HudScreen;

import java.io.DataInputStream;

public class MyGame extends Game
{
	/**
	 * Touch state of each screen half, shared through static fields.
	 */
	public static boolean m_bIsLeftTouched = false;
	public static boolean m_bIsRightTouched = false;
	public static boolean m_bIsRightReleased = false;
	
	/**
	 * Set to null by startLoading and passed unchanged to Load1 and Load2.
	 */
	protected DataInputStream m_dis = null;
	public int m_nLoadingStepNr = 0;
	
	protected int m_nLastTouchX = -1;
	protected int m_nLastTouchY = -1;
	/**
	 * Position and time of the last unhandled press; -1 means none, and they are cleared when a
	 * press triggers an action or on release.
	 */
	protected long m_nLastTouchT = -1;
	
	public int init( )
	{
		TrackPieceData.Init();
		Plane2D.Init();
		Plane2DCenter.Init();
		Stone.Init();
		CGDynamicObj.Initialize();
		CGDynamicObj.SetParticlePlanarObject(new CGParticlePlanarObject());
		CGDynamicObj.SetGlobalScale(20.0f);

		CGDynamicObj.CreateDynamicObjectTemplate("/DO/coin.do", "coin.do");
		CGDynamicObj.CreateDynamicObjectTemplate("/DO/powerup_explode.do", "powerup_explode.do");
		CGDynamicObj.CreateDynamicObjectTemplate("/DO/powerup_idle.do", "powerup_idle.do");
		CGDynamicObj.CreateDynamicObjectTemplate("/DO/brake_smoke.do", "brake_smoke.do");
		CGDynamicObj.CreateDynamicObjectTemplate("/DO/brake_smoke2.do", "brake_smoke2.do");
		CGDynamicObj.CreateDynamicObjectTemplate("/DO/Puff.do", "Puff.do");
		CGDynamicObj.CreateDynamicObjectTemplate("/DO/bird.do", "bird.do");
		CGDynamicObj.CreateDynamicObjectTemplate("/DO/bird_flipped.do", "bird_flipped.do");
		CGDynamicObj.CreateDynamicObjectTemplate("/DO/bird2.do", "bird2.do");
		CGDynamicObj.CreateDynamicObjectTemplate("/DO/bird2_flipped.do", "bird2_flipped.do");
		CGDynamicObj.CreateDynamicObjectTemplate("/DO/flying_leaves.do", "flying_leaves.do");
		CGDynamicObj.CreateDynamicObjectTemplate("/DO/long_cloud.do", "long_cloud.do");
		CGDynamicObj.CreateDynamicObjectTemplate("/DO/sandstorm.do", "sandstorm.do");
		CGDynamicObj.CreateDynamicObjectTemplate("/DO/tumbleweed.do", "tumbleweed.do");
		CGDynamicObj.CreateDynamicObjectTemplate("/DO/butterfly1.do", "butterfly1.do");
		CGDynamicObj.CreateDynamicObjectTemplate("/DO/butterfly2.do", "butterfly2.do");
		CGDynamicObj.CreateDynamicObjectTemplate("/DO/butterfly3.do", "butterfly3.do");
		CGDynamicObj.CreateDynamicObjectTemplate("/DO/butterfly4.do", "butterfly4.do");
		CGDynamicObj.CreateDynamicObjectTemplate("/DO/exotic_plant1.do", "exotic_plant_1.do");
		CGDynamicObj.CreateDynamicObjectTemplate("/DO/exotic_plant2.do", "exotic_plant_2.do");
		CGDynamicObj.CreateDynamicObjectTemplate("/DO/twigs1.do", "twigs1.do");
		CGDynamicObj.CreateDynamicObjectTemplate("/DO/twigs2.do", "twigs2.do");

		AchievementPopup.Init();
		
		RandSync.Init();
		// The cast applies before the modulo, so the seed ranges from -999 to 999; a negative int
		// cast gives a negative remainder.
		RandSync.SetStartValue((int)System.currentTimeMillis() % 1000);
		
		return CGEngine.Init();
	}

	public void destroy( )
	{
		CGDynamicObj.Uninitialize();
		CGEngine.Destroy();
	}

	public int startLoading( String archiveName )
	{	
		// Clearing textures before loading lets the new mode load its own.
		TextureManager.ClearTextures();
		
		m_dis = null;
		
		m_nLoadingStepNr = 0;	
		
		return 1;
	}

	public int stepLoading( String archName )
	{		
		try
		{
			// Each call runs exactly one step. After step 3 the counter reads 4, and further calls
			// do nothing but return 1.
			if( m_nLoadingStepNr == 0 )
			{
				
				// Survival and the menu have their own setup, and any other mode gets the story's.
				if (CGEngine.m_nCurrentMode == CGEngine.eGameMode_Survival)
				{
					TrackFragment.InitForSurvival();
				}
				else if (CGEngine.m_nCurrentMode == CGEngine.eGameMode_Menu)
				{
					TrackFragment.InitForMenu();
				}
				else
				{
					TrackFragment.InitForStory();
				}
				
				ObstacleData.Init(CGEngine.m_nCurrentWorld);
				
				m_nLoadingStepNr++;
			}
			else if ( m_nLoadingStepNr == 1 )
			{
				// nothing to load in this step
				m_nLoadingStepNr++;
			}	
			else if ( m_nLoadingStepNr == 2 )
			{
				CGEngine.Load1(m_dis);
				
				m_nLoadingStepNr++;
			}
			else if ( m_nLoadingStepNr == 3 )
			{		
				CGEngine.Load2(m_dis);
				m_nLoadingStepNr++;
			}
		}
		catch( Exception e )
		{
			Log.DEBUG_LOG( 16, "Engine " + archName + " loading error!!!" );
			// Returns 0 without advancing the counter, so calling again retries the same step.
			return 0;
		}
		
		return 1;		
	}
	
	public int endLoading( String archName )
	{
		// Touch flags are cleared so that a touch held during loading doesn't carry into play.
		UIScreen.SetNextScreen( new HudScreen() );
		ApplicationData.setGameMode();
		m_bIsLeftTouched = false;
		m_bIsRightTouched = false;
		
		return 1;
	}	

	/* main game update */
	public void updateLogic(  long deltaTimeInMs  )
	{
		CGEngine.Update((int)deltaTimeInMs);
	}
	
	/* main game draw */
	public void drawGamePlay()
	{
		CGEngine.Render();
		CGEngine.Render2D();
	}
	
	/* main game touch events processing */
	public void processTouchCommand( TouchCommand cmd )
	{
		try
		{
			if (cmd.onPressed == 1)
			{
				m_nLastTouchX = cmd.areaX;
				m_nLastTouchY = cmd.areaY;
				m_nLastTouchT = ApplicationData.getAppTime();
	
				// A press exactly on the centre column matches neither branch; for example, width
				// 800 and x 400 is ignored.
				if (cmd.areaX < (ApplicationData.screenWidth/2))
				{
					// A slide starts only from a run or a slide-out. It clears the pending touch and
					// cancels any held jump.
					if (CGEngine.m_Mummy.m_nState == Mummy.eState_Run || CGEngine.m_Mummy.m_nState == Mummy.eState_SlideOut)
					{
						CGEngine.m_Mummy.StartSlideIn();
						m_nLastTouchX = -1;
						m_nLastTouchY = -1;
						m_nLastTouchT = -1;
						CGEngine.m_Mummy.m_nReturnFromSlide = 0;
						HudScreen.m_bHideTouchButtons = true;
						CGEngine.m_Mummy.m_bJumpActive = false;
					}
					
					m_bIsLeftTouched = true;
					m_bIsRightTouched = false;
				}
				else if (cmd.areaX > (ApplicationData.screenWidth/2))
				{
					// A flying powerup takes precedence: holding the right side keeps m_bFlyingUp
					// set until release.
					if (CGEngine.m_Mummy.IsFlyingPowerup()) {
						CGEngine.m_Mummy.m_bFlyingUp = true;
					}
					else if (CGEngine.m_Mummy.m_nState == Mummy.eState_SlideIn || CGEngine.m_Mummy.m_nState == Mummy.eState_SlideOut || CGEngine.m_Mummy.m_nState == Mummy.eState_Run)
					{
						// m_bJumpActive stays true while the finger is held and is cleared on
						// release.
						CGEngine.m_Mummy.m_bJumpActive = true;
						CGEngine.m_Mummy.StartJumpBig();
						m_nLastTouchX = -1;
						m_nLastTouchY = -1;
						m_nLastTouchT = -1;
					}
					
					m_bIsLeftTouched = false;
					m_bIsRightTouched = true;
					HudScreen.m_bHideTouchButtons = true;
				}
				
			}
			else if (cmd.onPressed == 0)
			{
				// Jump and flight are cleared on any release, whichever side it is on.
				CGEngine.m_Mummy.m_bJumpActive = false;
				CGEngine.m_Mummy.m_bFlyingUp = false;
				// Releasing in a slide-in sets the return-from-slide flag.
				if (CGEngine.m_Mummy.m_nState == Mummy.eState_SlideIn)
				{
					CGEngine.m_Mummy.m_nReturnFromSlide = 1;
				}
				m_nLastTouchX = -1;
				m_nLastTouchY = -1;
				m_nLastTouchT = -1;
				// A release exactly on the centre column leaves both side flags unchanged.
				if (cmd.areaX > (ApplicationData.screenWidth/2))
				{
					m_bIsRightTouched = false;
					// The flag is set only in a jump and is never cleared in this class.
					if (CGEngine.m_Mummy.m_nState == Mummy.eState_Jump)
					{
						m_bIsRightReleased = true;
					}
				}
				else if (cmd.areaX < (ApplicationData.screenWidth/2))
				{
					m_bIsLeftTouched = false;
				}
			}
			else if (cmd.onPressed == 2)
			{
			}
		}
		catch( Exception e )
		{
			// A failing touch is logged and dropped, so later input is still processed.
			Log.DEBUG_LOG( 8, "Warning: Exception when processing touch commands" );
			e.printStackTrace();
		}
	}
	
	public void processKeyCommand( KeyCommand cmd )
	{
		// Key input has no effect.
	}	
}

/*
 * Runs one play session entirely through static state. Load1 fits an 800x480 layout to the device
 * screen, and Load2 builds the environment, textures and either a scrolling menu backdrop or a
 * playable run through RestartLevel. Each frame, Update and UpdateInternal advance the mummy,
 * extend and trim the track, and ease the camera toward its targets at fixed rates per second, so
 * motion does not depend on frame rate. Render draws the 3D scene from the camera values Update
 * leaves behind. EventWin and EventLost only latch a result; UpdateInternal later counts down the
 * delay and opens the score screen.
 */
package dormerix.project_gameplay;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.Graphic2D;
import dormerix.graphic2d.TextureManager;
import dormerix.graphic3d.CGCamera;
import dormerix.particles.CGDynamicObj;
import dormerix.project_gui.ConsoleScreen;
import dormerix.project_gui.StoryScoreScreen;
import dormerix.project_gui.SurvivalScoreScreen;
import dormerix.project_gui.TutorialDoubleJumpStoryScreen;
import dormerix.project_gui.TutorialJumpStoryScreen;
import dormerix.project_gui.TutorialSlideScreen;
import dormerix.project_gui.TutorialSlideStoryScreen;
import dormerix.system.OpenGLRenderer;

import java.io.DataInputStream;

public class CGEngine
{
    /**
     * World indices; Load2 turns them into the texture names lvl1 to lvl3 by adding one, and they
     * are multiplied by eLevelsPerWorld to index the score tables.
     */
    public static final int eGameWorld_1                   = 0;
    public static final int eGameWorld_2                   = 1;
    public static final int eGameWorld_3                   = 2;

    /**
     * eGameMode_Menu makes Load2 build the non-playable scrolling backdrop instead of a run.
     */
    public static final int eGameMode_Story                = 0;
    public static final int eGameMode_Survival             = 1;
    public static final int eGameMode_Menu                 = 2;
    
    /**
     * Flattens world and level into one table index, e.g. world index 1, level 3 gives 1*6+3 = 9.
     */
    public static final int eLevelsPerWorld                = 6;

    /**
     * Camera position in track units; X runs along the track, Y is altitude, and Z is the viewing
     * distance, each eased toward its target.
     */
    public static float                 m_fCameraX = 0, m_fCameraY = 0, m_fCameraZ = 0;
    /**
     * Rate in units per second at which m_fCameraZ approaches m_fTargetCameraZ; in gameplay,
     * zooming in uses five times this rate.
     */
    public static float                 m_fSpeedCameraZ = 0;
    public static float                 m_fTargetCameraZ = 0;
	/**
	 * Point the camera looks at; m_fTargetX also decides which track piece is current.
	 */
	public static float                 m_fTargetX, m_fTargetY;
    /**
     * Indexed by world*eLevelsPerWorld+level, so the 18 entries cover three worlds of six levels.
     * Reaching Best gives 3 stars, reaching Good gives 2, anything else 1; e.g. index 0 with a
     * score of 320 gives 2 stars (at least 305, below 345).
     */
    public static final int             m_arrStoryLevelGoodScore[]  = { 305, 305, 360, 410, 400, 400, 380, 330, 390, 420, 450, 440, 520, 520, 570, 590, 690, 940 };
    public static final int             m_arrStoryLevelBestScore[]  = { 345, 345, 400, 450, 440, 440, 420, 370, 430, 460, 490, 480, 550, 550, 600, 620, 720, 970 };

    /**
     * Letterbox offset and uniform scale computed by Load1.
     */
    public static float                 m_fScreenOffsetX    = 0.0f;
    public static float                 m_fScreenOffsetY    = 0.0f;
    public static float                 m_fEngineScale      = 1.0f;
    
    public static boolean               m_bPause            = false;

	/**
	 * Game time not yet handed to Render, which passes it to the dynamic objects and zeroes it.
	 */
	protected static int                m_nUpdateDeltaTime	= 0;
    /**
     * Milliseconds since the run started; tutorials open once it reaches 1000.
     */
    protected static int                m_nTime				= 0;
	/**
	 * Last frame delta after bullet-time scaling.
	 */
	protected static int				m_nDeltaTime		= 0;
	protected static int				m_nUpdateTick		= 0;
		
    public static Track               	m_Track             = null;
    public static Mummy	                m_Mummy             = null;

	/**
	 * False means menu backdrop: Update routes to UpdateForMenu and Render skips the mummy.
	 */
	public static boolean               m_bGameActive              = false;
	public static boolean               m_bGameOver         = false;
	/**
	 * Milliseconds left before the score screen; the result is +1 for a win and -1 for a loss.
	 */
	public static int 					m_nGameOverDelay    = 0;
	public static int 					m_nGameResult       = 0;
    public static int                   m_nCurrentWorld     = eGameWorld_1;
    public static int                   m_nCurrentMode      = eGameMode_Menu;
	public static int                   m_nCurrentLevel     = -1;
    
    public static CGTexture             m_GroundTextures[]  = null;
    public static CGTexture             m_Collision         = null;

	/**
	 * Divisor for the simulation delta, so a value of 2 runs the mummy and obstacles at half
	 * speed.
	 */
	public static float					m_fBulletTime       = 1.0f;
	public static float					m_fTargetBulletTime	= 1.0f;


	/**
	 * Uses the smaller of the two ratios so the whole layout fits, then centres it. For example,
	 * 1280x720 gives ratios 1.6 and 1.5, so the scale is 1.5, the X offset is (1280-1200)/2 = 40
	 * and the Y offset is 0.
	 */
	public static void Load1(DataInputStream dis)
	{
		// The layout is always scaled from an 800x480 reference screen
		int nScreenX = 800;
		int nScreenY = 480;
	
		float fScaleX = (float)ApplicationData.screenWidth / nScreenX;
		float fScaleY = (float)ApplicationData.screenHeight / nScreenY;
		
		if (fScaleX < fScaleY) m_fEngineScale = fScaleX;
		else m_fEngineScale = fScaleY;
		
		m_fScreenOffsetX = (ApplicationData.screenWidth - m_fEngineScale * nScreenX) / 2.0f;
		m_fScreenOffsetY = (ApplicationData.screenHeight - m_fEngineScale * nScreenY) / 2.0f;

		Destroy();
	}
	
	/**
	 * Creates the mummy only once and keeps it across restarts; later calls do nothing.
	 */
	public static void InitMummy()
	{
		if (m_Mummy == null)
		{
			m_Mummy = new Mummy();
			m_Mummy.Init();
		}
	}
	
	/**
	 * m_nCurrentWorld and m_nCurrentMode must be set before this call, because the environment,
	 * textures and branch below depend on them.
	 */
	public static void Load2(DataInputStream dis)
	{
        Track.Init();

		System.out.println("LOADING: TrackPieceData.PrepareEnvironment(m_nCurrentWorld) start...");
        TrackPieceData.PrepareEnvironment(m_nCurrentWorld);
		System.out.println("LOADING: TrackPieceData.PrepareEnvironment(m_nCurrentWorld) stop...");
		
        // Only the first of the two textures is drawn by Render, as a full-screen backdrop.
        m_GroundTextures = new CGTexture[2];
        m_GroundTextures[0] = TextureManager.CreateFilteredTexture("/gameplay/lvl" + (m_nCurrentWorld + 1) + "_bg_up.png");
        m_GroundTextures[1] = TextureManager.CreateFilteredTexture("/gameplay/lvl" + (m_nCurrentWorld + 1) + "_bg_down.png");

        m_Collision = TextureManager.CreateFilteredTexture("/gameplay/collision.png");

        // The menu backdrop uses five ground pieces plus a generated fragment, with the camera
        // starting at x 1000 at that piece's camera altitude.
        if (m_nCurrentMode == eGameMode_Menu)
        {
            m_Track = new Track();

            for (int i = 0; i < 5; i++) m_Track.AddTrackPiece(TrackPieceData.eTrack_Ground);
            m_Track.GenerateFragment();

            m_fTargetX = 1000.0f;
            int nCurrentIndex = m_Track.FindTrackIndexForPos(m_fTargetX);
            TrackPiece tp = m_Track.GetTrackPiece(nCurrentIndex);
            m_fTargetY = tp.GetRealCameraAltitude();
                    
		    m_fCameraX = m_fTargetX;
		    m_fCameraY = m_fTargetY;
		    m_fCameraZ = 250;

		    m_fTargetCameraZ = 250;
            m_fSpeedCameraZ = 40.0f;
		
            m_bPause = false;

            m_nUpdateTick = 0;

            ApplicationData.setMainMenuMode();
            ApplicationData.CheckMusic();
        }
        else
        {
			System.out.println("LOADING: Mummy start...");
			
			// InitMummy must run before RestartLevel, which calls m_Mummy.Start.
			InitMummy();
            m_Mummy.RestoreTextures();

			System.out.println("LOADING: Mummy stop...");
			

		    m_fTargetX = 0;
		    m_fTargetY = 0;
		    m_fCameraX = m_fTargetX;
		    m_fCameraY = m_fTargetY;

            m_nTime = 0;

            // Set before RestartLevel, so the next Update already takes the gameplay path.
            m_bGameActive = true;

            RestartLevel();
           
            ApplicationData.setGameMode();	
            CGSoundSystem.StopMusic();
            ApplicationData.CheckMusic();
        }

		// Bullet time is reset on both branches so a menu never inherits slow motion.
		m_fBulletTime       = 1.0f;
		m_fTargetBulletTime	= 1.0f;

        CGDynamicObj.Initialize();
        CGDynamicObj.ClearCurrentDynamics();
	}

    /**
     * Builds a fresh track of four ground pieces plus a generated fragment. Story mode then
     * appends a fixed closing run, so its track has an end, whereas Survival keeps extending the
     * track in UpdateInternal. The camera starts at x 500 with the mummy at 1000, so the view
     * catches up at the start.
     */
    public static void RestartLevel()
    {
		System.out.println("LOADING: Track start...");
		m_Track = new Track();
		
		for (int i = 0; i < 4; i++) m_Track.AddTrackPiece(TrackPieceData.eTrack_Ground);
        
		System.out.println("LOADING: Track stop...");
		
		System.out.println("LOADING: m_Track.GenerateFragment() start...");
		m_Track.GenerateFragment();
		System.out.println("LOADING: m_Track.GenerateFragment() stop...");
		
		if (m_nCurrentMode == eGameMode_Story)
		{
			m_Track.GetTrackLength();
		
			m_Track.AddTrackPiece(5);
			for (int i = 0; i < 10; i++) m_Track.AddTrackPiece(6);
		}
		
		m_Mummy.Start(1000.0f);

		m_fTargetX = 500;
		m_fTargetY = m_Mummy.m_fPositionY;
		m_fCameraX = m_fTargetX;
		m_fCameraY = m_fTargetY;
		m_fCameraZ = 350;

		m_fTargetCameraZ = 350;
        m_fSpeedCameraZ = 40.0f;	
		
		m_bPause = false;

		m_nUpdateTick = 0;

		ApplicationData.setGameMode();	

		// Reset also sets the perfect-level flag to true for the new attempt.
		CGLevelStats.Reset();		

        m_bGameOver = false;
        m_nGameOverDelay = 0;
        m_nGameResult = 0;

		m_fBulletTime       = 1.0f;
		m_fTargetBulletTime	= 1.0f;

        CGDynamicObj.ClearCurrentDynamics();               
    }
    
	public static int Init()
	{
		return 1;
	}
	
	public static void Destroy()
	{
	}

	/**
	 * Scrolls the backdrop at 40 units per second, e.g. 0.64 units in a 16 ms frame. More track is
	 * generated when fewer than 10 pieces lie ahead, and the first 10 are dropped once the index
	 * passes 20; the index is looked up again because removal shifts it.
	 */
	public static void UpdateForMenu(int nDeltaTimeInMs)
	{
		if (!m_bPause && m_Track != null)
		{
			m_nUpdateTick++;

			m_fTargetX += 40 * nDeltaTimeInMs / 1000.0f;
			
			int nCurrentIndex = m_Track.FindTrackIndexForPos(m_fTargetX);

			if (nCurrentIndex + 10 > m_Track.GetSize())
			{
				m_Track.GenerateFragment();
			}

			if (nCurrentIndex > 20)
			{
				m_Track.RemoveFirstTracks(10);
				nCurrentIndex = m_Track.FindTrackIndexForPos(m_fTargetX);
			}
			

			TrackPiece tp = m_Track.GetTrackPiece(nCurrentIndex);
			m_fTargetY = tp.GetRealCameraAltitude();

			m_fCameraX = m_fTargetX;

			// Y moves at 100 units per second (1.6 units per 16 ms) and is clamped so it never
			// overshoots the target.
			if (m_fCameraY < m_fTargetY)
			{
				float fAdd = 100.0f * nDeltaTimeInMs / 1000.0f;
				m_fCameraY += fAdd;
				if (m_fCameraY > m_fTargetY) m_fCameraY = m_fTargetY;
			}
			else if (m_fCameraY > m_fTargetY)
			{
				float fAdd = 100.0f * nDeltaTimeInMs / 1000.0f;
				m_fCameraY -= fAdd;
				if (m_fCameraY < m_fTargetY) m_fCameraY = m_fTargetY;
			}
			
			// From the starting Z of 250 at 40 units per second, reaching 420 takes (420-250)/40 =
			// 4.25 s.
			m_fTargetCameraZ = 420;
			
			if (m_fCameraZ < m_fTargetCameraZ)
			{
				float fAdd = m_fSpeedCameraZ * nDeltaTimeInMs / 1000.0f;
				m_fCameraZ += fAdd;
				if (m_fCameraZ > m_fTargetCameraZ) m_fCameraZ = m_fTargetCameraZ;
			}
			else if (m_fCameraZ > m_fTargetCameraZ)
			{
				float fAdd = m_fSpeedCameraZ * nDeltaTimeInMs / 1000.0f;
				m_fCameraZ -= fAdd;
				if (m_fCameraZ < m_fTargetCameraZ) m_fCameraZ = m_fTargetCameraZ;
			}

		}
	}
	
    public static void Update(int nDeltaTimeInMs)
	{
		if (!m_bGameActive)
		{
			UpdateForMenu(nDeltaTimeInMs);
		}
		else if (!m_bPause)
		{
			m_nUpdateDeltaTime += nDeltaTimeInMs;
		
            m_nTime += nDeltaTimeInMs;

            // Each tutorial waits 1000 ms and needs its career flag. Only the first match opens,
            // with the current screen animating out and becoming the tutorial's parent, and
            // gameplay still updates in the same frame.
            if (m_nCurrentMode == eGameMode_Survival && CGUserCareer.m_bTutorial && m_nTime >= 1000)
            {
            UIScreen.GetCurrentScreen().readyForClose = true;
                UIScreen.GetCurrentScreen().StartAnimationOut();
                UIScreen.SetNextScreen(new TutorialSlideScreen());
                UIScreen.GetNextScreen().setParent(UIScreen.GetCurrentScreen());
            }
            else if (m_nCurrentMode == eGameMode_Story && m_nCurrentWorld == eGameWorld_1 && m_nCurrentLevel == 0 && CGUserCareer.m_bTutorialStoryJump && m_nTime >= 1000)
            {
            UIScreen.GetCurrentScreen().readyForClose = true;
                UIScreen.GetCurrentScreen().StartAnimationOut();
                UIScreen.SetNextScreen(new TutorialJumpStoryScreen());
                UIScreen.GetNextScreen().setParent(UIScreen.GetCurrentScreen());
            }
            else if (m_nCurrentMode == eGameMode_Story && m_nCurrentWorld == eGameWorld_1 && m_nCurrentLevel == 2 && CGUserCareer.m_bTutorialStoryDoubleJump && m_nTime >= 1000)
            {
            UIScreen.GetCurrentScreen().readyForClose = true;
                UIScreen.GetCurrentScreen().StartAnimationOut();
                UIScreen.SetNextScreen(new TutorialDoubleJumpStoryScreen());
                UIScreen.GetNextScreen().setParent(UIScreen.GetCurrentScreen());
            }
            else if (m_nCurrentMode == eGameMode_Story && m_nCurrentWorld == eGameWorld_1 && m_nCurrentLevel == 3 && CGUserCareer.m_bTutorialStorySlide && m_nTime >= 1000)
            {
            UIScreen.GetCurrentScreen().readyForClose = true;
                UIScreen.GetCurrentScreen().StartAnimationOut();
                UIScreen.SetNextScreen(new TutorialSlideStoryScreen());
                UIScreen.GetNextScreen().setParent(UIScreen.GetCurrentScreen());
            }

			
			UpdateInternal(nDeltaTimeInMs);
		}
	}
	
	public static void UpdateInternal(int nDeltaTimeInMs)
	{
		if (m_Track != null)
		{
			// Bullet time
			int nDT = nDeltaTimeInMs;
			// Within the last 1000 units of a story track the run slows to half speed, then
			// returns to normal speed in the final 350 units. Bullet time changes by 1 per second,
			// and at 2 a 16 ms frame gives nDT = 8.
			if (m_nCurrentMode == eGameMode_Story && m_Mummy.m_fPositionX + 1000 > m_Track.m_fTrackLength)
			{
				if (m_Mummy.m_fPositionX + 350 > m_Track.m_fTrackLength)
					m_fTargetBulletTime = 1;
				else
					m_fTargetBulletTime	= 2;
					
				if (m_fTargetBulletTime > m_fBulletTime)
				{
					m_fBulletTime += 1.0f * nDeltaTimeInMs / 1000;
					if (m_fBulletTime > m_fTargetBulletTime) m_fBulletTime = m_fTargetBulletTime;
				}
				else if (m_fTargetBulletTime < m_fBulletTime)
				{
					m_fBulletTime -= 1.0f * nDeltaTimeInMs / 1000;
					if (m_fBulletTime < m_fTargetBulletTime) m_fBulletTime = m_fTargetBulletTime;
				}

				float fDT = nDeltaTimeInMs / m_fBulletTime;
				nDT = (int)fDT;
			}
		
			m_nUpdateTick++;
			
			m_nDeltaTime = nDT;
			if (m_nCurrentMode == eGameMode_Story && m_bGameActive)
			{
				// A win is declared once the mummy is 600 units past the track end; on that frame
				// the mummy is not updated.
				if (m_Mummy.m_fPositionX > (m_Track.m_fTrackLength + 600))
				{
					EventWin();
				}
				else
				{
					m_Mummy.Update(nDT);
				}
			}
			else
				m_Mummy.Update(nDT);

            // Score is distance in hundreds of units, e.g. x 2550 gives 25.
            CGLevelStats.SetScore((int)m_Mummy.m_fPositionX / 100);

		// The camera leads the mummy by 250 units plus 80 per multiple of the minimum speed, e.g.
		// 330 at minimum speed.
		float fDist = 250 + m_Mummy.m_fCurrentSpeed / Mummy.eMummyMinSpeed * 80.0f;
			
			float fDX = m_Mummy.m_fPositionX + fDist;
			// The camera target moves at up to 1200 units per second, scaled down when it is
			// within 200 units of the goal; 50 units away gives a factor of 0.25, or 300 units per
			// second. It uses the unscaled delta, so bullet time does not slow the camera.
			float fCatchUpFactor = Math.abs(fDX - m_fTargetX) / 200.0f;
			if (fCatchUpFactor > 1.0f) fCatchUpFactor = 1.0f;
			
			if (fDX > m_fTargetX)
			{
				float fAdd = 1200.0f * fCatchUpFactor * nDeltaTimeInMs / 1000.0f;
				
				m_fTargetX += fAdd;
				if (m_fTargetX > fDX) m_fTargetX = fDX;
			}
			else
			{
				float fAdd = 1200.0f * fCatchUpFactor * nDeltaTimeInMs / 1000.0f;
				m_fTargetX -= fAdd;
				if (m_fTargetX < fDX) m_fTargetX = fDX;
			}
		
			int nCurrentIndex = m_Track.FindTrackIndexForPos(m_fTargetX);
			
			// Only Survival extends the track; a story track keeps its fixed end.
			if (m_nCurrentMode == eGameMode_Survival && m_bGameActive)
			{
				if (nCurrentIndex + 10 > m_Track.GetSize())
				{
					m_Track.GenerateFragment();
				}
			}

			if (nCurrentIndex > 20)
			{
				m_Track.RemoveFirstTracks(10);
				nCurrentIndex = m_Track.FindTrackIndexForPos(m_fTargetX);
			}
			
			m_Track.CheckObstacles(m_fTargetX);				
			
			m_Track.CheckObstaclesCollision(nDT);

			TrackPiece tp = m_Track.GetTrackPiece(nCurrentIndex);
			// Aims 50 units below the piece's camera altitude.
			m_fTargetY = tp.GetRealCameraAltitude() - 50;

			m_fCameraX = m_fTargetX;
			
			if (m_fCameraY < m_fTargetY)
			{
				float fAdd = 100.0f * nDeltaTimeInMs / 1000.0f;
				m_fCameraY += fAdd;
				if (m_fCameraY > m_fTargetY) m_fCameraY = m_fTargetY;
			}
			else if (m_fCameraY > m_fTargetY)
			{
				float fAdd = 100.0f * nDeltaTimeInMs / 1000.0f;
				m_fCameraY -= fAdd;
				if (m_fCameraY < m_fTargetY) m_fCameraY = m_fTargetY;
			}
			
			// Zoom target is 350 plus 100 per multiple of the minimum speed, held at 350 near a
			// story finish.
			m_fTargetCameraZ = 350 + m_Mummy.m_fCurrentSpeed / Mummy.eMummyMinSpeed * 100.0f;

			if (m_nCurrentMode == eGameMode_Story && m_Mummy.m_fPositionX + 1000 > m_Track.m_fTrackLength)
			{
				m_fTargetCameraZ = 350;
			}

			if (m_fCameraZ < m_fTargetCameraZ)
			{
				float fAdd = m_fSpeedCameraZ * nDeltaTimeInMs / 1000.0f;
				m_fCameraZ += fAdd;
				if (m_fCameraZ > m_fTargetCameraZ) m_fCameraZ = m_fTargetCameraZ;
			}
			else if (m_fCameraZ > m_fTargetCameraZ)
			{
				float fAdd = m_fSpeedCameraZ * nDeltaTimeInMs / 1000.0f;
				// Zooming in runs five times faster than zooming out, so the view tightens quickly
				// when speed drops.
				m_fCameraZ -= fAdd * 5;
				if (m_fCameraZ < m_fTargetCameraZ) m_fCameraZ = m_fTargetCameraZ;
			}

            // Counts down the 1000 or 2000 ms set by EventWin or EventLost, then opens the score
            // screen. A Survival score adds 10 points per coin.
            if (m_bGameActive && m_bGameOver && m_nGameOverDelay > 0)
            {
                m_nGameOverDelay -= nDeltaTimeInMs;
                if (m_nGameOverDelay <= 0)
                {
                    m_nGameOverDelay = 0;

                    if (m_nGameResult < 0)
                    {	
                        if (m_nCurrentMode == eGameMode_Story)
                        {   
                    // A story loss breaks the perfect-level streak that eAchi_PerfectLevel counts.
                    CGAchievements.m_nPerfectLevels = 0; // RESET
                            UIScreen.SetCurrentScreen(new StoryScoreScreen(0));
                        }
                        else if (m_nCurrentMode == eGameMode_Survival)
                        {   
                                UIScreen.SetCurrentScreen(null);
                                UIScreen.SetNextScreen(null);

                    int nScore = CGLevelStats.m_nScore + CGLevelStats.m_nCoins * 10;
                    UIScreen.SetCurrentScreen(new SurvivalScoreScreen(nScore));
                        }
                    }
                    else
                    {
                        // Three perfect wins raise the achievement; a story loss resets the count.
                        if (CGLevelStats.m_bPerfectLevel)
                        {
                            CGAchievements.m_nPerfectLevels++;
                            if (CGAchievements.m_nPerfectLevels >= 3)
                                CGAchievements.completeAchievement(CGAchievements.eAchi_PerfectLevel);
                        }

                        // For example, world index 1 and level 4 give index 10, with thresholds of
                        // 450 and 490.
                        int nCurrentLevel = (m_nCurrentWorld * eLevelsPerWorld) + m_nCurrentLevel;

                        int nOldScore = CGUserCareer.m_arrLevelScore[nCurrentLevel];
                        int nScore = CGLevelStats.m_nScore + CGLevelStats.m_nCoins * 10;
                        int nStars = 1;

                        if (nScore >= m_arrStoryLevelBestScore[nCurrentLevel])
                        {
                            nStars = 3;
                        }
                        else if (nScore >= m_arrStoryLevelGoodScore[nCurrentLevel])
                        {
                            nStars = 2;
                        }

                        UIScreen.SetCurrentScreen(new StoryScoreScreen(nStars));
                    }
                }
            }
		}
	}

	/**
	 * Draws the backdrop, track layers, obstacles from far to near, the mummy, the story finish
	 * layer and dynamic objects. Near obstacles come last so they cover everything else.
	 */
	public static void Render()
	{
        Graphic2D.Prepare2DView(CGCamera.m_nViewDX, CGCamera.m_nViewDY);

		Graphic2D.DrawRegion(m_GroundTextures[0], 0, 0, 0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, 1, 1);

		if (m_Track != null)
		{
            // In story mode the view stops 200 units before the track end, even as the mummy runs
            // on toward the win line.
            if (m_nCurrentMode == eGameMode_Story && m_bGameActive && (m_fTargetX + 200) > m_Track.m_fTrackLength)
            {
                m_fTargetX = m_Track.m_fTrackLength - 200;
                m_fCameraX = m_fTargetX;
            }

            CGCamera.m_fTargetX = m_fTargetX;
            CGCamera.m_fTargetY = m_fCameraY;
            CGCamera.m_fTargetZ = 0;

            CGCamera.m_fCameraX = m_fCameraX;
            CGCamera.m_fCameraY = m_fCameraY;
            CGCamera.m_fCameraZ = m_fCameraZ;

	        CGCamera.SetFOV(30.0f);
			CGCamera.SetAspect((float)ApplicationData.screenWidth / ApplicationData.screenHeight);
			CGCamera.SetNearPlane(1.0f);
			CGCamera.SetFarPlane(1000.0f);
			CGCamera.SetupCamera(OpenGLRenderer.GL);

			m_Track.RenderLayer(2, m_fCameraX);
			m_Track.RenderLayer(1, m_fCameraX);
			m_Track.RenderLayer(0, m_fCameraX);

            m_Track.RenderFarFarObstacles(m_fCameraX);
            m_Track.RenderFarObstacles(m_fCameraX);
            m_Track.RenderObstacles(m_fCameraX);

            if (m_bGameActive && m_Mummy != null) m_Mummy.Render();

            if (m_nCurrentMode == eGameMode_Story && m_bGameActive && (m_fCameraX + 1000) > m_Track.m_fTrackLength) m_Track.RenderSpecialLayer(m_fCameraX);

            // Accumulated time is zeroed after use so each millisecond is stepped only once, and
            // paused frames add none.
            CGDynamicObj.StepCurrentDynamics(m_nUpdateDeltaTime);
            m_nUpdateDeltaTime = 0;

			m_Track.RenderNearObstacles(m_fCameraX);
		}
	}
	
	/**
	 * Shows the FPS overlay only while the console's m_nShowFPS is above zero.
	 */
	public static void Render2D()
	{
        Graphic2D.Prepare2DView(CGCamera.m_nViewDX, CGCamera.m_nViewDY);

        ApplicationData.getFontByID(0).SetSize(35);
		if (ConsoleScreen.m_nShowFPS > 0)
		{
			String str = ApplicationData.getFontByID(0).encodeDynamicString("FPS = " + ApplicationData.m_nStats_FPS);
			ApplicationData.getFontByID(0).RenderString(str, ApplicationData.screenWidth/86, 30, 20);
		}
        	}

	/**
	 * Only the first win or loss counts. A win waits 1000 ms before the score screen, a loss 2000
	 * ms.
	 */
	public static void EventWin()
	{
		if (!m_bGameOver)
		{
			m_bGameOver = true;
			m_nGameOverDelay = 1000;
			m_nGameResult = +1;
			
			m_Mummy.StopEngineSound();
		}
	}

	public static void EventLost(boolean bPlaySound)
	{
		if (!m_bGameOver)
		{
			m_bGameOver = true;
			m_nGameOverDelay = 2000;
			m_nGameResult = -1;
			
			if (bPlaySound)
				CGSoundSystem.Play(CGSoundSystemEnums.eLose, false);
		}
	}
}

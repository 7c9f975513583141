package dormerix.project_gameplay;

import dormerix.core.RandSync;
import dormerix.core.VectorF2;
import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.TextureManager;
import dormerix.particles.CGDynamicObj;
import dormerix.project_gui.HudScreen;
import dormerix.system.SoundEngine;

public class Mummy
{
	public static BezierCurve afterJumpCurve;

	public boolean afterJumpFlag = false;

	public float m_fCollisionBoxRealLeft;
	public float m_fCollisionBoxRealTop;
	public float m_fCollisionBoxRealRight;
	public float m_fCollisionBoxRealBottom;

	public int m_nState;
	public int m_nStateTime;
	public int m_nStateFrame;
	public int m_nStartJumpTime = 0;
	public int m_nJumpStateTime;
	public boolean m_bJumpActive = false;
	public int m_nNoCollisionPowerupTime;
	public int m_nFlyingPowerupTime;
	public boolean m_bFlyingUp;
	public float m_fFlyingVelocity;

	public int[] m_nStateAnimationSize;
	public int m_nDeadAnimationSize;
	public float m_fLastPositionX;
	public float m_fLastPositionY;
	public float m_fPreviousPositionX;

	public float m_fStartJumpY;
	public float m_fStartJumpVelocity;
	public static float eMummyMaxSpeed = 700.0f;
	public static float eMummyMinSpeed = 580.0f;
	public static float eMummyQuickAddRunSpeed = 700.0f;
	public static float eMummyDeadSpeed = -1500.0f;
	public static float eMummyJumpVelocity = 750.0f;

	public static final float eMummyWidth = 110.0f;
	public static final float eMummyHeight = 110.0f;
	public static float eDefaultG = 3200.0f;
	public static float eMummySlideSpeed = -90.0f;
	public static float eMummyAddRunSpeed = 2.0f;
	public static final int eState_Run = 0;
	public static final int eState_Jump = 1;
	public static final int eState_SlideIn = 2;
	public static final int eState_SlideOut = 3;
	public static final int eState_Fall = 4;
	public static final int eState_FlyIn = 5;
	public static final int eState_Victory = 6;
	public static final int eState_Last = 7;

	public static final float eCollisionFrontTolerancy = 0.12f;
	public static final float eCollisionBackTolerancy = 0.12f;
	public static final float eCollisionBottomTolerancy = 0.05f;

	public void Init()
	{
		afterJumpCurve = new BezierCurve();
		afterJumpCurve.AddFirstPoint(0, 0);
		afterJumpCurve.AddLastPoint(1.0f, 0);
		afterJumpCurve.AddPoint(0.15f, 0.2f);
		afterJumpCurve.AddPoint(0.5f, 0.8f);
		afterJumpCurve.AddPoint(0.85f, 0.2f);
		afterJumpCurve.Bezier();

		int i;
		m_nStateAnimationSize = new int[eState_Last];
		m_nStateAnimationSize[eState_Run] = 4;
		m_nStateAnimationSize[eState_Jump] = 20;
		m_nStateAnimationSize[eState_SlideIn] = 5;
		m_nStateAnimationSize[eState_SlideOut] = 5;
		m_nStateAnimationSize[eState_Fall] = 9;
		m_nStateAnimationSize[eState_FlyIn] = 1;
		m_nStateAnimationSize[eState_Victory] = 9;
		m_nDeadAnimationSize = 5;

		m_ShadowTexture = TextureManager.CreateFilteredTexture("/gameplay/biker_shadow.png");

		//run -- 4 textures
		m_TexturesRun = new CGTexture[m_nStateAnimationSize[eState_Run]];
		for (i = 0; i < m_nStateAnimationSize[eState_Run]; ++i)
		{
			m_TexturesRun[i] = TextureManager.CreateFilteredTexture("/gameplay/MUMMY/RUN/mummy_run_" + (i + 1) + ".png");
		}

		//compute collision boxes
		m_CollisionBoxRun = new CollisionBox[m_nStateAnimationSize[eState_Run]];
		for (i = 0; i < m_nStateAnimationSize[eState_Run]; ++i)
		{
			CGTexture.GetBoxFromTexture("/gameplay/MUMMY/RUN/mummy_run_" + (i + 1) + ".png", VectorF2.g_Vector1, VectorF2.g_Vector2, 35);
			m_CollisionBoxRun[i] = new CollisionBox();
			m_CollisionBoxRun[i].left = VectorF2.g_Vector1.x + eCollisionFrontTolerancy;
			m_CollisionBoxRun[i].top = VectorF2.g_Vector1.y;
			m_CollisionBoxRun[i].right = VectorF2.g_Vector2.x - eCollisionBackTolerancy;
			m_CollisionBoxRun[i].bottom = VectorF2.g_Vector2.y;
		}

		//slide in -- 5 textures
		m_TexturesSlideIn = new CGTexture[m_nStateAnimationSize[eState_SlideIn]];
		for (i = 0; i < m_nStateAnimationSize[eState_SlideIn]; ++i)
		{
			m_TexturesSlideIn[i] = TextureManager.CreateFilteredTexture("/gameplay/MUMMY/SLIDE_IN/mummy_slide_" + (i + 1) + ".png");
		}

		//compute collision boxes
		m_CollisionBoxSlideIn = new CollisionBox[m_nStateAnimationSize[eState_SlideIn]];
		for (i = 0; i < m_nStateAnimationSize[eState_SlideIn]; ++i)
		{
			CGTexture.GetBoxFromTexture("/gameplay/MUMMY/SLIDE_IN/mummy_slide_" + (i + 1) + ".png", VectorF2.g_Vector1, VectorF2.g_Vector2, 35);
			m_CollisionBoxSlideIn[i] = new CollisionBox();
			m_CollisionBoxSlideIn[i].left = VectorF2.g_Vector1.x + eCollisionFrontTolerancy;
			m_CollisionBoxSlideIn[i].top = VectorF2.g_Vector1.y;
			m_CollisionBoxSlideIn[i].right = VectorF2.g_Vector2.x - eCollisionBackTolerancy;
			m_CollisionBoxSlideIn[i].bottom = VectorF2.g_Vector2.y;
		}

		//slide out -- slide in textures in reverse order
		m_TexturesSlideOut = new CGTexture[m_nStateAnimationSize[eState_SlideOut]];
		for (i = 0; i < m_nStateAnimationSize[eState_SlideOut]; ++i)
		{
			m_TexturesSlideOut[i] = TextureManager.CreateFilteredTexture("/gameplay/MUMMY/SLIDE_IN/mummy_slide_" + (m_nStateAnimationSize[eState_SlideOut] - i) + ".png");
		}

		//compute collision boxes
		m_CollisionBoxSlideOut = new CollisionBox[m_nStateAnimationSize[eState_SlideOut]];
		for (i = 0; i < m_nStateAnimationSize[eState_SlideOut]; ++i)
		{
			CGTexture.GetBoxFromTexture("/gameplay/MUMMY/SLIDE_OUT/mummy_slide_" + (i + 1) + ".png", VectorF2.g_Vector1, VectorF2.g_Vector2, 35);
			m_CollisionBoxSlideOut[i] = new CollisionBox();
			m_CollisionBoxSlideOut[i].left = VectorF2.g_Vector1.x + eCollisionFrontTolerancy;
			m_CollisionBoxSlideOut[i].top = VectorF2.g_Vector1.y;
			m_CollisionBoxSlideOut[i].right = VectorF2.g_Vector2.x - eCollisionBackTolerancy;
			m_CollisionBoxSlideOut[i].bottom = VectorF2.g_Vector2.y;
		}

		//jump -- 20 frames mapped onto 4 textures
		m_TexturesJump = new CGTexture[m_nStateAnimationSize[eState_Jump]];
		int[] arrJumpIndexes = new int[]{0, 1, 2, 3, 3, 3, 2, 2, 1, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
		for (i = 0; i < m_nStateAnimationSize[eState_Jump]; ++i)
		{
			m_TexturesJump[i] = TextureManager.CreateFilteredTexture("/gameplay/MUMMY/JUMP/mummy_jump_" + (arrJumpIndexes[i] + 1) + ".png");
		}

		//compute collision boxes
		m_CollisionBoxJump = new CollisionBox[m_nStateAnimationSize[eState_Jump]];
		for (i = 0; i < m_nStateAnimationSize[eState_Jump]; ++i)
		{
			CGTexture.GetBoxFromTexture("/gameplay/MUMMY/JUMP/mummy_jump_" + (arrJumpIndexes[i] + 1) + ".png", VectorF2.g_Vector1, VectorF2.g_Vector2, 35);
			m_CollisionBoxJump[i] = new CollisionBox();
			m_CollisionBoxJump[i].left = VectorF2.g_Vector1.x + eCollisionFrontTolerancy;
			m_CollisionBoxJump[i].top = VectorF2.g_Vector1.y;
			m_CollisionBoxJump[i].right = VectorF2.g_Vector2.x - eCollisionBackTolerancy;
			m_CollisionBoxJump[i].bottom = VectorF2.g_Vector2.y - eCollisionBottomTolerancy;
		}

		//fall -- should be 9 textures
		m_TexturesFall = new CGTexture[m_nStateAnimationSize[eState_Fall]];
		int[] arrFallIndexes =  new int[]{0, 1, 1, 1, 1, 1, 2, 3, 4};
		for (i = 0; i < m_nStateAnimationSize[eState_Fall]; ++i)
		{
			m_TexturesFall[i] = TextureManager.CreateFilteredTexture("/gameplay/MUMMY/FALL/mummy_fall_" + (arrFallIndexes[i] + 1) + ".png");
		}

		//compute collision boxes
		m_CollisionBoxFall = new CollisionBox[m_nStateAnimationSize[eState_Fall]];
		for (i = 0; i < m_nStateAnimationSize[eState_Fall]; ++i)
		{
			CGTexture.GetBoxFromTexture("/gameplay/MUMMY/FALL/mummy_fall_" + (arrFallIndexes[i] + 1) + ".png", VectorF2.g_Vector1, VectorF2.g_Vector2, 35);
			m_CollisionBoxFall[i] = new CollisionBox();
			m_CollisionBoxFall[i].left = VectorF2.g_Vector1.x + eCollisionFrontTolerancy + 0.05f;
			m_CollisionBoxFall[i].top = VectorF2.g_Vector1.y;
			m_CollisionBoxFall[i].right = VectorF2.g_Vector2.x - eCollisionBackTolerancy;
			m_CollisionBoxFall[i].bottom = VectorF2.g_Vector2.y - eCollisionBottomTolerancy;
		}

		//fly in -- 1 texture
		m_TexturesFlyIn = new CGTexture[m_nStateAnimationSize[eState_FlyIn]];
		for (i = 0; i < m_nStateAnimationSize[eState_FlyIn]; ++i)
		{
			m_TexturesFlyIn[i] = TextureManager.CreateFilteredTexture("/gameplay/MUMMY/FLY/mummy_fly_" + (i + 1) + ".png");
		}

		//compute collision boxes
		m_CollisionBoxFlyIn = new CollisionBox[m_nStateAnimationSize[eState_FlyIn]];
		for (i = 0; i < m_nStateAnimationSize[eState_FlyIn]; ++i)
		{
			CGTexture.GetBoxFromTexture("/gameplay/MUMMY/FLY/mummy_fly_" + (i + 1) + ".png", VectorF2.g_Vector1, VectorF2.g_Vector2, 35);
			m_CollisionBoxFlyIn[i] = new CollisionBox();
			m_CollisionBoxFlyIn[i].left = VectorF2.g_Vector1.x + eCollisionFrontTolerancy;
			m_CollisionBoxFlyIn[i].top = VectorF2.g_Vector1.y;
			m_CollisionBoxFlyIn[i].right = VectorF2.g_Vector2.x - eCollisionBackTolerancy;
			m_CollisionBoxFlyIn[i].bottom = VectorF2.g_Vector2.y;
		}

		//victory -- 9 textures
		m_TexturesVictory = new CGTexture[m_nStateAnimationSize[eState_Victory]];
		for (i = 0; i < m_nStateAnimationSize[eState_Victory]; ++i)
		{
			m_TexturesVictory[i] = TextureManager.CreateFilteredTexture("/gameplay/MUMMY/WIN/mummy_win_" + (i + 1) + ".png");
		}

		//compute collision boxes
		m_CollisionBoxVictory = new CollisionBox[m_nStateAnimationSize[eState_Victory]];
		for (i = 0; i < m_nStateAnimationSize[eState_Victory]; ++i)
		{
			CGTexture.GetBoxFromTexture("/gameplay/MUMMY/WIN/mummy_win_" + (i + 1) + ".png", VectorF2.g_Vector1, VectorF2.g_Vector2, 35);
			m_CollisionBoxVictory[i] = new CollisionBox();
			m_CollisionBoxVictory[i].left = VectorF2.g_Vector1.x + eCollisionFrontTolerancy;
			m_CollisionBoxVictory[i].top = VectorF2.g_Vector1.y;
			m_CollisionBoxVictory[i].right = VectorF2.g_Vector2.x - eCollisionBackTolerancy;
			m_CollisionBoxVictory[i].bottom = VectorF2.g_Vector2.y;
		}

		//dead -- should be 5 textures
		m_TexturesDead = new CGTexture[m_nDeadAnimationSize];
		for (i = 0; i < m_nDeadAnimationSize; ++i)
		{
			m_TexturesDead[i] = TextureManager.CreateFilteredTexture("/gameplay/MUMMY/DEAD/mummy_dead_3_" + (i + 1) + ".png");
		}

		//flying bit arrays
		m_fDeadVSpeed = new float[3];
		m_fDeadHSpeed = new float[3];
		m_fDeadPosY = new float[3];
		m_fDeadPosX = new float[3];

		afterJumpFlag = false;

		m_BrakeSmokeDynamic = CGDynamicObj.CreateDynamicObject("brake_smoke.do");
	}

	public void RestoreTextures()
	{
		int i;
		m_ShadowTexture.Restore();
		for (i = 0; i < m_nStateAnimationSize[eState_Run]; ++i)
		{
			m_TexturesRun[i].Restore();
		}
		for (i = 0; i < m_nStateAnimationSize[eState_SlideIn]; ++i)
		{
			m_TexturesSlideIn[i].Restore();
		}
		for (i = 0; i < m_nStateAnimationSize[eState_SlideOut]; ++i)
		{
			m_TexturesSlideOut[i].Restore();
		}
		for (i = 0; i < m_nStateAnimationSize[eState_Jump]; ++i)
		{
			m_TexturesJump[i].Restore();
		}
		for (i = 0; i < m_nStateAnimationSize[eState_Fall]; ++i)
		{
			m_TexturesFall[i].Restore();
		}
		for (i = 0; i < m_nStateAnimationSize[eState_Victory]; ++i)
		{
			m_TexturesVictory[i].Restore();
		}
		for (i = 0; i < m_nStateAnimationSize[eState_FlyIn]; ++i)
		{
			m_TexturesFlyIn[i].Restore();
		}
		for (i = 0; i < m_nDeadAnimationSize; ++i)
		{
			m_TexturesDead[i].Restore();
		}
	}

	public void Start(float fPositionX)
	{
		m_nState = eState_Run;
		m_nStateTime = 0;
		m_nStateFrame = 0;
		m_fPositionX = fPositionX;
		m_fPositionY = CGEngine.m_Track.GetGroundAltitudeForPosition(m_fPositionX);
		m_nReturnFromSlide = 0;
		m_nJumpCounter = 0;
		m_nStartJumpTime = 0;
		m_bJumpActive = false;
		m_fCurrentSpeed = eMummyMinSpeed;
		m_nRunTime = 0;
		afterJumpFlag = false;
		CGDynamicObj.ClearCurrentDynamics();
		m_BrakeSmokeDynamic = null;
		m_SmokeDynamic = null;

		m_bOver = false;

		m_fAlpha = 1.0f;
		m_fTargetAlpha = 1.0f;

		m_nNoCollisionPowerupTime = -1;
		m_nFlyingPowerupTime = -1;
		m_bFlyingUp = false;
	
		m_SmokeDynamic = CGDynamicObj.CreateDynamicObject("brake_smoke2.do");

		m_nEngineSoundID = CGSoundSystem.Play(CGSoundSystemEnums.eEngine, true);
	}

	public void CheckEngineSound()
	{
		if (m_nState != eState_Last && (m_nEngineSoundID < 0 || !SoundEngine.isSoundPlayed(m_nEngineSoundID)))
		{
			m_nEngineSoundID = CGSoundSystem.Play(CGSoundSystemEnums.eEngine, true);
		}
	}

	public void StopEngineSound( )
	{
		if (m_nEngineSoundID >= 0)
		{
			SoundEngine.stopSound(m_nEngineSoundID);
		}
		m_nEngineSoundID = -1;
	}

	public void StartPowerup_NoCollision(int nTime)
	{
		if (m_nNoCollisionPowerupTime < 0)
		{
			m_fTargetAlpha = 0.4f;
			m_nNoCollisionPowerupTime = nTime;
		}
	}

	public void CheckPowerup_NoCollision(int nDeltaTimeInMs)
	{
		if (m_nNoCollisionPowerupTime >= 0)
		{
			m_nNoCollisionPowerupTime -= nDeltaTimeInMs;
			if (m_nNoCollisionPowerupTime < 2000)
			{
				if ((m_nNoCollisionPowerupTime % 500) > 250)
				{
					m_fTargetAlpha = 1.0f;
					m_fAlpha = 1.0f;
				}
				else
				{
					m_fTargetAlpha = 0.4f;
					m_fAlpha = 0.4f;
				}
			}
			else if (m_nNoCollisionPowerupTime < 4000)
			{
				if ((m_nNoCollisionPowerupTime % 1000) > 500)
				{
					m_fTargetAlpha = 1.0f;
					m_fAlpha = 1.0f;
				}
				else
				{
					m_fTargetAlpha = 0.4f;
					m_fAlpha = 0.4f;
				}
			}

			if (m_nNoCollisionPowerupTime < 0)
			{
				m_fTargetAlpha = 1.0f;
				m_fAlpha = 1.0f;
				m_nNoCollisionPowerupTime = -1;
			}
		}
	}

	public void ForceStopPowerup_NoCollision()
	{
		m_fTargetAlpha = 1.0f;
		m_fAlpha = 1.0f;
		m_nNoCollisionPowerupTime = -1;
	}

	public void StartPowerup_Flying(int nTime)
	{
		if (m_nFlyingPowerupTime < 0)
		{
			m_nFlyingPowerupTime = nTime;
			m_bFlyingUp = false;
			CGLevelStats.m_bPerfectFlying = true;
		}
	}

	public void ForceStopPowerup_Flying()
	{
		m_nFlyingPowerupTime = -1;
	}

	public boolean IsFlyingPowerup()
	{
		return (m_nFlyingPowerupTime >= 0);
	}

	public void StartRun()
	{
		m_nState = eState_Run;
		m_nStateTime = 0;
		m_nStateFrame = 0;
		afterJumpFlag = false;
		m_nJumpCounter = 0;
		m_nStartJumpTime = 0;
		m_nFlyingPowerupTime = -1;
		m_bFlyingUp = false;
		CGDynamicObj.RemoveFromCurrentDynamics(m_BrakeSmokeDynamic, true);
		m_BrakeSmokeDynamic = null;
	}

	public void ActualizeSpeed(int nDeltaTimeInMs)
	{
		m_nRunTime += nDeltaTimeInMs;
		if (m_fCurrentSpeed < eMummyMinSpeed)
		{
			m_fCurrentSpeed += eMummyQuickAddRunSpeed * nDeltaTimeInMs / 1000.0f;
		}
		else
		{
			m_fCurrentSpeed += eMummyAddRunSpeed * nDeltaTimeInMs / 1000.0f;
		}

		if ( (CGEngine.m_nCurrentMode == CGEngine.eGameMode_Story) && (m_fCurrentSpeed > eMummyMaxSpeed) )
		{
			m_fCurrentSpeed = eMummyMaxSpeed;
		}
	}

	public void ActualizeSpeedSlide(int nDeltaTimeInMs)
	{
		m_fCurrentSpeed += eMummySlideSpeed * nDeltaTimeInMs / 1000.0f;
		if (m_fCurrentSpeed < 50.0f)
		{
			m_fCurrentSpeed = 50.0f;
		}
	}

	public void ActualizeSpeedDead(int nDeltaTimeInMs)
	{
		m_fCurrentSpeed = 0;
	}

	public void UpdateRun(int nDeltaTimeInMs)
	{
		m_nStateTime += nDeltaTimeInMs;

		ActualizeSpeed(nDeltaTimeInMs);
		m_fPositionX += nDeltaTimeInMs * m_fCurrentSpeed / 1000.0f;

		float fNewPosY = CGEngine.m_Track.GetGroundAltitudeForPosition(m_fPositionX);
		
		if (m_fPositionY > fNewPosY)
		{
			StartFall();
		}
		else if (fNewPosY > (m_fPositionY + 1.0f) )
		{
			StartDead(true);
		}
		else
		{
			m_fPositionY = fNewPosY;
			m_nStateFrame = (m_nStateTime / 40) % m_nStateAnimationSize[eState_Run];
		}
	}

	public void StartVictory()
	{
		m_nState = eState_Victory;
		m_nStateTime = 0;
		m_nStateFrame = 0;
		m_nJumpCounter = 0;
		m_nStartJumpTime = 0;
		m_nFlyingPowerupTime = -1;
		m_bFlyingUp = false;
		CGDynamicObj.RemoveFromCurrentDynamics(m_BrakeSmokeDynamic, true);
		m_BrakeSmokeDynamic = null;
		CGSoundSystem.Play(CGSoundSystemEnums.eWin, false);
	}

	public void UpdateVictory(int nDeltaTimeInMs)
	{
		m_nStateTime += nDeltaTimeInMs;

		ActualizeSpeed(nDeltaTimeInMs);
		m_fPositionX += nDeltaTimeInMs * m_fCurrentSpeed / 1000.0f;

		float fNewPosY = CGEngine.m_Track.GetGroundAltitudeForPosition(m_fPositionX);
		
		if (m_fPositionY > fNewPosY)
		{
			StartFall();
		}
		else if (fNewPosY > (m_fPositionY + 1.0f) )
		{
			StartDead(true);
		}
		else
		{
			m_fPositionY = fNewPosY;
			m_nStateFrame = (m_nStateTime / 33) % m_nStateAnimationSize[eState_Victory];
		}
	}

	public void StartSlideIn()
	{
		m_nState = eState_SlideIn;
		m_nStateTime = 0;
		m_nStateFrame = 0;
		m_nJumpCounter = 0;
		m_nStartJumpTime = 0;
		CGDynamicObj.RemoveFromCurrentDynamics(m_BrakeSmokeDynamic, false);
		m_BrakeSmokeDynamic = CGDynamicObj.CreateDynamicObject("brake_smoke.do");
		if (m_BrakeSmokeDynamic != null)
		{
			CGDynamicObj.AddToCurrentDynamics(m_BrakeSmokeDynamic);
		}

		CGSoundSystem.Play(CGSoundSystemEnums.eSlide, false);
	}

	public void UpdateSlideIn(int nDeltaTimeInMs)
	{
		m_nStateTime += nDeltaTimeInMs;

		ActualizeSpeed(nDeltaTimeInMs);
		m_fPositionX += nDeltaTimeInMs * m_fCurrentSpeed / 1000.0f;

		float fNewPosY = CGEngine.m_Track.GetGroundAltitudeForPosition(m_fPositionX);
		
		if (m_fPositionY > fNewPosY)
		{
			StartFall();
		}
		else if (fNewPosY > (m_fPositionY + 1.0f) )
		{
			StartDead(true);
		}
		else
		{
			m_fPositionY = fNewPosY;
			m_nStateFrame = (m_nStateTime / 33);
			if ( m_nStateFrame >= m_nStateAnimationSize[eState_SlideIn] )
			{
				if (m_nReturnFromSlide > 0)
				{
					StartSlideOut();
				}
				else
				{
					m_nStateFrame = m_nStateAnimationSize[eState_SlideIn] - 1;
				}
			}
		}
	}

	public void StartSlideOut()
	{
		m_nState = eState_SlideOut;
		m_nStateTime = 0;
		m_nStateFrame = 0;
		m_nJumpCounter = 0;
		m_nStartJumpTime = 0;
		CGDynamicObj.RemoveFromCurrentDynamics(m_BrakeSmokeDynamic, true);
		m_BrakeSmokeDynamic = null;
	}

	public void UpdateSlideOut(int nDeltaTimeInMs)
	{
		m_nStateTime += nDeltaTimeInMs;

		ActualizeSpeed(nDeltaTimeInMs);
		m_fPositionX += nDeltaTimeInMs * m_fCurrentSpeed / 1000.0f;

		float fNewPosY = CGEngine.m_Track.GetGroundAltitudeForPosition(m_fPositionX);
		
		if (m_fPositionY > fNewPosY)
		{
			StartFall();
		}
		else if (fNewPosY > (m_fPositionY + 1.0f) )
		{
			StartDead(true);
		}
		else
		{
			m_fPositionY = fNewPosY;
			m_nStateFrame = (m_nStateTime / 40);
			if ( m_nStateFrame >= m_nStateAnimationSize[eState_SlideOut] )
			{
				StartRun();
			}
		}
	}

	public void StartJumpBig()
	{
		CGDynamicObj.RemoveFromCurrentDynamics(m_SmokeDynamic, true);
		m_SmokeDynamic = null;


		if (m_nStartJumpTime <= 0)
		{
			m_nStartJumpTime = CGEngine.m_nTime;

			m_nState = eState_Jump;
			m_nStateTime = 0;
			m_nJumpStateTime = 0;
			m_nStateFrame = 0;
			m_fStartJumpY = m_fPositionY;

			m_bFlyUp = true;

			m_fJumpDefaultG = 0.8f * eDefaultG;
			m_fStartJumpVelocity = eMummyJumpVelocity;

			if (m_BrakeSmokeDynamic != null)
			{
				CGDynamicObj.RemoveFromCurrentDynamics(m_BrakeSmokeDynamic, false);
				m_BrakeSmokeDynamic = null;
			}

			m_nJumpCounter = 1;
			MyGame.m_bIsRightReleased = false;
		}
		else
		{
			// a held jump within the time window turns into a second, weaker jump
			int nDT = CGEngine.m_nTime - m_nStartJumpTime;
			if (nDT > 250)
			{
				m_bJumpActive = false;
			}
			else if(nDT > 180)
			{
				if (m_nJumpCounter == 1)
				{
					m_nStateTime = 0;
					m_fStartJumpY = m_fPositionY;

					m_bFlyUp = true;
					m_fStartJumpVelocity = 0.75f * eMummyJumpVelocity;
					m_nJumpCounter = 2;
					MyGame.m_bIsRightReleased = false;
				}
			}
		}
	}

	public void StartJumpSmall()
	{
		if (m_nJumpCounter <= 1)
		{
			m_nState = eState_Jump;
			m_nStateTime = 0;
			m_nStateFrame = 0;
			m_fStartJumpY = m_fPositionY;

			m_bFlyUp = true;
			m_fJumpDefaultG = 4000.0f;
			m_fStartJumpVelocity = 900.0f;
			++m_nJumpCounter;
		}
	}

	public void UpdateJump(int nDeltaTimeInMs)
	{
		m_nStateTime += nDeltaTimeInMs;
		m_nJumpStateTime += nDeltaTimeInMs;

		float t = m_nStateTime / 1000.0f;

		ActualizeSpeed(nDeltaTimeInMs);
		m_fPositionX += nDeltaTimeInMs * m_fCurrentSpeed / 1000.0f;			

		float fNewPosY = m_fStartJumpY + 
						 (m_fStartJumpVelocity * t - m_fJumpDefaultG * t * t / 2.0f);

		if (fNewPosY < m_fPositionY && m_nFlyingPowerupTime < 0)
		{
			StartFall();
		}
		else
		{
			m_bFlyUp = (fNewPosY >= m_fPositionY);

			m_fPositionY = fNewPosY;
			m_nStateFrame = m_nJumpStateTime / 40;
			if (m_nStateFrame >= m_nStateAnimationSize[eState_Jump])
			{
				m_nStateFrame = m_nStateAnimationSize[eState_Jump] - 1;
			}
			float fNewPosY2 = CGEngine.m_Track.GetGroundAltitudeForPosition(m_fPositionX);
			if (m_fPositionY <= fNewPosY2)
			{
				if (!m_bFlyUp)
				{
					m_fPositionY = fNewPosY2;

					if (MyGame.m_bIsLeftTouched)
					{
						StartSlideIn();
						m_nReturnFromSlide = 0;
						HudScreen.m_bHideTouchButtons = true;
						m_bJumpActive = false;
					}
					else
					{
						StartRun();
						afterJumpFlag = true;
					}

				}
				else
				{
					StartDead(true);
				}
			}

			if (!m_bFlyUp && (m_nFlyingPowerupTime >= 0) )
			{
				StartFly();
			}
		}
	}

	public void StartFall()
	{
		m_nState = eState_Fall;
		m_nStateTime = 0;
		m_nStateFrame = 0;
		m_fStartJumpY = m_fPositionY;

		CGDynamicObj.RemoveFromCurrentDynamics(m_SmokeDynamic, true);
		m_SmokeDynamic = null;
	}

	public void UpdateFall(int nDeltaTimeInMs)
	{
		m_nStateTime += nDeltaTimeInMs;
		float t = m_nStateTime / 1000.0f;

		ActualizeSpeed(nDeltaTimeInMs);
		m_fPositionX += nDeltaTimeInMs * m_fCurrentSpeed / 1000.0f;

		float fDefaultG = 0.8f*eDefaultG;
		float fStartVelocity = 0.0f;

		m_fPositionY = m_fStartJumpY + 
					   (fStartVelocity * t - fDefaultG * t * t / 2.0f);

		m_nStateFrame = m_nStateTime / 80;
		if (m_nStateFrame >= m_nStateAnimationSize[eState_Fall])
		{
			m_nStateFrame = m_nStateAnimationSize[eState_Fall] - 1;
		}

		float fNewPosY = CGEngine.m_Track.GetGroundAltitudeForPosition(m_fPositionX);
		if (m_fPositionY <= fNewPosY)
		{
			m_fPositionY = fNewPosY;

			if (MyGame.m_bIsLeftTouched)
			{
				StartSlideIn();
				m_nReturnFromSlide = 0;
				HudScreen.m_bHideTouchButtons = true;
				m_bJumpActive = false;
			}
			else if ((MyGame.m_bIsRightTouched) && (MyGame.m_bIsRightReleased))
			{
				m_nStartJumpTime = 0;
				m_nJumpCounter =0;
				CGEngine.m_Mummy.m_bJumpActive = true;
				CGEngine.m_Mummy.StartJumpBig();
			}
			else
			{
				StartRun();
				afterJumpFlag = true;
			}
		}
	}

	public void StartFly()
	{
		m_nState = eState_FlyIn;
		m_nStateTime = 0;
		m_nStateFrame = 0;

		m_fFlyingVelocity = 0.0f;

		CGDynamicObj.RemoveFromCurrentDynamics(m_BrakeSmokeDynamic, true);
		m_BrakeSmokeDynamic = null;
	}

	public void UpdateFly(int nDeltaTimeInMs)
	{
		m_nStateTime += nDeltaTimeInMs;
		float t = nDeltaTimeInMs / 1000.0f;

		ActualizeSpeed(nDeltaTimeInMs);
		float fDeltaX = m_fCurrentSpeed;
		fDeltaX *= 1.1f;
		m_fPositionX += nDeltaTimeInMs * fDeltaX / 1000.0f;			

		if (m_bFlyingUp)
		{
			fDeltaX = 150.0f;
			fDeltaX = fDeltaX * nDeltaTimeInMs / 1000.0f;
			m_fPositionY += fDeltaX;

			float fNewPosY2 = CGEngine.m_Track.GetGroundAltitudeForPosition(m_fPositionX);

			if (m_fPositionY < fNewPosY2)
			{
				m_fPositionY = fNewPosY2 + 1;
				StartRun();
			}
			else if((m_fPositionY + Mummy.eMummyHeight) > (fNewPosY2 + 270) )
			{
				StartDead(true);
			}
			else
			{
				m_fFlyingVelocity = 0;
			}
		}
		else
		{
			float fAcceleration = m_nStateTime * 2.0f;
			if (fAcceleration > 1100)
			{
				fAcceleration = 1100;
			}

			m_fFlyingVelocity += fAcceleration * t;

			m_fPositionY -= m_fFlyingVelocity * t;

			m_nStateFrame = (m_nStateTime / 33) % 8;
			m_nStateFrame = m_nStateFrame % 4;

			float fNewPosY2 = CGEngine.m_Track.GetGroundAltitudeForPosition(m_fPositionX);
			
			if (m_fPositionY < fNewPosY2)
			{
				m_fPositionY = fNewPosY2 + 1;
				StartRun();
			}
			else if( (m_fPositionY + Mummy.eMummyHeight) > (fNewPosY2 + 270) )
			{
				StartDead(true);
			}
		}
	}

	public void StartDead(boolean bEnd)
	{
		StopEngineSound();
		
		if ( (m_nState != eState_Last) || ((m_nState == eState_Last) && bEnd && (m_bOver == false) ) )
		{
			CGDynamicObj.AddToCurrentDynamics("Puff.do", m_fPositionX, m_fPositionY + (eMummyHeight/2), 2.0f);
			System.out.println("DEAD PARTICLE AT: " + m_fPositionX + " , " + (m_fPositionY + (eMummyHeight/2)));

			CGDynamicObj.RemoveFromCurrentDynamics(m_SmokeDynamic, true);
			m_SmokeDynamic = null;

			CGLevelStats.m_bPerfectLevel = false;
			CGLevelStats.m_bPerfectFlying = false;

			if (m_nState != eState_Last)
			{
				m_nState = eState_Last;

				m_nStateTime = 0;
				m_nStateFrame = 0;
				m_fStartDeadX = m_fPositionX;
				m_fStartDeadY = m_fPositionY;

				m_fDeadHSpeed[0] = 1.0f;

				m_fDeadVSpeed[2] = m_fDeadVSpeed[1] = m_fDeadVSpeed[0] = 0.0f;
				m_fDeadPosY[2] = m_fDeadPosY[1] = m_fDeadPosY[0] = m_fStartDeadY;
				m_fDeadPosX[2] = m_fDeadPosX[1] = m_fDeadPosX[0] = m_fStartDeadX;

				if (RandSync.nextInt(10) > 5)
				{
					m_fDeadHSpeed[1] = 1.2f;
					m_fDeadHSpeed[2] = 1.4f;
				}
				else
				{
					m_fDeadHSpeed[1] = 1.4f;
					m_fDeadHSpeed[2] = 1.2f;
				}
			}
			m_bOver = bEnd;

			CGDynamicObj.RemoveFromCurrentDynamics(m_BrakeSmokeDynamic, false);
			m_BrakeSmokeDynamic = null;

			if (m_bOver)
			{
				CGSoundSystem.Play(CGSoundSystemEnums.eLose, false);
				CGEngine.EventLost(false);
			}
			else
			{
				CGSoundSystem.Play(CGSoundSystemEnums.eLose, false);
			}
		}
	}

	public void UpdateDead(int nDeltaTimeInMs)
	{
		m_nStateTime += nDeltaTimeInMs;

		ActualizeSpeedDead(nDeltaTimeInMs);

		if (!m_bOver)
		{
			if ( (m_nStateTime > 6000) && (m_fCurrentSpeed <= 0.0f))
			{
				ForceStopPowerup_NoCollision();
			}
		}

		m_nStateFrame = m_nStateTime / 50;
		if (m_nStateFrame >= (m_nDeadAnimationSize - 1))
		{
			m_nStateFrame = m_nDeadAnimationSize - 1;
		}

	}

	public void Update(int nDeltaTimeInMs)
	{
		CheckEngineSound();
		m_fPreviousPositionX = m_fPositionX;
		if (m_nState == eState_Run)
		{
			UpdateRun(nDeltaTimeInMs);
		}
		else if (m_nState == eState_Victory)
		{
			UpdateVictory(nDeltaTimeInMs);
		}
		else if (m_nState == eState_SlideIn)
		{
			UpdateSlideIn(nDeltaTimeInMs);
		}
		else if (m_nState == eState_SlideOut)
		{
			UpdateSlideOut(nDeltaTimeInMs);
		}
		else if (m_nState == eState_Jump)
		{
			UpdateJump(nDeltaTimeInMs);
		}
		else if (m_nState == eState_Fall)
		{
			UpdateFall(nDeltaTimeInMs);
		}
		else if (m_nState == eState_FlyIn)
		{
			UpdateFly(nDeltaTimeInMs);
		}
		else if (m_nState == eState_Last)
		{
			UpdateDead(nDeltaTimeInMs);
		}

		if ((CGEngine.m_nCurrentMode == CGEngine.eGameMode_Story) && (CGEngine.m_bGameActive) &&
			((m_nState == eState_Run) || (m_nState == eState_SlideIn)))
		{
			if ( (m_fPositionX + 1000) > CGEngine.m_Track.m_fTrackLength )
			{
				StartVictory();
			}
		}

		if (CGEngine.m_nCurrentMode == CGEngine.eGameMode_Survival)
		{
			if ((m_fLastPositionX < CGAchievements.eSmallSurvivalDistance) && (m_fPositionX >= CGAchievements.eSmallSurvivalDistance))
			{
				CGAchievements.completeAchievement(CGAchievements.eAchi_SmallSurvival);
			}
			else if ((m_fLastPositionX < CGAchievements.eLargeSurvivalDistance) && (m_fPositionX >= CGAchievements.eLargeSurvivalDistance))
			{
				CGAchievements.completeAchievement(CGAchievements.eAchi_LargeSurvival);
			}
		}

		if (m_nState == eState_SlideIn)
		{
			CGAchievements.m_nSlideDistance = (int) (CGAchievements.m_nSlideDistance + (m_fPositionX - m_fLastPositionX));
			if (CGAchievements.m_nSlideDistance > CGAchievements.eMinSlideDistance)
			{
				CGAchievements.completeAchievement(CGAchievements.eAchi_SlideDistance);
			}
		}

		m_fLastPositionX = m_fPositionX;
		m_fLastPositionY = m_fPositionY;

		CheckPowerup_NoCollision(nDeltaTimeInMs);
		
		//modify alpha
		if (m_fAlpha < m_fTargetAlpha)
		{
			m_fAlpha += 0.5f * nDeltaTimeInMs / 1000.0f;
			if (m_fAlpha > m_fTargetAlpha)
			{
				m_fAlpha = m_fTargetAlpha;
			}
		}
		else if (m_fAlpha > m_fTargetAlpha)
		{
			m_fAlpha -= 1.0f * nDeltaTimeInMs / 1000.0f;
			if (m_fAlpha < m_fTargetAlpha)
			{
				m_fAlpha = m_fTargetAlpha;
			}
		}

		if(m_bJumpActive)
		{
			CGEngine.m_Mummy.StartJumpBig();
		}

		// Update collision box
		ActualizeCollisionBox(0.0f);
	}

	public void Render()
	{
		if (m_nState != eState_Last)
		{
			float fNewPosY1 = CGEngine.m_Track.GetGroundAltitudeForPosition(m_fPositionX - 55.0f);
			float fNewPosY2 = CGEngine.m_Track.GetGroundAltitudeForPosition(m_fPositionX + 55.0f);
			if (fNewPosY1 != fNewPosY2)
			{
				// bisect to find where the ground level changes under the shadow
				float fX1 = m_fPositionX - 55.0f;
				float fX2 = m_fPositionX + 55.0f;
				float fX = 0.0f;
				for (int i = 0; i < 8; ++i)
				{
					fX = (fX1 + fX2) / 2.0f;
					if (CGEngine.m_Track.GetGroundAltitudeForPosition(fX) == fNewPosY1)
					{
						fX1 = fX;
					}
					else
					{
						fX2 = fX;
					}
				}
				Plane2D.RenderAlpha(m_ShadowTexture,
					fX, fNewPosY2 + 6.875f, 0.0f,
					m_fPositionX + 55.0f - fX, 27.5f,
					1.0f, m_fAlpha);
			}
			else
			{
				Plane2D.RenderAlpha(m_ShadowTexture,
					m_fPositionX - 55.0f, fNewPosY1 + 6.875f, 0.0f,
					110.0f, 27.5f,
					1.0f, m_fAlpha);
			}
		}

		if (Obstacle.m_bShowCollision)
		{
			Plane2D.RenderAlpha(CGEngine.m_Collision, m_fCollisionBoxRealLeft, m_fCollisionBoxRealTop, 0.0f,
					m_fCollisionBoxRealRight-m_fCollisionBoxRealLeft, m_fCollisionBoxRealTop-m_fCollisionBoxRealBottom, 
					1.0f, m_fAlpha);
		}

		float fBitmapOffsetY = -35.0f;

		if (m_nState == eState_Run)
		{
			float fOffsetY = 0.0f;
			if (afterJumpFlag && (m_nStateTime < 300) )
			{
				float fT = m_nStateTime / 300.0f;
				fOffsetY = afterJumpCurve.GetValueAtX(fT) * 9.0f;
			}

			Plane2D.RenderAlpha(m_TexturesRun[m_nStateFrame],
				m_fPositionX - eMummyWidth/2, m_fPositionY + eMummyHeight + fBitmapOffsetY + fOffsetY, 0.0f,
				eMummyWidth, eMummyHeight, 1.0f, m_fAlpha);
		}
		else if (m_nState == eState_SlideIn)
		{
			Plane2D.RenderAlpha(m_TexturesSlideIn[m_nStateFrame],
				m_fPositionX - eMummyWidth/2, m_fPositionY + eMummyHeight + fBitmapOffsetY, 0.0f,
				eMummyWidth, eMummyHeight, 1.0f, m_fAlpha);
		}
		else if (m_nState == eState_SlideOut)
		{
			Plane2D.RenderAlpha(m_TexturesSlideOut[m_nStateFrame],
				m_fPositionX - eMummyWidth/2, m_fPositionY + eMummyHeight + fBitmapOffsetY, 0.0f,
				eMummyWidth, eMummyHeight, 1.0f, m_fAlpha);
		}
		else if (m_nState == eState_Jump)
		{
			if (m_nFlyingPowerupTime < 0)
			{
				Plane2D.RenderAlpha(m_TexturesJump[m_nStateFrame],
					m_fPositionX - eMummyWidth/2, m_fPositionY + eMummyHeight + fBitmapOffsetY, 0.0f,
					eMummyWidth, eMummyHeight, 1.0f, m_fAlpha);
			}
			else
			{
				m_nStateFrame = 0;
				Plane2D.RenderAlpha(m_TexturesFlyIn[m_nStateFrame],
					m_fPositionX - eMummyWidth/2, m_fPositionY + eMummyHeight + fBitmapOffsetY, 0.0f,
					eMummyWidth, eMummyHeight, 1.0f, m_fAlpha);
			}
		}
		else if (m_nState == eState_Fall)
		{
			Plane2D.RenderAlpha(m_TexturesFall[m_nStateFrame],
				m_fPositionX - eMummyWidth/2, m_fPositionY + eMummyHeight + fBitmapOffsetY, 0.0f,
				eMummyWidth, eMummyHeight, 1.0f, m_fAlpha);
		}
		else if (m_nState == eState_FlyIn)
		{
			m_nStateFrame = 0;
			Plane2D.RenderAlpha(m_TexturesFlyIn[m_nStateFrame],
				m_fPositionX - eMummyWidth/2, m_fPositionY + eMummyHeight + fBitmapOffsetY, 0.0f,
				eMummyWidth, eMummyHeight, 1.0f, m_fAlpha);
		}
		else if (m_nState == eState_Last)
		{
			if (m_nStateTime < 700)
			{
				Plane2D.RenderAlpha(m_TexturesDead[m_nStateFrame],
					m_fDeadPosX[2] - eMummyWidth/2, m_fDeadPosY[2] + eMummyHeight + fBitmapOffsetY, 0.0f,
					eMummyWidth, eMummyHeight, 1.0f, m_fAlpha);
			}
		}
		else if (m_nState == eState_Victory)
		{
			Plane2D.RenderAlpha(m_TexturesVictory[m_nStateFrame],
				m_fPositionX - eMummyWidth/2, m_fPositionY + eMummyHeight + fBitmapOffsetY, 0.0f,
				eMummyWidth, eMummyHeight, 1.0f, m_fAlpha);
			if (m_nStateFrame == (m_nStateAnimationSize[eState_Victory] - 1) )
			{
				Plane2D.RenderAlpha(m_TexturesRun[m_nStateFrame % (m_nStateAnimationSize[eState_Victory]-1)],
					m_fPositionX - eMummyWidth/2, m_fPositionY + eMummyHeight + fBitmapOffsetY, 0.0f,
					eMummyWidth, eMummyHeight, 1.0f, m_fAlpha);
			}
		}

		if (m_BrakeSmokeDynamic != null)
		{
			if (!m_BrakeSmokeDynamic.IsStoped())
			{
				m_BrakeSmokeDynamic.SetPosition(m_fPositionX - eMummyWidth*1.0f, m_fPositionY + 10.0f, 0.0f);
			}
		}

		if ( (m_nState == eState_Last) || (m_nState == eState_Jump) || (m_nState == eState_Fall) )
		{
		}
		else
		{
			if (m_SmokeDynamic != null)
			{
				if (CGDynamicObj.FindInCurrentDynamics(m_SmokeDynamic))
				{
					m_SmokeDynamic.SetPosition(m_fPositionX - eMummyWidth*1.0f, m_fPositionY + 10.0f, 0.0f);
				}
				else
				{
					CGDynamicObj.AddToCurrentDynamics(m_SmokeDynamic);
				}
			}
			else
			{
				m_SmokeDynamic = CGDynamicObj.AddToCurrentDynamics(
					"brake_smoke2.do", m_fPositionX - eMummyWidth*1.0f, m_fPositionY + 10.0f, 0.0f);
			}
		}
	}

	public boolean IsCollisionable()
	{
		return (m_nNoCollisionPowerupTime < 0);
	}

	public void ActualizeCollisionBox(float fPredictX)
	{
		if (m_nState == eState_Run)
		{
			m_fCollisionBoxRealLeft = m_fPositionX + fPredictX - eMummyWidth/2 + m_CollisionBoxRun[m_nStateFrame].left * eMummyWidth;
			m_fCollisionBoxRealTop = m_fPositionY + eMummyHeight - m_CollisionBoxRun[m_nStateFrame].top * eMummyHeight;
			m_fCollisionBoxRealRight = m_fPositionX + fPredictX - eMummyWidth/2 + m_CollisionBoxRun[m_nStateFrame].right * eMummyWidth;
			m_fCollisionBoxRealBottom = m_fPositionY + eMummyHeight - m_CollisionBoxRun[m_nStateFrame].bottom * eMummyHeight;
		}
		else if (m_nState == eState_SlideIn)
		{
			m_fCollisionBoxRealLeft = m_fPositionX + fPredictX - eMummyWidth/2 + m_CollisionBoxSlideIn[m_nStateFrame].left * eMummyWidth;
			m_fCollisionBoxRealTop = m_fPositionY + 85 - m_CollisionBoxSlideIn[m_nStateFrame].top * 85;
			m_fCollisionBoxRealRight = m_fPositionX + fPredictX - eMummyWidth/2 + m_CollisionBoxSlideIn[m_nStateFrame].right * eMummyWidth;
			m_fCollisionBoxRealBottom = m_fPositionY + 85 - m_CollisionBoxSlideIn[m_nStateFrame].bottom * 85;
		}
		else if (m_nState == eState_SlideOut)
		{
			m_fCollisionBoxRealLeft = m_fPositionX + fPredictX - eMummyWidth/2 + m_CollisionBoxSlideOut[m_nStateFrame].left * eMummyWidth;
			m_fCollisionBoxRealTop = m_fPositionY + eMummyHeight - m_CollisionBoxSlideOut[m_nStateFrame].top * eMummyHeight;
			m_fCollisionBoxRealRight = m_fPositionX + fPredictX - eMummyWidth/2 + m_CollisionBoxSlideOut[m_nStateFrame].right * eMummyWidth;
			m_fCollisionBoxRealBottom = m_fPositionY + eMummyHeight - m_CollisionBoxSlideOut[m_nStateFrame].bottom * eMummyHeight;
		}
		else if (m_nState == eState_Jump)
		{
			m_fCollisionBoxRealLeft = m_fPositionX + fPredictX - eMummyWidth/2 + m_CollisionBoxJump[m_nStateFrame].left * eMummyWidth;
			m_fCollisionBoxRealTop = m_fPositionY + eMummyHeight - m_CollisionBoxJump[m_nStateFrame].top * eMummyHeight;
			m_fCollisionBoxRealRight = m_fPositionX + fPredictX - eMummyWidth/2 + m_CollisionBoxJump[m_nStateFrame].right * eMummyWidth;
			m_fCollisionBoxRealBottom = m_fPositionY + eMummyHeight - m_CollisionBoxJump[m_nStateFrame].bottom * eMummyHeight;
		}
		else if (m_nState == eState_Fall)
		{
			m_fCollisionBoxRealLeft = m_fPositionX  - eMummyWidth/2 + m_CollisionBoxFall[m_nStateFrame].left * eMummyWidth;
			m_fCollisionBoxRealTop = m_fPositionY + eMummyHeight - m_CollisionBoxFall[m_nStateFrame].top * eMummyHeight;
			m_fCollisionBoxRealRight = m_fPositionX - eMummyWidth/2 + m_CollisionBoxFall[m_nStateFrame].right * eMummyWidth;
			m_fCollisionBoxRealBottom = m_fPositionY + eMummyHeight - m_CollisionBoxFall[m_nStateFrame].bottom * eMummyHeight;
		}
		else if (m_nState == eState_FlyIn)
		{
			m_nStateFrame = 0;
			m_fCollisionBoxRealLeft = m_fPositionX + fPredictX - eMummyWidth/2 + m_CollisionBoxFlyIn[m_nStateFrame].left * eMummyWidth;
			m_fCollisionBoxRealTop = m_fPositionY + eMummyHeight - m_CollisionBoxFlyIn[m_nStateFrame].top * eMummyHeight;
			m_fCollisionBoxRealRight = m_fPositionX + fPredictX - eMummyWidth/2 + m_CollisionBoxFlyIn[m_nStateFrame].right * eMummyWidth;
			m_fCollisionBoxRealBottom = m_fPositionY + eMummyHeight - m_CollisionBoxFlyIn[m_nStateFrame].bottom * eMummyHeight;
		}
		else if (m_nState == eState_Victory)
		{
			m_fCollisionBoxRealLeft = m_fPositionX + fPredictX - eMummyWidth/2 + m_CollisionBoxVictory[m_nStateFrame].left * eMummyWidth;
			m_fCollisionBoxRealTop = m_fPositionY + eMummyHeight - m_CollisionBoxVictory[m_nStateFrame].top * eMummyHeight;
			m_fCollisionBoxRealRight = m_fPositionX + fPredictX - eMummyWidth/2 + m_CollisionBoxVictory[m_nStateFrame].right * eMummyWidth;
			m_fCollisionBoxRealBottom = m_fPositionY + eMummyHeight - m_CollisionBoxVictory[m_nStateFrame].bottom * eMummyHeight;
		}
	}

	//position
	public float m_fPositionX;
	public float m_fPositionY;

	public boolean m_bFlyUp;

	//jumpcount
	public int m_nJumpCounter = 0;

	//collision box
	public CollisionBox[] m_CollisionBoxRun = null;
	public CollisionBox[] m_CollisionBoxSlideIn = null;
	public CollisionBox[] m_CollisionBoxSlideOut = null;
	public CollisionBox[] m_CollisionBoxJump = null;
	public CollisionBox[] m_CollisionBoxFall = null;
	public CollisionBox[] m_CollisionBoxFlyIn = null;
	public CollisionBox[] m_CollisionBoxVictory = null;
	public CollisionBox[] m_CollisionBoxFlyOut = null;


	//animation textures
	public CGTexture[] m_TexturesRun = null;
	public CGTexture[] m_TexturesSlideIn = null;
	public CGTexture[] m_TexturesSlideOut = null;
	public CGTexture[] m_TexturesJump = null;
	public CGTexture[] m_TexturesFall = null;
	public CGTexture[] m_TexturesFlyIn = null;
	public CGTexture[] m_TexturesVictory = null;
	public CGTexture[] m_TexturesFlyOut = null;
	public CGTexture[] m_TexturesDead = null;

	public CGDynamicObj m_BrakeSmokeDynamic;
	public CGDynamicObj m_SmokeDynamic;

	public CGTexture m_ShadowTexture = null;

	public boolean m_bOver;
	public int m_nEngineSoundID = -1;

	public int m_nReturnFromSlide = 0;

	//speed
	public float m_fCurrentSpeed = 10.0f;
	public int m_nRunTime = 0;

	//transparency for powerups
	public float m_fAlpha = 1.0f;
	public float m_fTargetAlpha = 1.0f;

	//dead animation
	public float m_fStartDeadX;
	public float m_fStartDeadY;
	public float[] m_fDeadVSpeed;
	public float[] m_fDeadHSpeed;
	public float[] m_fDeadPosY;
	public float[] m_fDeadPosX;

	//step sound
	public int m_nStepSoundIndex = 0;

	public float m_fJumpDefaultG;
}

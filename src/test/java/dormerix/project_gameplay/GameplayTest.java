/*
 * Plays MyGame frame by frame under Robolectric, with a GL proxy that draws nothing and synthetic
 * touches to steer the mummy. load sets an 800x480 screen, turns the story tutorials off and picks
 * mode, world and level on CGEngine's static fields. It then expects four loading steps to each
 * return 1. run calls updateLogic at 16 ms a frame, calling pilot first when asked, so pilot's
 * press and release timing is counted in those frames. The tests cover a win, losses to an
 * obstacle and to a pit, camera framing, the flying powerup and survival track generation.
 */
package dormerix.project_gameplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Typeface;
import android.opengl.Matrix;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL11;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import dormerix.core.ApplicationData;
import dormerix.core.TouchCommand;
import dormerix.graphic2d.CGFont;
import dormerix.system.OpenGLRenderer;

@RunWith(RobolectricTestRunner.class)
public class GameplayTest
{
	MyGame m_Game;
	/**
	 * Frames left before pilot releases its press; 0 means no press is held.
	 */
	int m_nRelease = 0;

	void load(int nMode, int nWorld, int nLevel)
	{
		ApplicationData.m_Context = RuntimeEnvironment.getApplication();
		OpenGLRenderer.GL = device.StandInGL.Create();
		ApplicationData.screenWidth = 800;
		ApplicationData.screenHeight = 480;
		ApplicationData.defaultFont = new CGFont(Typeface.DEFAULT);
		CGUserCareer.m_bTutorial = CGUserCareer.m_bTutorialStoryJump = false;
		CGUserCareer.m_bTutorialStoryDoubleJump = CGUserCareer.m_bTutorialStorySlide = false;
		m_Game = new MyGame();
		m_Game.init();
		CGEngine.m_nCurrentMode = nMode;
		CGEngine.m_nCurrentWorld = nWorld;
		CGEngine.m_nCurrentLevel = nLevel;
		m_Game.startLoading(null);
		for (int i = 0; i < 4; i++) assertEquals(1, m_Game.stepLoading(null));
	}

	void touch(int nPressed, int nX)
	{
		// 1 presses and 0 releases. y 240 is the middle of the 480-high screen.
		m_Game.processTouchCommand(new TouchCommand(nPressed, nX, 240));
	}

	/** Double jumps at a pit's edge; jumps the ground obstacles (level 1's) at the top of the jump. */
	void pilot()
	{
		Mummy m = CGEngine.m_Mummy;
		if (m_nRelease > 0 && --m_nRelease == 0) touch(0, 600);
		// pilot acts only while the mummy runs and no press is held, so a jump is never restarted
		// mid-air.
		if (m.m_nState != Mummy.eState_Run || m_nRelease > 0) return;
		float x = m.m_fPositionX;
		// The piece 25 units ahead decides the move. Type 2 is the pit, as the hand-built track
		// test shows, and it gets the long 19-frame hold (about 300 ms).
		if (CGEngine.m_Track.GetTrackPiece(CGEngine.m_Track.FindTrackIndexForPos(x + 25)).m_nType == 2)
		{
			touch(1, 600);
			m_nRelease = 19;
			return;
		}
		for (int i = 0; i < CGEngine.m_Track.m_Obstacles.size(); i++)
		{
			Obstacle o = (Obstacle)CGEngine.m_Track.m_Obstacles.elementAt(i);
			// c is the centre of the obstacle's collision box. Example: width 100 with fractions
			// 0.2 and 0.8 puts c 50 past the obstacle's x.
			float c = o.m_fPositionX + o.m_Data.m_fWidth * (o.m_Data.m_fCollisionLeft + o.m_Data.m_fCollisionRight) / 2;
			// Only type 0 obstacles are jumped, with a 4-frame tap, once their centre is ahead by
			// at most 0.29 times the current speed. At speed 500 that is 145 units.
			if (o.m_nType == 0 && c > x && c - x <= m.m_fCurrentSpeed * 0.29f)
			{
				touch(1, 600);
				m_nRelease = 4;
				return;
			}
		}
	}

	void run(int nFrames, boolean bPilot)
	{
		// The loop stops at game over, so nFrames is only an upper bound.
		for (int i = 0; i < nFrames && !CGEngine.m_bGameOver; i++)
		{
			if (bPilot) pilot();
			m_Game.updateLogic(16);
		}
	}

	@Test
	public void storyLevelWonGivesTheStarsOfItsScore()
	{
		load(0, 0, 0);
		// Level 0's stars are cleared so that the 3 checked at the end comes from this run.
		CGUserCareer.m_arrLevelScore[0] = 0;
		// 3600 frames at 16 ms give the run up to 57.6 s to reach the finish.
		run(60 * 60, true);
		assertEquals(1, CGEngine.m_nGameResult);
		assertEquals(CGLevelStats.m_nFullCoins, CGLevelStats.m_nCoins);
		// The score plus 10 per coin must reach level 0's entry in m_arrStoryLevelBestScore.
		assertTrue(CGLevelStats.m_nScore + CGLevelStats.m_nCoins * 10 >= CGEngine.m_arrStoryLevelBestScore[0]);
		// the result screen comes 1 s after the win and keeps the stars
		for (int i = 0; i < 80; i++) m_Game.updateLogic(16);
		assertEquals(3, CGUserCareer.m_arrLevelScore[0]);
	}

	@Test
	public void mummyStaysInTheCameraViewDuringARun()
	{
		load(0, 0, 0);
		float[] arrFrustum = new float[6], arrView = new float[16], arrProj = new float[16], arrPV = new float[16], arrP = new float[4];
		GL11 gl = OpenGLRenderer.GL;
		OpenGLRenderer.GL = (GL11)Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { GL11.class }, (proxy, method, args) ->
		{
			if (method.getName().equals("glFrustumf")) for (int i = 0; i < 6; i++) arrFrustum[i] = (Float)args[i];
			if (method.getName().equals("glMultMatrixf")) System.arraycopy((float[])args[0], 0, arrView, 0, 16);
			return method.invoke(gl, args);
		});
		// from when the camera has caught up with the mummy to its victory at the finish
		boolean bCaughtUp = false;
		while (!CGEngine.m_bGameOver && CGEngine.m_Mummy.m_nState != Mummy.eState_Victory)
		{
			run(1, true);
			CGEngine.Render();
			Mummy m = CGEngine.m_Mummy;
			// The flag latches: once the camera target passes the mummy, every later frame is
			// checked.
			bCaughtUp |= CGEngine.m_fTargetX > m.m_fPositionX;
			if (!bCaughtUp) continue;
			Matrix.frustumM(arrProj, 0, arrFrustum[0], arrFrustum[1], arrFrustum[2], arrFrustum[3], arrFrustum[4], arrFrustum[5]);
			// Projection times view maps world points to clip space, using the frustum and matrix
			// recorded during this frame's Render.
			Matrix.multiplyMM(arrPV, 0, arrProj, 0, arrView, 0);
			// the corners of the quad Mummy.Render draws: 110 wide about the position, its top 75 above it
			for (int nCorner = 0; nCorner < 4; nCorner++)
			{
				Matrix.multiplyMV(arrP, 0, arrPV, 0, new float[] { m.m_fPositionX + (nCorner % 2 == 0 ? -55 : 55), m.m_fPositionY + (nCorner < 2 ? 75 : -35), 0, 1 }, 0);
				// Dividing by w gives normalized coordinates, and both x and y must lie within -1
				// to 1 for the corner to be on screen.
				assertTrue("corner " + nCorner + " at x " + m.m_fPositionX, Math.abs(arrP[0] / arrP[3]) <= 1 && Math.abs(arrP[1] / arrP[3]) <= 1);
			}
		}
		assertFalse(CGEngine.m_bGameOver);
	}

	@Test
	public void obstacleHitLoses()
	{
		load(0, 0, 0);
		// Without pilot the mummy never jumps. Within 1200 frames it must end in eState_Last with
		// result -1.
		run(60 * 20, false);
		assertEquals(-1, CGEngine.m_nGameResult);
		assertEquals(Mummy.eState_Last, CGEngine.m_Mummy.m_nState);
	}

	@Test
	public void groundAndFinishKeepTheMummyRunningAndAPitLoses()
	{
		load(0, 0, 0);
		Track t = new Track();
		CGEngine.m_Track = t;
		// The test reads the pieces as 512 units long. Pieces of types 0 and 1 come first, so the
		// pit of type 2 starts at 8 * 512.
		int[] arrTypes = { 0, 0, 0, 1, 0, 1, 1, 0, 2, 0, 0, 0 };
		for (int n : arrTypes) t.AddTrackPiece(n);
		t.GetTrackLength();
		CGEngine.m_Mummy.Start(1000);
		// Every frame until the pit's start, the mummy must still be running over ground and type
		// 1 pieces.
		while (CGEngine.m_Mummy.m_fPositionX < 8 * 512)
		{
			assertEquals(Mummy.eState_Run, CGEngine.m_Mummy.m_nState);
			m_Game.updateLogic(16);
		}
		run(60 * 5, false);
		assertEquals(-1, CGEngine.m_nGameResult);
		// fell in and hit the far wall
		assertTrue(CGEngine.m_Mummy.m_fPositionY < t.GetGroundAltitudeForPosition(0) - 300);
		assertTrue(CGEngine.m_Mummy.m_fPositionX < 9 * 512 + 50);
	}

	@Test
	public void aJumpWithTheFlyingPowerupTurnsIntoAFlightAtItsTop()
	{
		load(0, 0, 0);
		Track t = new Track();
		CGEngine.m_Track = t;
		for (int i = 0; i < 12; i++) t.AddTrackPiece(0);
		t.GetTrackLength();
		Mummy m = CGEngine.m_Mummy;
		m.Start(1000);
		// The powerup is given after the jump starts, so the switch to eState_FlyIn must come from
		// the jump's own update.
		m.StartJumpBig();
		m.StartPowerup_Flying(5000);
		while (m.m_nState == Mummy.eState_Jump) m_Game.updateLogic(16);
		assertEquals(Mummy.eState_FlyIn, m.m_nState);
	}

	@Test
	public void survivalKeepsTenPiecesAheadWithoutCoins()
	{
		// Mode 1 is survival, which builds the track as the run goes.
		load(1, 0, 0);
		// obstacles pass through; the pits still have to be jumped
		CGEngine.m_Mummy.m_nNoCollisionPowerupTime = 1 << 30;
		for (int i = 0; i < 60 * 40; i++)
		{
			pilot();
			m_Game.updateLogic(16);
			Track t = CGEngine.m_Track;
			// Every frame, the track must reach at least 10 pieces beyond the piece under the
			// camera target.
			assertTrue(t.GetSize() - t.FindTrackIndexForPos(CGEngine.m_fTargetX) >= 10);
		}
		assertFalse(CGEngine.m_bGameOver);
		assertTrue(CGEngine.m_Mummy.m_fPositionX > 20000);
		assertEquals(0, CGLevelStats.m_nCoins);
		// No obstacle left on the track has a type from 1 to 3.
		for (int i = 0; i < CGEngine.m_Track.m_Obstacles.size(); i++)
			assertFalse(((Obstacle)CGEngine.m_Track.m_Obstacles.elementAt(i)).m_nType <= 3 && ((Obstacle)CGEngine.m_Track.m_Obstacles.elementAt(i)).m_nType >= 1);
	}
}

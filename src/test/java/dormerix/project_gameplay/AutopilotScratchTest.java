package dormerix.project_gameplay;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import dormerix.core.ApplicationData;
import dormerix.core.TouchCommand;
import dormerix.system.OpenGLRenderer;

// THROWAWAY: full verification of the 18 levels and the survival pieces (not committed)
@RunWith(RobolectricTestRunner.class)
public class AutopilotScratchTest
{
	MyGame g;
	int holdRight = -1; // frames left
	Obstacle slideObst = null;
	int frame;
	StringBuilder log = new StringBuilder();

	void load(int mode, int world, int level)
	{
		ApplicationData.m_Context = RuntimeEnvironment.getApplication();
		OpenGLRenderer.GL = device.StandInGL.Create();
		ApplicationData.screenWidth = 800;
		ApplicationData.screenHeight = 480;
		CGUserCareer.m_bTutorial = false;
		CGUserCareer.m_bTutorialStoryJump = false;
		CGUserCareer.m_bTutorialStoryDoubleJump = false;
		CGUserCareer.m_bTutorialStorySlide = false;
		if (g == null) { g = new MyGame(); g.init(); }
		CGEngine.m_nCurrentMode = mode;
		CGEngine.m_nCurrentWorld = world;
		CGEngine.m_nCurrentLevel = level;
		g.startLoading(null);
		for (int i = 0; i < 4; i++) assertEquals(1, g.stepLoading(null));
		holdRight = -1; slideObst = null; frame = 0;
		MyGame.m_bIsLeftTouched = MyGame.m_bIsRightTouched = false;
	}

	void touch(int p, int x) { g.processTouchCommand(new TouchCommand(p, x, 240)); }

	void pilot()
	{
		Mummy m = CGEngine.m_Mummy;
		Track t = CGEngine.m_Track;
		float x = m.m_fPositionX, v = m.m_fCurrentSpeed;
		if (holdRight > 0 && --holdRight == 0) touch(0, 600);
		if (slideObst != null)
		{
			float r = slideObst.m_fPositionX + slideObst.m_Data.m_fWidth * slideObst.m_Data.m_fCollisionRight;
			if (m.m_fCollisionBoxRealLeft > r + 5) { touch(0, 100); slideObst = null; }
			return;
		}
		if (m.m_nState != 0 || holdRight > 0) return;
		float pit = 1e9f;
		for (int i = 0; i < t.GetSize(); i++)
		{
			TrackPiece tp = t.GetTrackPiece(i);
			if (tp.m_nType == 2 && tp.m_fStartX > x - 5) { pit = tp.m_fStartX; break; }
		}
		Obstacle best = null; float bestL = 1e9f;
		for (int i = 0; i < t.m_Obstacles.size(); i++)
		{
			Obstacle o = (Obstacle)t.m_Obstacles.elementAt(i);
			if (o.m_nType != 0 && o.m_nType != 4) continue;
			float l = o.m_fPositionX + o.m_Data.m_fWidth * o.m_Data.m_fCollisionLeft;
			float r = o.m_fPositionX + o.m_Data.m_fWidth * o.m_Data.m_fCollisionRight;
			if (r < m.m_fCollisionBoxRealLeft) continue;
			if (l < bestL) { bestL = l; best = o; }
		}
		if (pit < bestL)
		{
			if (pit - x <= 25) { touch(1, 600); holdRight = 19; log.append(" P@" + (int)(pit - x)); }
			return;
		}
		if (best == null) return;
		Obstacle o = best;
		float G = t.GetGroundAltitudeForPosition(o.m_fPositionX + o.m_Data.m_fWidth / 2);
		float top = o.m_fPositionY - o.m_Data.m_fHeight * o.m_Data.m_fCollisionTop - G;
		float bottom = o.m_fPositionY - o.m_Data.m_fHeight * o.m_Data.m_fCollisionBottom - G;
		float l = bestL;
		float r = o.m_fPositionX + o.m_Data.m_fWidth * o.m_Data.m_fCollisionRight;
		float vr = v + (o.m_nType == 4 ? 300 : 0);
		float c = (l + r) / 2;
		if (bottom > 40)
		{
			if (l - m.m_fCollisionBoxRealRight < vr * 0.05f + 25) { touch(1, 100); slideObst = o; log.append(" S"); }
		}
		else if (top > 116)
		{
			if (c - x <= vr * 0.41f) { touch(1, 600); holdRight = 19; log.append(" D"); }
		}
		else if (c - x <= vr * 0.29f) { touch(1, 600); holdRight = 4; log.append(" J"); }
	}

	int play(boolean pilot, int maxFrames)
	{
		for (frame = 0; frame < maxFrames && !CGEngine.m_bGameOver; frame++)
		{
			if (pilot) pilot();
			g.updateLogic(16);
			if (frame % 97 == 0) g.drawGamePlay();
		}
		return CGEngine.m_bGameOver ? CGEngine.m_nGameResult : 0;
	}

	@Test
	public void allLevels()
	{
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < 18; i++)
		{
			load(0, i / 6, i % 6);
			log.setLength(0);
			int res = play(true, 20000);
			int score = CGLevelStats.m_nScore + CGLevelStats.m_nCoins * 10;
			sb.append("level " + (i + 1) + " res " + res + " x " + (int)CGEngine.m_Mummy.m_fPositionX + " len " + (int)CGEngine.m_Track.m_fTrackLength
				+ " coins " + CGLevelStats.m_nCoins + "/" + CGLevelStats.m_nFullCoins + " score " + score + " best " + CGEngine.m_arrStoryLevelBestScore[i]
				+ " t " + frame * 16 / 1000 + "s speed " + (int)CGEngine.m_Mummy.m_fCurrentSpeed + "\n");
			if (res != 1) sb.append("   actions:" + log + "\n");
			int nc = CGLevelStats.m_nCoins;
			// no coins -> still 1 star: score without coins
			load(0, i / 6, i % 6);
			int res2 = play(false, 20000);
			sb.append("   idle run: res " + res2 + " at x " + (int)CGEngine.m_Mummy.m_fPositionX + " state " + CGEngine.m_Mummy.m_nState + "\n");
		}
		System.out.println(sb);
	}

	@Test
	public void survival()
	{
		StringBuilder sb = new StringBuilder();
		for (int w = 0; w < 3; w++)
		{
			load(1, w, 0);
			log.setLength(0);
			int minAhead = 1000;
			int res = 0;
			for (frame = 0; frame < 60 * 240 && !CGEngine.m_bGameOver; frame++)
			{
				pilot();
				g.updateLogic(16);
				int idx = CGEngine.m_Track.FindTrackIndexForPos(CGEngine.m_fTargetX);
				minAhead = Math.min(minAhead, CGEngine.m_Track.GetSize() - idx);
			}
			sb.append("survival " + w + " over " + CGEngine.m_bGameOver + " res " + CGEngine.m_nGameResult + " x " + (int)CGEngine.m_Mummy.m_fPositionX + " coins " + CGLevelStats.m_nCoins
				+ " minAhead " + minAhead + " speed " + (int)CGEngine.m_Mummy.m_fCurrentSpeed + "\n");
			if (CGEngine.m_bGameOver) sb.append("   actions:" + log.substring(Math.max(0, log.length() - 200)) + "\n");
		}
		System.out.println(sb);
	}
}

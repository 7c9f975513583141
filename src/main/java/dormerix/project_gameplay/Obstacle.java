/*
 * Models one track obstacle or pickup: Init binds it to a shared record from ObstacleData.m_Data,
 * places it (coins sit a fixed height above the ground, other types take the negated Y passed in)
 * and, for bird, leaf, cloud, sandstorm, tumbleweed, butterfly, plant and twig types, creates a
 * hidden dynamic object. Update is called per frame with dt in milliseconds; it moves some types
 * and reveals or starts dynamic objects once the mummy comes within a set distance. CheckCollision
 * rebuilds the box through UpdateCollision and sweeps the mummy's box across its last move,
 * collecting coins or killing the mummy. BeforeDestroy releases the dynamic object, and Render
 * draws the plane and an optional collision overlay.
 */
package dormerix.project_gameplay;

import dormerix.particles.CGDynamicObj;

public class Obstacle {
	
	public static float __COLLISION_BOX_RATIO_COINS__ = 1.3f;
	public static float __COLLISION_BOX_RATIO__ = 0.6f;
	
	public static float  __COLLISION_BOX_MUMMY__ = 0.0f;
	
	/**
	 * Cleared when a coin is collected; inactive obstacles neither render nor collide.
	 */
	public boolean m_bActive;
	/**
	 * Starts false for dynamic-object types until Update brings them within range; invisible
	 * obstacles skip collision and plane rendering.
	 */
	public boolean m_bVisible;
	
	public float m_fPositionX;
	/**
	 * Y grows upward and this is the top edge: dynamic objects are centred at this value minus
	 * half the height, and the collision box extends downward from it.
	 */
	public float m_fPositionY;
	public float m_fPositionZ;
	/**
	 * Advanced only for the ball type and passed to Plane2DCenter as its rotation.
	 */
	public float m_fAngleZ;
	
	public int m_nType;
	/**
	 * Shared table record; its width, height and collision ratios drive placement, boxes and
	 * drawing.
	 */
	public ObstacleData m_Data;
	
	/**
	 * nObstacle indexes ObstacleData.m_Data; fPositionY is negated for non-coin types and ignored
	 * for coins.
	 */
	public void Init(int nObstacle, float fPositionX, float fPositionY, float fPositionZ) {
		m_Data = ObstacleData.m_Data[nObstacle];
		
		m_fPositionX = fPositionX;
		m_fPositionZ = fPositionZ;
		// Ground height is sampled at the obstacle's horizontal centre, used only for coin
		// placement.
		float fGroundY = CGEngine.m_Track.GetGroundAltitudeForPosition(m_fPositionX + m_Data.m_fWidth/2);
		
		m_nType = m_Data.m_nObstacleType;
		
		m_fPositionY = -fPositionY;
		m_bActive = true;
		m_bVisible = true;
		m_fAngleZ = 0.0f;
		// Coins ignore the given Y, e.g. ground 100 puts Coin2 at 220.
		if (m_nType == ObstacleData.eObstacle_Coin1) {//coin
			m_fPositionY = fGroundY + 50;
		} else if (m_nType == ObstacleData.eObstacle_Coin2) {//coin
			m_fPositionY = fGroundY + 120;
		} else if (m_nType == ObstacleData.eObstacle_Coin3) {//coin
			m_fPositionY = fGroundY + 180;
		}
		else if  (m_nType == ObstacleData.eObstacle_BirdLeft) 
		{
			 // Created hidden; Update adds it to the current dynamics only when the mummy gets
			 // close.
			 m_DynamicObject = CGDynamicObj.CreateDynamicObject("bird.do");
			 m_bVisible  = false;
		}
		else if (m_nType == ObstacleData.eObstacle_BirdRight)
		{
			m_DynamicObject =  CGDynamicObj.CreateDynamicObject("bird_flipped.do");
			m_bVisible  = false;
		}
		else if (m_nType == ObstacleData.eObstacle_Bird2Left)
		{
			m_DynamicObject = CGDynamicObj.CreateDynamicObject("bird2.do");
			m_bVisible  = false;
		}
		else if (m_nType == ObstacleData.eObstacle_Bird2Right)
		{
			m_DynamicObject =  CGDynamicObj.CreateDynamicObject("bird2_flipped.do");
			m_bVisible  = false;
		}
		else if (m_nType == ObstacleData.eObstacle_FlyingLeaves)
		{
			m_DynamicObject =  CGDynamicObj.CreateDynamicObject("flying_leaves.do");
			m_bVisible  = false;
		}
		else if (m_nType == ObstacleData.eObstacle_Cloud) 
		{
			 m_DynamicObject =  CGDynamicObj.CreateDynamicObject("long_cloud.do");
			 m_bVisible  = false;
		}
		else if (m_nType == ObstacleData.eObstacle_SandStorm) 
		{
			m_DynamicObject =  CGDynamicObj.CreateDynamicObject("sandstorm.do");
			m_bVisible  = false;
		}
		else if (m_nType == ObstacleData.eObstacle_TumbleWeed) 
		{
			m_DynamicObject =  CGDynamicObj.CreateDynamicObject("tumbleweed.do");
			m_bVisible  = false;
		}
		else if (m_nType == ObstacleData.eObstacle_Butterfly1) 
		{
			m_DynamicObject =  CGDynamicObj.CreateDynamicObject("butterfly1.do");
			m_bVisible  = false;
		}
		else if (m_nType == ObstacleData.eObstacle_Butterfly2) 
		{
			m_DynamicObject =  CGDynamicObj.CreateDynamicObject("butterfly2.do");
			m_bVisible  = false;
		}
		else if (m_nType == ObstacleData.eObstacle_Butterfly3) 
		{
			m_DynamicObject =  CGDynamicObj.CreateDynamicObject("butterfly3.do");
			m_bVisible  = false;
		}
		else if (m_nType == ObstacleData.eObstacle_Butterfly4) 
		{
			m_DynamicObject =  CGDynamicObj.CreateDynamicObject("butterfly4.do");
			m_bVisible  = false;
		}
		else if (m_nType == ObstacleData.eObstacle_ExoticPlant1) 
		{
			m_DynamicObject =  CGDynamicObj.CreateDynamicObject("exotic_plant_1.do");
			m_bVisible  = false;
		}
		else if (m_nType == ObstacleData.eObstacle_ExoticPlant2) 
		{
			m_DynamicObject =  CGDynamicObj.CreateDynamicObject("exotic_plant_2.do");
			m_bVisible  = false;
		}
		else if (m_nType == ObstacleData.eObstacle_Twigs1) 
		{
			m_DynamicObject =  CGDynamicObj.CreateDynamicObject("twigs1.do");
			m_bVisible  = false;
		}
		else if (m_nType == ObstacleData.eObstacle_Twigs2) 
		{
			m_DynamicObject =  CGDynamicObj.CreateDynamicObject("twigs2.do");
			m_bVisible  = false;
		}
		// Only obstacles on the Z = 0 plane get a box here; others keep zeros until the first
		// CheckCollision rebuilds it.
		if (fPositionZ == 0.0f) {
			UpdateCollision();
		}
	}
	
	
	private float m_fCollisionLeft = 0.0f;
	private float m_fCollisionRight = 0.0f;
	private float m_fCollisionTop = 0.0f;
	private float m_fCollisionBottom = 0.0f;
	/**
	 * Ratios are fractions of the size: X 500, width 100, left 0.2 and right 0.8 give 520 to 580;
	 * Y 300, height 50, top 0.1 and bottom 0.9 give top 295 and bottom 255. Update moves obstacles
	 * without calling this, so the box is stale until CheckCollision refreshes it.
	 */
	public void UpdateCollision() {
		m_fCollisionLeft = m_fPositionX + m_Data.m_fWidth * m_Data.m_fCollisionLeft;
		m_fCollisionRight = m_fPositionX + m_Data.m_fWidth * m_Data.m_fCollisionRight;
		m_fCollisionTop = m_fPositionY - m_Data.m_fHeight * m_Data.m_fCollisionTop;
		m_fCollisionBottom = m_fPositionY - m_Data.m_fHeight * m_Data.m_fCollisionBottom;
	}
	public float GetCollisionBoxLeft() {
		return m_fCollisionLeft;
	}
	public float GetCollisionBoxRight() {
		return m_fCollisionRight;
	}
	public float GetCollisionBoxTop() {
		return m_fCollisionTop;
	}
	public float GetCollisionBoxBottom() {
		return m_fCollisionBottom;
	}
	
	/**
	 * Speeds are units per second scaled by dt in milliseconds: at dt = 16, the 300 units/s ball
	 * moves 4.8 units.
	 */
	public void Update(int dt) {
		if (m_nType == ObstacleData.eObstacle_Ball) {//2d obstacle
			// The ball starts rolling left and spinning once it is less than 1000 units ahead of
			// the mummy.
			if (CGEngine.m_Mummy.m_fPositionX + 1000.0f > m_fPositionX) {
				m_fPositionX -= (dt * 300.0f) / 1000.0f;
				m_fAngleZ += (60.0f * dt) / 1000.0f;
			}
		} else if (m_nType == ObstacleData.eObstacle_Powerup1 || m_nType == ObstacleData.eObstacle_Powerup2) {//dynamic object placed once the mummy gets close
			if (m_fPositionX < CGEngine.m_Mummy.m_fPositionX + 1500.0f) {//update dynamics in the current level
				if (m_DynamicObject != null) {
					// A negative index means not yet in the current dynamics, so the object is
					// placed and added just once.
					if (CGDynamicObj.IsInCurrentDynamics(m_DynamicObject) < 0) {
						m_DynamicObject.SetPosition(m_fPositionX + m_Data.m_fWidth/2, m_fPositionY - m_Data.m_fHeight/2, -2.0f);
						CGDynamicObj.AddToCurrentDynamics(m_DynamicObject);
					}
				}
			}
		} else if (m_nType == ObstacleData.eObstacle_Baloon) {//2d obstacle
			m_fPositionY += (10.0f * dt) / 1000.0f;
		} else if (m_nType == ObstacleData.eObstacle_Zeppelin) {//2d obstacle
			m_fPositionX -= (15.0f * dt) / 1000.0f;
		} else if (m_nType>= ObstacleData.eObstacle_BirdLeft && m_nType<= ObstacleData.eObstacle_Twigs2) {//dynamic object
			if (m_fPositionX < CGEngine.m_Mummy.m_fPositionX + 1000.0f) {
				m_bVisible = true;
				if (m_DynamicObject != null) {
					if (CGDynamicObj.IsInCurrentDynamics(m_DynamicObject) < 0) 
						CGDynamicObj.AddToCurrentDynamics(m_DynamicObject);
				}
			}
			if (m_bVisible) {
				// Motion only starts after the object has joined the current dynamics, so it stays
				// put until the mummy is within 1000 units.
				if (CGDynamicObj.IsInCurrentDynamics(m_DynamicObject) >= 0) {
					if (m_nType == ObstacleData.eObstacle_BirdLeft || m_nType== ObstacleData.eObstacle_Bird2Left) 
					{
						m_fPositionX -= (dt * 300.0f) / 1000.0f;
						m_fPositionY += (dt * 50.0f) / 1000.0f;
						// The dynamic object follows the obstacle centre each frame, slightly
						// offset in Z.
						m_DynamicObject.SetPosition(m_fPositionX + m_Data.m_fWidth/2, m_fPositionY - m_Data.m_fHeight/2, m_fPositionZ - 2.0f);
					}
					else if (m_nType== ObstacleData.eObstacle_BirdRight || m_nType== ObstacleData.eObstacle_Bird2Right)
					{
						m_fPositionX += (dt * 300.0f) / 1000.0f;
						m_fPositionY += (dt * 50.0f) / 1000.0f;
						m_DynamicObject.SetPosition(m_fPositionX + m_Data.m_fWidth/2, m_fPositionY - m_Data.m_fHeight/2, m_fPositionZ - 2.0f);
					}
					else if (m_nType== ObstacleData.eObstacle_FlyingLeaves)
					{
						m_fPositionX -= (dt * 200.0f) / 1000.0f;
						m_fPositionY += (dt * 10.0f) / 1000.0f;
						m_DynamicObject.SetPosition(m_fPositionX + m_Data.m_fWidth/2, m_fPositionY - m_Data.m_fHeight/2, m_fPositionZ - 2.0f);
					}
					else if (m_nType == ObstacleData.eObstacle_Cloud)
					{
						m_fPositionX -= (dt * 150.0f) / 1000.0f;
						m_fPositionY += (dt * 7.5f) / 1000.0f;	
						m_DynamicObject.SetPosition(m_fPositionX + m_Data.m_fWidth/2, m_fPositionY - m_Data.m_fHeight/2, m_fPositionZ - 2.0f);
					}
					else if (m_nType == ObstacleData.eObstacle_SandStorm)
					{
						m_fPositionX -= (dt * 600.0f) / 1000.0f;
						m_fPositionY += (dt * 30.0f) / 1000.0f;	
						m_DynamicObject.SetPosition(m_fPositionX + m_Data.m_fWidth/2, m_fPositionY - m_Data.m_fHeight/2, m_fPositionZ - 2.0f);
					}
					else if (m_nType == ObstacleData.eObstacle_TumbleWeed) 
					{
						m_fPositionX -= (dt * 200.0f) / 1000.0f;
						m_DynamicObject.SetPosition(m_fPositionX + m_Data.m_fWidth/2, m_fPositionY - m_Data.m_fHeight/2, m_fPositionZ - 2.0f);
					}
					else if (m_nType>= ObstacleData.eObstacle_Butterfly1 && m_nType<= ObstacleData.eObstacle_Twigs2)
					{
						// Butterflies, plants and twigs don't move. They only follow the stored position, at a
						// deeper Z offset.
						m_DynamicObject.SetPosition(m_fPositionX + m_Data.m_fWidth/2, m_fPositionY - m_Data.m_fHeight/2, m_fPositionZ - 5.0f);
					}
				}
			}
		}
	}
	
	/**
	 * Static so consecutive pickups across all coins cycle through the four sounds.
	 */
	public static int m_nGetCoinSound = 0;
	
	
	/**
	 * Returns 1 only when the mummy is killed; collecting a coin or missing returns 0.
	 */
	public int CheckCollision() {
		
		if (m_bActive == false)
			return 0;
		
		if (m_bVisible == false)
			return 0;
		
		UpdateCollision();
		
		// test intermediate mummy positions between the previous and the current frame
		float fDeltaCollisionX = CGEngine.m_Mummy.m_fPreviousPositionX - CGEngine.m_Mummy.m_fPositionX;
		float fIntermediaryCollisionX = fDeltaCollisionX;
		// Steps by half the mummy width, clamped to 0, so the current position is always tested
		// last: a 120-unit move with width 80 tests offsets -80, -40 and 0; no rightward move
		// tests only 0.
		do {
			fIntermediaryCollisionX += Mummy.eMummyWidth/2;
			if (fIntermediaryCollisionX > 0) {
				fIntermediaryCollisionX = 0;
			}
			CGEngine.m_Mummy.ActualizeCollisionBox(fIntermediaryCollisionX);
			// Horizontal overlap is inclusive; vertically either mummy edge lies within the
			// obstacle, or an obstacle edge lies strictly inside the mummy (top values exceed
			// bottom values).
			if (( CGEngine.m_Mummy.m_fCollisionBoxRealRight >= GetCollisionBoxLeft() ) &&
				 ( CGEngine.m_Mummy.m_fCollisionBoxRealLeft <= GetCollisionBoxRight() ) &&
				 (	(CGEngine.m_Mummy.m_fCollisionBoxRealTop >= GetCollisionBoxBottom()) && (CGEngine.m_Mummy.m_fCollisionBoxRealTop <= GetCollisionBoxTop())  ||
					(CGEngine.m_Mummy.m_fCollisionBoxRealBottom >= GetCollisionBoxBottom()) && (CGEngine.m_Mummy.m_fCollisionBoxRealBottom <= GetCollisionBoxTop())  ||
					((GetCollisionBoxBottom() < CGEngine.m_Mummy.m_fCollisionBoxRealTop) && (GetCollisionBoxBottom() > CGEngine.m_Mummy.m_fCollisionBoxRealBottom)) ||
					((GetCollisionBoxTop() < CGEngine.m_Mummy.m_fCollisionBoxRealTop) && (GetCollisionBoxTop() > CGEngine.m_Mummy.m_fCollisionBoxRealBottom))
				 ) ) {
				if (m_nType>=ObstacleData.eObstacle_Coin1 && m_nType<=ObstacleData.eObstacle_Coin3) {//coin
					if (CGEngine.m_nCurrentMode == CGEngine.eGameMode_Story) {
						
						// play sound when coin is taken, cycling through four sounds
						m_nGetCoinSound = m_nGetCoinSound%4;
						if (m_nGetCoinSound == 0) {
							CGSoundSystem.Play(CGSoundSystemEnums.eCoin1, false);
						} else if (m_nGetCoinSound == 1) {
							CGSoundSystem.Play(CGSoundSystemEnums.eCoin2, false);
						} else if (m_nGetCoinSound == 2) {
							CGSoundSystem.Play(CGSoundSystemEnums.eCoin3, false);
						} if (m_nGetCoinSound == 3) {
							CGSoundSystem.Play(CGSoundSystemEnums.eCoin4, false);
						}
						m_nGetCoinSound ++;
						
						// verify coin achievements
						CGAchievements.m_nGatheredCoins++;
						if (CGAchievements.m_nGatheredCoins == 500)
							CGAchievements.completeAchievement(CGAchievements.eAchi_100_Coins);
						else if (CGAchievements.m_nGatheredCoins == 1000)
							CGAchievements.completeAchievement(CGAchievements.eAchi_500_Coins);
						else if(CGAchievements.m_nGatheredCoins == 2000)
							CGAchievements.completeAchievement(CGAchievements.eAchi_1000_Coins);
					}
					// Level coins count in every mode, while sounds and achievements apply only in
					// story.
					CGLevelStats.AddCoins(1);
					// Spawns the pickup effect at the coin; deactivating stops further hits and
					// rendering.
					CGDynamicObj.AddToCurrentDynamics("coin.do", m_fPositionX, m_fPositionY, 0);
					m_bActive = false;
					return 0;
				} else {
					// When the mummy is not collisionable, the sweep continues and the method ends
					// returning 0.
					if (CGEngine.m_Mummy.IsCollisionable() == true) {
						CGEngine.m_Mummy.StartDead(true);
						return 1;
					}
				}
			}
		} while (fIntermediaryCollisionX < 0);
		return 0;
	}
	
	/**
	 * Stops the object only if it is running, then deletes it; nulling the field makes a second
	 * call do nothing.
	 */
	public void BeforeDestroy() 
	{
		if (m_DynamicObject != null) 
			{
				if (CGDynamicObj.IsInCurrentDynamics(m_DynamicObject) >= 0)
					m_DynamicObject.Stop();
				CGDynamicObj.DeleteDynamicObject(m_DynamicObject);
			}
			m_DynamicObject = null;

	}
	
	/**
	 * Static debug switch for all obstacles; the overlay draws even for inactive or hidden ones.
	 */
	public static boolean m_bShowCollision = false;
	public void Render() 
	{	

		if (m_bActive == true && m_bVisible == true) 
		{
			if (m_nType == ObstacleData.eObstacle_Ball) {//2d obstacle fan
				// The ball is drawn centred on its horizontal middle so it can rotate by
				// m_fAngleZ.
				Plane2DCenter.Render(m_Data.m_Texture, m_fPositionX + m_Data.m_fWidth/2, m_fPositionY, m_fPositionZ, m_Data.m_fWidth, m_Data.m_fHeight, 1.0f, m_fAngleZ);
			} 
			else 
			{
				// Birds, leaves, clouds, sandstorms and tumbleweeds are drawn only through their
				// dynamic object, with no plane.
				if (!(m_nType>= ObstacleData.eObstacle_BirdLeft && m_nType<= ObstacleData.eObstacle_TumbleWeed) )
					Plane2D.Render(m_Data.m_Texture, m_fPositionX, m_fPositionY, m_fPositionZ, m_Data.m_fWidth, m_Data.m_fHeight, 1.0f);
			}
		}
		if (m_bShowCollision == true) 
		{
			float fLeft = GetCollisionBoxLeft();
			float fTop = GetCollisionBoxTop();
			// Height is top minus bottom because top holds the larger value; it reflects the last
			// UpdateCollision.
			Plane2D.RenderAlpha(CGEngine.m_Collision, fLeft, fTop, 0, GetCollisionBoxRight() - fLeft, fTop - GetCollisionBoxBottom(), 1.0f, 0.5f);
		}
	}

	/**
	 * Stays null for types that create no dynamic object; owned here and released in
	 * BeforeDestroy.
	 */
	public CGDynamicObj m_DynamicObject = null;

}

/*
 * Builds, once, a static table of obstacle records from the world-object list in
 * TmpWorldObjectsDataBase, one record per list entry at the same index. Each record takes its type
 * from the entry's collision ID and loads its texture from the entry's first texture name. It
 * picks a collision rectangle by exact match on the entry's second texture name, falling back to
 * an all-zero rectangle. Init is guarded by m_bLoaded, so only the first call that completes fills
 * m_Data; later calls return at once whatever world index they pass. Records expose plain public
 * fields and have no behaviour besides SetColl.
 */
package dormerix.project_gameplay;

import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.TextureManager;

/**
 * One record per world object: a type code, a texture, a size copied from the world object, and a
 * collision rectangle set through SetColl.
 */
public class ObstacleData {
    /**
     * Type codes for m_nObstacleType run 0 to 25 with no gaps. Init does not check the collision
     * IDs it copies against this list; it only raises negatives to 0.
     */
    public static final int eObstacle_Coin1 = 1;
    public static final int eObstacle_Coin2 = 2;
    public static final int eObstacle_Coin3 = 3;
    /**
     * Normal is 0, which is also the value Init gives any negative collision ID, such as -1.
     */
    public static final int eObstacle_Normal = 0;
    public static final int eObstacle_Ball = 4;
    public static final int eObstacle_Powerup1 = 5;
    public static final int eObstacle_Powerup2 = 6;
    public static final int eObstacle_Powerup3 = 7;
    public static final int eObstacle_BirdLeft = 8;
    public static final int eObstacle_BirdRight = 9;
    public static final int eObstacle_Bird2Left = 10;
    public static final int eObstacle_Bird2Right = 11;
    public static final int eObstacle_FlyingLeaves = 12;
    public static final int eObstacle_Cloud = 13;
    public static final int eObstacle_SandStorm = 14;
    public static final int eObstacle_TumbleWeed = 15;
    public static final int eObstacle_Baloon = 16;
    public static final int eObstacle_Zeppelin = 17;
    public static final int eObstacle_Butterfly1 = 18;
    public static final int eObstacle_Butterfly2 = 19;
    public static final int eObstacle_Butterfly3 = 20;
    public static final int eObstacle_Butterfly4 = 21;
    public static final int eObstacle_ExoticPlant1 = 22;
    public static final int eObstacle_ExoticPlant2 = 23;
    public static final int eObstacle_Twigs1 = 24;
    public static final int eObstacle_Twigs2 = 25;
    /**
     * Set by the first Init call that gets past the guard, and -1 until then. Later calls with a
     * different index leave both it and the table unchanged.
     */
    public static int m_nCurrentWorldIndex = -1;
    /**
     * Becomes true only after every record is built. If anything in the loop throws, it stays
     * false, and the next Init starts over with a fresh array.
     */
    public static boolean m_bLoaded = false;
    /**
     * Null until Init runs. Afterwards its length equals the list size at that time, and m_Data[i]
     * describes element i. An empty list gives a zero-length array and still marks the table
     * loaded.
     */
    public static ObstacleData[] m_Data = null;
    /**
     * SetColl writes all four collision fields together. In every branch of Init the values lie in
     * 0..1, with left no greater than right and top no greater than bottom. Each value is an exact
     * multiple of 1/256, for example 0.140625 = 36/256, so float stores it without rounding.
     */
    public float m_fCollisionBottom;
    public float m_fCollisionLeft;
    public float m_fCollisionRight;
    public float m_fCollisionTop;
    /**
     * Copied from the world object's m_fH and m_fW without scaling. The collision values are
     * stored separately and are not multiplied by these sizes here.
     */
    public float m_fHeight;
    public float m_fWidth;
    public int m_nObstacleType;
    public CGTexture m_Texture;

    public static void Init(int nWorldIndex) {
        if (!m_bLoaded) {
            System.out.println("OBSTACLE DATA INIT START !!! (" + TmpWorldObjectsDataBase.m_vector.size() + ")");
            m_nCurrentWorldIndex = nWorldIndex;
            // The array is sized once, but the loop re-reads size() on every pass. The list must
            // therefore not grow during Init, or m_Data[i] would index past the end.
            m_Data = new ObstacleData[TmpWorldObjectsDataBase.m_vector.size()];
            for (int i = 0; i < TmpWorldObjectsDataBase.m_vector.size(); i++) {
                m_Data[i] = new ObstacleData();
                TmpWorldObject tmpWorldObject = (TmpWorldObject) TmpWorldObjectsDataBase.m_vector.elementAt(
                        i);
                // The collision ID becomes the type code directly; only negatives are clamped, to
                // 0, so -1 gives 0 while 30 stays 30.
                m_Data[i].m_nObstacleType = tmpWorldObject.m_nCollisionID;
                if (m_Data[i].m_nObstacleType < 0) {
                    m_Data[i].m_nObstacleType = 0;
                }
                // The texture is loaded from the first name under the /gameplay/ folder, while the
                // collision choice below keys on the second name, not this one.
                m_Data[i].m_Texture = TextureManager.CreateFilteredTexture("/gameplay/" + tmpWorldObject.m_szTextureName);
                // Matching uses String.equals, so it is exact and case-sensitive, and the chain
                // stops at the first match. A null second name would throw NullPointerException
                // here and leave m_bLoaded false.
                if (tmpWorldObject.m_szTexture2Name.equals("money_1.png")) {
                    // SetColl takes left, top, right, bottom. The three coin images share a box
                    // inset 0.0625 on every side, so its width and height are each 0.9375 - 0.0625
                    // = 0.875.
                    m_Data[i].SetColl(0.0625f, 0.0625f, 0.9375f, 0.9375f);
                } else if (tmpWorldObject.m_szTexture2Name.equals("money_2.png")) {
                    m_Data[i].SetColl(0.0625f, 0.0625f, 0.9375f, 0.9375f);
                } else if (tmpWorldObject.m_szTexture2Name.equals("money_3.png")) {
                    m_Data[i].SetColl(0.0625f, 0.0625f, 0.9375f, 0.9375f);
                } else if (tmpWorldObject.m_szTexture2Name.equals("air_baloon.png")) {
                    m_Data[i].SetColl(0.140625f, 0.2421875f, 0.84375f, 0.75f);
                } else if (tmpWorldObject.m_szTexture2Name.equals("zeppelin.png")) {
                    m_Data[i].SetColl(0.140625f, 0.171875f, 0.84375f, 0.8125f);
                } else if (tmpWorldObject.m_szTexture2Name.equals("bird_left.png")) {
                    // Birds, flying leaves, cloud, sandstorm, tumbleweed, butterflies, exotic
                    // plants and twigs all get an all-zero rectangle, the same as an unlisted name
                    // at the end of the chain.
                    m_Data[i].SetColl(0.0f, 0.0f, 0.0f, 0.0f);
                } else if (tmpWorldObject.m_szTexture2Name.equals("bird_right.png")) {
                    m_Data[i].SetColl(0.0f, 0.0f, 0.0f, 0.0f);
                } else if (tmpWorldObject.m_szTexture2Name.equals("bird2_body.png")) {
                    m_Data[i].SetColl(0.0f, 0.0f, 0.0f, 0.0f);
                } else if (tmpWorldObject.m_szTexture2Name.equals("flipped_bird2_body.png")) {
                    m_Data[i].SetColl(0.0f, 0.0f, 0.0f, 0.0f);
                } else if (tmpWorldObject.m_szTexture2Name.equals("flying_leaves.png")) {
                    m_Data[i].SetColl(0.0f, 0.0f, 0.0f, 0.0f);
                } else if (tmpWorldObject.m_szTexture2Name.equals("long_cloud_test.png")) {
                    m_Data[i].SetColl(0.0f, 0.0f, 0.0f, 0.0f);
                } else if (tmpWorldObject.m_szTexture2Name.equals("sandstorm.png")) {
                    m_Data[i].SetColl(0.0f, 0.0f, 0.0f, 0.0f);
                } else if (tmpWorldObject.m_szTexture2Name.equals("tumbleweed.png")) {
                    m_Data[i].SetColl(0.0f, 0.0f, 0.0f, 0.0f);
                } else if (tmpWorldObject.m_szTexture2Name.equals("lvl1_obstacle_1.png")) {
                    m_Data[i].SetColl(0.15625f, 0.0f, 0.859375f, 0.96875f);
                } else if (tmpWorldObject.m_szTexture2Name.equals("lvl1_obstacle_1_2.png")) {
                    m_Data[i].SetColl(0.15625f, 0.0f, 0.859375f, 0.96875f);
                } else if (tmpWorldObject.m_szTexture2Name.equals("lvl1_obstacle_2_1_collision.png")) {
                    m_Data[i].SetColl(0.234375f, 0.0078125f, 0.6015625f, 0.75f);
                } else if (tmpWorldObject.m_szTexture2Name.equals("tunnel_enternance_collision.png")) {
                    // The three tunnel pieces get different spans: the entrance runs from left 0.5
                    // to right 0.9921875, the middle from 0 to 0.984375, and the exit from 0 to
                    // 0.421875.
                    m_Data[i].SetColl(0.5f, 0.10546875f, 0.9921875f, 0.60546875f);
                } else if (tmpWorldObject.m_szTexture2Name.equals("tunnel_middle_collision.png")) {
                    m_Data[i].SetColl(0.0f, 0.16015625f, 0.984375f, 0.6015625f);
                } else if (tmpWorldObject.m_szTexture2Name.equals("tunnel_exit_collision.png")) {
                    m_Data[i].SetColl(0.0f, 0.16015625f, 0.421875f, 0.60546875f);
                } else if (tmpWorldObject.m_szTexture2Name.equals("deco_rock3_2.png")) {
                    m_Data[i].SetColl(0.0390625f, 0.125f, 0.953125f, 0.84375f);
                } else if (tmpWorldObject.m_szTexture2Name.equals("deco_cactus3.png")) {
                    m_Data[i].SetColl(0.15625f, 0.0625f, 0.84375f, 0.921875f);
                } else if (tmpWorldObject.m_szTexture2Name.equals("deco_rock2_2.png")) {
                    m_Data[i].SetColl(0.0f, 0.0625f, 0.984375f, 0.875f);
                } else if (tmpWorldObject.m_szTexture2Name.equals("deco_rock1_2.png")) {
                    m_Data[i].SetColl(0.046875f, 0.0859375f, 0.9296875f, 0.8515625f);
                } else if (tmpWorldObject.m_szTexture2Name.equals("deco_cactus2.png")) {
                    m_Data[i].SetColl(0.125f, 0.1875f, 0.8125f, 0.8125f);
                } else if (tmpWorldObject.m_szTexture2Name.equals("deco_cactus1.png")) {
                    m_Data[i].SetColl(0.0625f, 0.015625f, 0.875f, 0.96875f);
                } else if (tmpWorldObject.m_szTexture2Name.equals("deco_tree1.png")) {
                    m_Data[i].SetColl(0.078125f, 0.3203125f, 0.890625f, 0.9609375f);
                } else if (tmpWorldObject.m_szTexture2Name.equals("deco_tree2.png")) {
                    m_Data[i].SetColl(0.0625f, 0.265625f, 0.96875f, 0.953125f);
                } else if (tmpWorldObject.m_szTexture2Name.equals("deco_tree3.png")) {
                    m_Data[i].SetColl(0.03125f, 0.3359375f, 0.9375f, 0.9375f);
                } else if (tmpWorldObject.m_szTexture2Name.equals("deco_foreground_palm1.png")) {
                    m_Data[i].SetColl(0.125f, 0.09375f, 0.875f, 0.875f);
                } else if (tmpWorldObject.m_szTexture2Name.equals("deco_foreground_palm2.png")) {
                    m_Data[i].SetColl(0.125f, 0.078125f, 0.90625f, 0.9375f);
                } else if (tmpWorldObject.m_szTexture2Name.equals("butterfly-1.png")) {
                    m_Data[i].SetColl(0.0f, 0.0f, 0.0f, 0.0f);
                } else if (tmpWorldObject.m_szTexture2Name.equals("butterfly-2.png")) {
                    m_Data[i].SetColl(0.0f, 0.0f, 0.0f, 0.0f);
                } else if (tmpWorldObject.m_szTexture2Name.equals("butterfly-3.png")) {
                    m_Data[i].SetColl(0.0f, 0.0f, 0.0f, 0.0f);
                } else if (tmpWorldObject.m_szTexture2Name.equals("butterfly-4.png")) {
                    m_Data[i].SetColl(0.0f, 0.0f, 0.0f, 0.0f);
                } else if (tmpWorldObject.m_szTexture2Name.equals("exotic_plant1.png")) {
                    m_Data[i].SetColl(0.0f, 0.0f, 0.0f, 0.0f);
                } else if (tmpWorldObject.m_szTexture2Name.equals("exotic_plant2.png")) {
                    m_Data[i].SetColl(0.0f, 0.0f, 0.0f, 0.0f);
                } else if (tmpWorldObject.m_szTexture2Name.equals("twigs1.png")) {
                    m_Data[i].SetColl(0.0f, 0.0f, 0.0f, 0.0f);
                } else if (tmpWorldObject.m_szTexture2Name.equals("twigs2.png")) {
                    m_Data[i].SetColl(0.0f, 0.0f, 0.0f, 0.0f);
                } else if (tmpWorldObject.m_szTexture2Name.equals("deco_palm1.png")) {
                    m_Data[i].SetColl(0.1484375f, 0.03125f, 0.828125f, 0.953125f);
                } else if (tmpWorldObject.m_szTexture2Name.equals("deco_palm2.png")) {
                    m_Data[i].SetColl(0.046875f, 0.203125f, 0.96875f, 0.96875f);
                } else if (tmpWorldObject.m_szTexture2Name.equals("deco_palm3.png")) {
                    m_Data[i].SetColl(0.0625f, 0.2578125f, 0.9375f, 0.96875f);
                } else if (tmpWorldObject.m_szTexture2Name.equals("deco_palm4.png")) {
                    m_Data[i].SetColl(0.09375f, 0.171875f, 0.90625f, 0.921875f);
                } else if (tmpWorldObject.m_szTexture2Name.equals("tunnel_enternance_collision.png")) {
                    m_Data[i].SetColl(0.5f, 0.10546875f, 0.9921875f, 0.60546875f);
                } else if (tmpWorldObject.m_szTexture2Name.equals("tunnel_middle_collision.png")) {
                    m_Data[i].SetColl(0.0f, 0.16015625f, 0.984375f, 0.6015625f);
                } else if (tmpWorldObject.m_szTexture2Name.equals("tunnel_exit_collision.png")) {
                    m_Data[i].SetColl(0.0f, 0.16015625f, 0.421875f, 0.60546875f);
                } else if (tmpWorldObject.m_szTexture2Name.equals("tunnel_enternance_collision.png")) {
                    m_Data[i].SetColl(0.5f, 0.10546875f, 0.9921875f, 0.60546875f);
                } else if (tmpWorldObject.m_szTexture2Name.equals("tunnel_middle_collision.png")) {
                    m_Data[i].SetColl(0.0f, 0.16015625f, 0.984375f, 0.6015625f);
                } else if (tmpWorldObject.m_szTexture2Name.equals("tunnel_exit_collision.png")) {
                    m_Data[i].SetColl(0.0f, 0.16015625f, 0.421875f, 0.60546875f);
                } else if (tmpWorldObject.m_szTexture2Name.equals("lvl2_obstacle_collision.png")) {
                    m_Data[i].SetColl(0.2265625f, 0.0234375f, 0.59375f, 0.765625f);
                } else if (tmpWorldObject.m_szTexture2Name.equals("lvl3_obstacle_collision.png")) {
                    m_Data[i].SetColl(0.2734375f, 0.03125f, 0.609375f, 0.6875f);
                } else if (tmpWorldObject.m_szTexture2Name.equals("lvl2_obstacle_1.png")) {
                    m_Data[i].SetColl(0.203125f, 0.015625f, 0.78125f, 0.953125f);
                } else if (tmpWorldObject.m_szTexture2Name.equals("lvl2_obstacle_3_collision.png")) {
                    m_Data[i].SetColl(0.3125f, 0.390625f, 0.6875f, 0.9453125f);
                } else if (tmpWorldObject.m_szTexture2Name.equals("lvl3_obstacle_1.png")) {
                    m_Data[i].SetColl(0.1953125f, 0.015625f, 0.7421875f, 0.96875f);
                } else if (tmpWorldObject.m_szTexture2Name.equals("lvl3_obstacle_3_collision.png")) {
                    m_Data[i].SetColl(0.21875f, 0.3984375f, 0.765625f, 0.9375f);
                } else if (tmpWorldObject.m_szTexture2Name.equals("lvl1_obstacle_1_1.png")) {
                    m_Data[i].SetColl(0.125f, 0.03125f, 0.859375f, 0.984375f);
                } else if (tmpWorldObject.m_szTexture2Name.equals("lvl1_main_1.png")) {
                    // The lvl1_main images start at left 0 and share bottom 0.74609375. For top
                    // 0.41796875 their band height is 0.74609375 - 0.41796875 = 0.328125.
                    m_Data[i].SetColl(0.0f, 0.41796875f, 0.99609375f, 0.74609375f);
                } else if (tmpWorldObject.m_szTexture2Name.equals("lvl1_main_4.png")) {
                    m_Data[i].SetColl(0.0f, 0.41796875f, 0.9921875f, 0.74609375f);
                } else if (tmpWorldObject.m_szTexture2Name.equals("lvl1_main_2.png")) {
                    m_Data[i].SetColl(0.0f, 0.3125f, 0.984375f, 0.74609375f);
                } else if (tmpWorldObject.m_szTexture2Name.equals("lvl1_main_3.png")) {
                    m_Data[i].SetColl(0.0f, 0.3125f, 0.984375f, 0.74609375f);
                } else {
                    // Any name not listed gets a zero rectangle rather than an error, so an
                    // unexpected name in the data goes unnoticed here.
                    m_Data[i].SetColl(0.0f, 0.0f, 0.0f, 0.0f);
                }
                m_Data[i].m_fWidth = tmpWorldObject.m_fW;
                m_Data[i].m_fHeight = tmpWorldObject.m_fH;
            }
            System.out.println("OBSTACLE DATA INIT STOP !!!");
            m_bLoaded = true;
        }
    }

    /**
     * Stores the four edges in argument order left, top, right, bottom, which differs from the
     * fields' declaration order. It does no checks, so reversed edges are kept as given.
     */
    public void SetColl(float left, float top, float right, float bottom) {
        this.m_fCollisionLeft = left;
        this.m_fCollisionTop = top;
        this.m_fCollisionRight = right;
        this.m_fCollisionBottom = bottom;
    }
}

/*
 * Main level state: on each timer tick it picks spawn settings from the level's kill count and
 * sends a Tauon enemy, plus a single Muon boss once the boss band is reached. When
 * Overlord.endGame is set, the timeout becomes 5 seconds and the next tick shows the EndMenu. The
 * timeout, hitPoints, hitDamage and velMultiplier fields carry each tick's settings to the spawn
 * in the same tick.
 */
package net.zenrerio.ld23.level.states;

import com.badlogic.gdx.math.Vector2;

import net.zenrerio.engine.level.Level;
import net.zenrerio.engine.level.states.LevelStateMachine;
import net.zenrerio.engine.level.states.TimerState;
import net.zenrerio.engine.overlord.Overlord;
import net.zenrerio.ld23.entity.EntityFactory;
import net.zenrerio.ld23.menu.EndMenu;

/**
 * 
 * The main state for the test level.
 * This state will be responsible for spawning the
 * hordes of enemies.
 */
public class TestLevelState extends TimerState
{
    /**
     * Name of the state.
     */
    public static final String TEST_LEVEL_STATE = "TestLevel";
    
    /**
     * Time it takes for the first enemy to appear
     * in seconds.
     */
    public static final float ENEMY_SPAWNER_STARTING_TIMEOUT = 5.0f;
    
    /**
     * Kill bounds.
     */
    private static final long ANGER_LEVEL_1 = 10;
    /**
     * Upper kill bounds, each exclusive: below 10 is band 1, below 20 band 2, below 50 band 3,
     * below 75 band 4, below 90 band 5.
     */
    private static final long ANGER_LEVEL_2 = 20;
    private static final long ANGER_LEVEL_3 = 50;
    private static final long ANGER_LEVEL_4 = 75;
    private static final long ANGER_LEVEL_5 = 90;
    
    /**
     * Angry Values.
     */
    private static final float TIMEOUT_1 = 3.0f;
    /**
     * Seconds between spawns for each band; band 5 slows back to 2.0.
     */
    private static final float TIMEOUT_2 = 2.0f;
    private static final float TIMEOUT_3 = 1.0f;
    private static final float TIMEOUT_4 = 0.5f;
    private static final float TIMEOUT_5 = 2.0f;
    
    /**
     * Tauon hit points for each band.
     */
    private static final int HP_1 = 1;
    private static final int HP_2 = 2;
    private static final int HP_3 = 3;
    private static final int HP_4 = 1;
    private static final int HP_5 = 2;
    
    private static final int HD_1 = 1;
    private static final int HD_2 = 1;
    private static final int HD_3 = 1;
    private static final int HD_4 = 1;
    private static final int HD_5 = 1;
    
    /**
     * Tauon speed multiplier for each band.
     */
    private static final float VEL_1 = 0.5f;
    private static final float VEL_2 = 0.75f;
    private static final float VEL_3 = 1.0f;
    private static final float VEL_4 = 1.25f;
    private static final float VEL_5 = 1.5f;
    
    
    
    /**
     * Angry values.
     */
    private int hitPoints = HP_1;
    private int hitDamage = HD_1;
    public float velMultiplier = VEL_1;
    
    /**
     * haveBoss is set once band 4 is reached; bossPlaying keeps the boss to a single spawn.
     */
    private boolean haveBoss = false;
    private boolean bossPlaying = false;
    
    /**
     * Once true, the next tick opens the EndMenu in place of spawning.
     */
    private boolean endTimeout = false;
    
    
    /**
     * The first spawn comes 5 seconds after this state starts.
     */
    public TestLevelState()
    {
        super(ENEMY_SPAWNER_STARTING_TIMEOUT);
    }
        
    @Override
    public void update(float delta, Level level, LevelStateMachine parent)
    {
        super.update(delta, level, parent);
    }
    
    public void init()
    {
    }
    
    public void tick(Level level, LevelStateMachine parent)
    {
        if (!endTimeout)
        {
            // The band is chosen before spawning, so the new settings apply to this tick's enemy.
            getAngry(level.enemiesKilled);
            callEnemies(level);
        }
        else
        {
            Overlord.getGame().setMenuState(new EndMenu());
            Overlord.getGame().showMenu();            
        }
        
        // Checked last, so its 5-second timeout overrides the band timeout that getAngry just set.
        if (Overlord.endGame)
        {
            endTimeout = true;
            timeout = 5.0f;  
        }
    }
    
    /**
     * Example: 15 kills fails the first bound (< 10), passes < 20, and gives a 2.0 s timeout, 2 HP
     * and 0.75 speed. From 90 kills on, no branch matches, so the band 5 values stay.
     */
    private void getAngry(long numKills)
    {
        if (numKills < ANGER_LEVEL_1)
        {
            timeout = TIMEOUT_1;
            hitPoints = HP_1;
            hitDamage = HD_1;
            velMultiplier = VEL_1;
        }
        else if (numKills < ANGER_LEVEL_2)
        {
            timeout = TIMEOUT_2;
            hitPoints = HP_2;
            hitDamage = HD_2;
            velMultiplier = VEL_2;
        }
        else if (numKills < ANGER_LEVEL_3)
        {
            timeout = TIMEOUT_3;
            hitPoints = HP_3;
            hitDamage = HD_3;
            velMultiplier = VEL_3;
        }
        else if (numKills < ANGER_LEVEL_4)
        {
            timeout = TIMEOUT_4;
            hitPoints = HP_4;
            hitDamage = HD_4;
            velMultiplier = VEL_4;
            
            // Never reset, so the boss flag stays on past band 4.
            haveBoss = true;
        }
        else if (numKills < ANGER_LEVEL_5)
        {
            timeout = TIMEOUT_5;
            hitPoints = HP_5;
            hitDamage = HD_5;
            velMultiplier = VEL_5;
        }
    }
    
    private void callEnemies(Level level)
    {
        // Send Tauons into the field.
        Vector2 position = new Vector2(425.0f, (float)(Math.random() - 0.5) * 600.0f * 0.75f);
        
        // Spawns at x 425 with y random in [-225, 225): (random - 0.5) * 600 * 0.75.
        level.insertEntity(EntityFactory.newTauonEnemy(position, hitPoints, hitDamage, velMultiplier));
        
        if (haveBoss && !bossPlaying)
        {
            // Believe me, this is your boss.
            bossPlaying = true;
            callBoss(level);
        }
    }
    
    private void callBoss(Level level)
    {
        level.insertEntity(EntityFactory.newMuonEnemy(new Vector2(4.0f*16.0f, -8.0f*16.0f)));
    }
}

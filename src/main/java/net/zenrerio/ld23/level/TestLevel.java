/*
 * Test level: init builds the level state machine (ReadyGo first, then TestLevel), the walls, tile
 * rows, projectile area, a locked player, life counter and ready label, and starts the music and
 * ready sound. Each update first runs the base level, then checks collisions: player against
 * walls, enemies against player, friendly projectiles against enemies, and evil projectiles
 * against player. The player stays unmovable until ReadyGoState unlocks it and clears readyLabel.
 */
package net.zenrerio.ld23.level;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

import java.util.Hashtable;

import net.zenrerio.engine.audio.PianoMan;
import net.zenrerio.engine.entity.CompositeEntity;
import net.zenrerio.engine.entity.AnimationPack;
import net.zenrerio.engine.entity.Entity;
import net.zenrerio.engine.entity.EntityComponent;
import net.zenrerio.engine.level.Level;
import net.zenrerio.engine.level.LevelState;
import net.zenrerio.engine.level.states.LevelStateMachine;
import net.zenrerio.ld23.entity.EntityFactory;
import net.zenrerio.ld23.level.states.ReadyGoState;
import net.zenrerio.ld23.level.states.TestLevelState;

/**
 * The Test Level.
 */
public class TestLevel extends Level
{
    /**
     * Height of both level walls; the top wall spans y 187.5 to 232.5 and the bottom one y -300 to
     * -255.
     */
    public static final float LEVEL_WALL_HEIGHT = 45.0f;
    /**
     * Seconds before ReadyGoState's first tick plays the GO sound.
     */
    public static final float READY_GO_TIMEOUT = 2.5f;

    
    @Override
    public void init()
    {
        // Runs the base level setup before this level's state machine and entities are set.
        super.init();
        
        // Initialize the state machine using this level's states.
        Hashtable<String, LevelState> states = new Hashtable<String, LevelState>();
        
        // Only reachable through the ReadyGo state, which switches here by TEST_LEVEL_STATE.
        LevelState state = new TestLevelState();
        states.put(TestLevelState.TEST_LEVEL_STATE, state);
        
        // The machine starts in the ReadyGo state.
        state = new ReadyGoState(READY_GO_TIMEOUT);
        // `state` still refers to this instance when the machine is built, so ReadyGo is the
        // starting state.
        states.put(ReadyGoState.READY_GO_STATE, state);
        
        // Create the machine.
        this.sm = new LevelStateMachine(states, state);
               
        // Set the background color.
        Gdx.gl10.glClearColor(0.3f, 0.3f, 0.3f, 255);
        
        // Start the music.
        PianoMan.getInstance().playMusic(PianoMan.LEVEL_MUSIC);
        
        // Set up level walls.
        insertLevelWall(new Rectangle(-600.0f, -300.0f, 1200.0f, LEVEL_WALL_HEIGHT));
        // Starting 12.5 below 200 puts this wall's lower edge just under the top tile row at y
        // 200.
        insertLevelWall(new Rectangle(-600.0f, 200.0f - 12.5f, 1200.0f, LEVEL_WALL_HEIGHT));
        
        // Insert background tiles.
        insertTopTile(EntityFactory.newTileTop(new Vector2(-480.00003f, 200.0f), 1));
        // Top tiles sit 512 apart: -480.00003 + 512 = 31.99997, and 544 and 1056 follow.
        insertTopTile(EntityFactory.newTileTop(new Vector2(31.99997f, 200.0f), 2));
        insertTopTile(EntityFactory.newTileTop(new Vector2(608.0f - 64.0f, 200.0f), 3));
        insertTopTile(EntityFactory.newTileTop(new Vector2(1120.0f - 64.0f, 200.0f), 2));
        
        // Bottom tiles sit 512 apart at y -350: -560, -48, 464, 976.
        insertBottomTile(EntityFactory.newTileBottom(new Vector2(-560.0f, -350.0f), 1));
        insertBottomTile(EntityFactory.newTileBottom(new Vector2(-48.0f, -350.0f), 2));
        insertBottomTile(EntityFactory.newTileBottom(new Vector2(464.0f, -350.0f), 3));
        insertBottomTile(EntityFactory.newTileBottom(new Vector2(976.0f, -350.0f), 2));
        
        // Background tiles sit 1024 apart at y -524, twice the spacing of the tile rows.
        insertBackgroundTile(EntityFactory.newBackgroundTile(new Vector2(-560.0f, -524.0f), 1));
        insertBackgroundTile(EntityFactory.newBackgroundTile(new Vector2(464.0f, -524.0f), 2));
        insertBackgroundTile(EntityFactory.newBackgroundTile(new Vector2(1488.0f, -524.0f), 3));
        insertBackgroundTile(EntityFactory.newBackgroundTile(new Vector2(2512.0f, -524.0f), 4));
        
        // Set up the projectile area... 
        // x, y, width, height.
        insertProjectileArea(new Rectangle(-640.0f*1.875f, -360.0f*2.5f, 1280.0f*1.875f, 720.0f*2.5f));

        // Set up the player.
        CompositeEntity player = (CompositeEntity)EntityFactory.newShip();
        // Locked until ReadyGoState sets movable back to true.
        player.movable = false;
        setPlayer(player);
        
        // Life counters.
        lifeCounter = EntityFactory.newLifeCounter();
        
        // ReadyGO.
        readyLabel = (Entity)EntityFactory.newReadyGoLabel(new Vector2(-256.0f, -16.0f * 4.0f));
        
        // The GO sound comes later, from ReadyGoState.
        PianoMan.getInstance().play(PianoMan.READY);
    }
    
    @Override
    public void update(float delta)
    {
        // Base update runs first, so collisions are checked after this frame's movement and state
        // logic.
        super.update(delta);
        
        // Collision of the player with the walls.
        if (collideWithLevelWalls(getPlayer().getHitRectangle()))
        {
            ((Entity)getPlayer()).hit();
        }
        
        // Enemies touching the player: each one is hit once and stops counting, then the player
        // takes a default hit.
        for (EntityComponent ent : entities)
        {
            Entity e = (Entity)ent;
            if (e.hittable && e.getHitRectangle().overlaps(getPlayer().getHitRectangle()))
            {
                e.hit();
                // Clearing hittable stops the same enemy from hurting the player again on the next
                // frames while its explosion plays.
                e.hittable = false;
                e.getAnimationPack().setCurrentAnimation(AnimationPack.PROJECTILE_EXPLOSION);
                ((Entity)getPlayer()).hit();
            }
        }
        
        // Friendly projectiles against enemies: every pair where both are hittable and overlap
        // costs the enemy the projectile's hitDamage.
        for (EntityComponent pent : friendlyProjectiles)
        {
            Entity p = (Entity)pent;
            for (EntityComponent ent : entities)
            {
                Entity e = (Entity)ent;
                if (p.hittable && e.hittable && p.getHitRectangle().overlaps(e.getHitRectangle()))
                {
                    p.hit();
                    e.hit(p.hitDamage);
                }
            }
        }
        
        // Evil projectiles against the player, using the projectile's own hitDamage.
        for (EntityComponent pent : evilProjectiles)
        {
            Entity p = (Entity)pent;
            if (p.hittable && p.getHitRectangle().overlaps(getPlayer().getHitRectangle()))
            {
                p.hit();
                ((Entity)getPlayer()).hit(p.hitDamage);
            }
        }
    }
}

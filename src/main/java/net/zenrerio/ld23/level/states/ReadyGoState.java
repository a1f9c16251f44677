/*
 * ReadyGo level state: a two-step timer that shows the ready label with the player locked. The
 * first tick plays GO and shortens the timeout; the second clears the label, lets the player move
 * and switches to TestLevelState.
 */
package net.zenrerio.ld23.level.states;

import net.zenrerio.engine.audio.PianoMan;
import net.zenrerio.engine.entity.Entity;
import net.zenrerio.engine.level.Level;
import net.zenrerio.engine.level.states.LevelStateMachine;
import net.zenrerio.engine.level.states.TimerState;

/**
 * 
 * The lock/unlock level state.
 */
public class ReadyGoState extends TimerState
{
    /**
     * Name of the state.
     */
    public static final String READY_GO_STATE = "ReadyGo";
    
    /**
     * Should we be in "GO" mode?
     */
    private boolean go = false;
    
    /**
     * The timeout is the delay before the first tick, which in TestLevel is 2.5 seconds.
     */
    public ReadyGoState(float timeout)
    {
        super(timeout);
    }
        
    @Override
    public void update(float delta, Level level, LevelStateMachine parent)
    {
        super.update(delta, level, parent);
    }
    
    public void init()
    {
    }
    
    /**
     * The go flag picks the step: false means play GO and wait 0.2 seconds more, true means finish
     * and hand over to the main state.
     */
    public void tick(Level level, LevelStateMachine parent)
    {
        if (!go)
        {
            // Play GO sound...
            PianoMan.getInstance().play(PianoMan.GO);
            timeout = 0.2f;
            go = true;
        }
        else
        {
            // We have GO after ready.
            level.readyLabel = null;
            
            ((Entity)level.getPlayer()).movable = true;
            parent.setState(TestLevelState.TEST_LEVEL_STATE);
        }
    }
}

package net.zenrerio.ld23.entity.states.ship;

import net.zenrerio.engine.audio.PianoMan;
import net.zenrerio.engine.entity.AnimationPack;
import net.zenrerio.engine.entity.Entity;
import net.zenrerio.engine.entity.EntityComponent;
import net.zenrerio.engine.entity.EntityStateMachine;
import net.zenrerio.engine.entity.states.EntityState;

/**
 * 
 * Entity transition state.
 * Switches to the hold state once the duration has elapsed.
 */
public class StrangeInitState implements EntityState
{
    /**
     * The entity state name.
     */
    public static final String STRANGE_INIT_ENTITYSTATE = "StrangeInitState";
    
    /**
     * The total duration of this state.
     */
    public static final float DURATION = 0.8f;
    
    /**
     * The current time.
     */
    private float currentTime = DURATION;
    
    /**
     * Runs on every entry, so the countdown restarts at DURATION and the buff sound plays again
     * each time the state is re-entered.
     */
    public void init()
    {
        // Stuff to initialize the state.
        currentTime = DURATION;
        // Play the buff sound.
        PianoMan.getInstance().play(PianoMan.BUFF_LEFT_INIT);
    }
    
    public void update(float delta, EntityComponent entity, EntityStateMachine parent)
    {
        // Counts down from DURATION by the frame delta. The switch needs the value to go strictly
        // below zero, so landing exactly on zero takes one more update.
        currentTime -= delta;
        if (currentTime < 0.0f)
        {
            ((Entity)entity).getAnimationPack().setCurrentAnimation(AnimationPack.STRANGE_UPGRADE_HOLD);
            // The hold animation is set before the state switch.
            parent.setState(StrangeHoldState.STRANGE_HOLD_ENTITYSTATE);
        }
    }
}

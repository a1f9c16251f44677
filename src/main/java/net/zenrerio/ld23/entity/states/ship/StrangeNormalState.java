/*
 * Idle ship state: init and update are both empty, so an entity in this state stays as it is until
 * something outside calls setState on its machine.
 */
package net.zenrerio.ld23.entity.states.ship;

import net.zenrerio.engine.entity.EntityComponent;
import net.zenrerio.engine.entity.EntityStateMachine;
import net.zenrerio.engine.entity.states.EntityState;

/**
 * 
 * Entity Normal state.
 * Does nothing.
 */
public class StrangeNormalState implements EntityState
{
    /**
     * The entity state name.
     */
    public static final String STRANGE_NORMAL_ENTITYSTATE = "StrangeNormalState";
    
    public void init()
    {

    }
    
    public void update(float delta, EntityComponent entity, EntityStateMachine parent)
    {

    }
}

/*
 * An entity state that does nothing on init or update, leaving its entity idle.
 */
package net.zenrerio.engine.entity.states;

import net.zenrerio.engine.entity.EntityComponent;
import net.zenrerio.engine.entity.EntityStateMachine;

public class DoNothingState implements EntityState {
	public static final String DONOTHING_ENTITYSTATE = "DoNothing";
	public void update(float delta, EntityComponent entity, EntityStateMachine parent) {}
	public void init(){}
}

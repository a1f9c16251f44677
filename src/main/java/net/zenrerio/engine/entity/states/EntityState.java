/*
 * One entity behaviour: init prepares it, and update advances it by delta for an entity within its
 * machine.
 */
package net.zenrerio.engine.entity.states;

import net.zenrerio.engine.entity.EntityComponent;
import net.zenrerio.engine.entity.EntityStateMachine;

public interface EntityState {
	public void update(float delta, EntityComponent entity, EntityStateMachine parent);
	public void init();
}

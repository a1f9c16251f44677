/*
 * Idle resting state of the charm upgrade child, with no per-frame behaviour. CharmEndState leads
 * here, and ShipNormalState restarts the chain from CharmInitState.
 */
package net.zenrerio.ld23.entity.states.ship;

import net.zenrerio.engine.entity.EntityComponent;
import net.zenrerio.engine.entity.EntityStateMachine;
import net.zenrerio.engine.entity.states.EntityState;

public class CharmNormalState implements EntityState {
	
	public static final String CHARM_NORMAL_ENTITYSTATE = "CharmNormalState";
	
	@Override
	public void init() {
	}

	@Override
	public void update(float delta, EntityComponent entity,
			EntityStateMachine parent) {
		
	}

}

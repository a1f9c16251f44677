/*
 * Keeps the beam projectile attached to the player for a fixed lifetime. Each update first lets
 * TimerState advance its timer, then places the entity 128 units right of and 64 units below the
 * player's position. When the timer calls tick, the entity is flagged both dead and really dead.
 */
package net.zenrerio.ld23.entity.states.projectile;

import com.badlogic.gdx.math.Vector2;

import net.zenrerio.engine.entity.Entity;
import net.zenrerio.engine.entity.EntityComponent;
import net.zenrerio.engine.entity.EntityStateMachine;
import net.zenrerio.engine.entity.states.TimerState;
import net.zenrerio.engine.level.Level;
import net.zenrerio.engine.overlord.Overlord;
import net.zenrerio.ld23.entity.EntityFactory;

public class ShoopDaWhoopState extends TimerState {

	public static final String SHOOP_DA_WHOOP_STATE = "ShoopDaWhoopState";

	public static final float SHOOP_DA_WHOOP_VERTICAL_OFFSET = -64.0f;
	public static final float SHOOP_DA_WHOOP_HORIZONTAL_OFFSET = 128.0f;

	public ShoopDaWhoopState() {
		super(EntityFactory.SHOOP_DA_WHOOP_TIMEOUT);
	}
	
	@Override
	public void init() {
	}

	@Override
	public void update(float delta, EntityComponent entity,
			EntityStateMachine parent) {
		
		// The base update runs before repositioning, so timer handling sees the same frame's delta
		// first.
		super.update(delta, entity, parent);
		
		Vector2 playerPos = ((Level) Overlord.getGame().getCurrentState())
				.getPlayer().getPosition();
		playerPos.add(new Vector2(SHOOP_DA_WHOOP_HORIZONTAL_OFFSET,
				SHOOP_DA_WHOOP_VERTICAL_OFFSET));

		// Repositioning on every frame makes the beam follow the ship as it moves.
		entity.setPosition(playerPos);
	}
	
	@Override
	public void tick(EntityComponent entity, EntityStateMachine parent) {
		((Entity)entity).deadTest = true;
		((Entity)entity).reallyDead = true;
	}

}

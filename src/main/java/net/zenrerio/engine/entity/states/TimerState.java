/*
 * An entity state that calls tick once per elapsed timeout, carrying leftover time from one update
 * to the next.
 */
package net.zenrerio.engine.entity.states;

import net.zenrerio.engine.entity.EntityComponent;
import net.zenrerio.engine.entity.EntityStateMachine;

public abstract class TimerState implements EntityState {
	private final float timeout;
	private float remaining;

	public TimerState(float timeout) {
		this.timeout = timeout;
		this.remaining = timeout;
	}

	@Override
	public void update(float delta, EntityComponent entity, EntityStateMachine parent) {
		// With timeout 1, remaining 0.3 and delta 2.5, this ticks three times and leaves 0.8
		// remaining; a delta exactly equal to remaining also ticks.
		while (delta > 0.0f) {
			if (remaining > delta) {
				remaining -= delta;
				delta = 0.0f;
			} else {
				delta -= remaining;
				remaining = timeout;
				tick(entity, parent);
			}
		}
	}

	public abstract void tick(EntityComponent entity, EntityStateMachine parent);
}

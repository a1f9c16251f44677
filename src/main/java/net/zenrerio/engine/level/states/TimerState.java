package net.zenrerio.engine.level.states;

import net.zenrerio.engine.level.Level;
import net.zenrerio.engine.level.LevelState;

public abstract class TimerState implements LevelState {

	// Total timeout.
	protected float timeout;
	
	// Time until timeout.
	private float remaining;
	
	/**
	 * Constructor.
	 * 
	 * @param timeout.
	 */
	public TimerState(float timeout) {
		this.timeout = timeout;
		this.remaining = this.timeout;
	}
	
	/*
	 * (non-Javadoc)
	 * @see net.zenrerio.engine.level.LevelState#update(float, net.zenrerio.engine.level.Level, net.zenrerio.engine.level.states.LevelStateMachine)
	 */
	@Override
	public void update(float delta, Level level, LevelStateMachine parent) {
		// Spends delta across as many timeouts as it covers. With timeout 1, remaining 0.3 and
		// delta 2.5, tick runs three times and remaining ends at 0.8. timeout must be above zero
		// or this never ends.
		while (delta > 0) {
			if (remaining > delta) {
				remaining -= delta;
				delta = 0;
			} else {
				delta -= remaining;
				// tick runs before the reset, so a timeout changed inside tick applies to the very
				// next period.
				this.tick(level, parent);
				remaining = this.timeout;
			}
		}
	}
	
	/**
	 * Tick. When timeout expires, it is called before resetting the remaining
	 * time back to timeout.
	 */
	abstract public void tick(Level level, LevelStateMachine parent);
}

package net.zenrerio.engine.menu.states;

import net.zenrerio.engine.menu.Menu;
import net.zenrerio.engine.menu.MenuStateMachine;

public abstract class TimerState implements MenuState {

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
	 * @see net.zenrerio.engine.menu.states.MenuState#update(float, net.zenrerio.engine.menu.Menu, net.zenrerio.engine.menu.MenuStateMachine)
	 */
	@Override
	public void update(float delta, Menu menu, MenuStateMachine parent) {
		// With timeout 1, remaining 0.3 and delta 2.5, tick runs three times and remaining ends at
		// 0.8. remaining equal to delta counts as an expiry. timeout must be above zero or this
		// never ends.
		while (delta > 0) {
			if (remaining > delta) {
				remaining -= delta;
				delta = 0;
			} else {
				delta -= remaining;
				// tick runs before the reset, so a timeout changed inside tick applies to the very
				// next period.
				this.tick(menu, parent);
				remaining = this.timeout;
			}
		}
	}
	
	/**
	 * Tick. When timeout expires, it is called before resetting the remaining
	 * time back to timeout.
	 */
	abstract public void tick(Menu menu, MenuStateMachine parent);
}

package net.zenrerio.engine.menu.states;

import net.zenrerio.engine.menu.Menu;
import net.zenrerio.engine.menu.MenuStateMachine;

/**
 * Interface to be inherited by Menu states.
 */
public interface MenuState {

	/**
	 * Executes update.
	 * 
	 * @param delta.
	 * @param menu.
	 * @param parent state machine.
	 */
	public void update(float delta, Menu menu, MenuStateMachine parent);
	
	/**
	 * Executes initialization tasks of the state.
	 */
	public void init();
}

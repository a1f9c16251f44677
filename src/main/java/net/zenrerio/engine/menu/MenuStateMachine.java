package net.zenrerio.engine.menu;

import java.util.Hashtable;
import java.util.Map;
import java.util.Set;

import net.zenrerio.engine.log.Logger;
import net.zenrerio.engine.menu.states.MenuState;

/**
 * Holds named menu states and forwards each update to the current one. States switch by calling
 * setState on this machine.
 */
public class MenuStateMachine {
	
	// Container of states.
	private final Hashtable<String, MenuState> states;
	
	// Current state.
	private MenuState currentState;
	
	/**
	 * Constructor.
	 * 
	 * @param states.
	 * @param currentState.
	 */
	public MenuStateMachine(Hashtable<String, MenuState> states, MenuState currentState) {
		// The map is kept by reference, so the caller's later changes to it affect setState.
		this.states = states;
		this.currentState = currentState;
	}
	
	/**
	 * Executes current update and possible transitions.
	 * 
	 * @param delta.
	 * @param menu.
	 */
	public void update(float delta, Menu menu) {
		if (currentState != null) {
			currentState.update(delta, menu, this);
		} else {
			Logger.printErr("MenuStateMachine::update::Null pointer exception.");
		}
	}
	
	/**
	 * Sets new current state and executes init.
	 * 
	 * @param stateID.
	 */
	public void setState(String stateID) {
		// A null stateID throws, because Hashtable rejects null keys. init runs even when the
		// current state is selected again.
		if (states.containsKey(stateID)) {
			currentState = states.get(stateID);
			currentState.init();
		} else {
			Logger.printErr("MenuStateMachine::setState::Unknown state key: "+stateID+".");
		}
	}
	
	/**
	 * Returns current state.
	 * 
	 * @return currentState.
	 */
	public MenuState getCurrentState() {
		return this.currentState;
	}
	
	/**
	 * Returns current state name.
	 * 
	 * @return String.
	 */
	public String getCurrentStateName() {
		Set<Map.Entry<String, MenuState>> entrySet = states.entrySet();
		for (Map.Entry<String, MenuState> entry: entrySet) {
			// Returns "" when the current state is null or not in the map.
			if (entry.getValue().equals(currentState)) {
				return entry.getKey();
			}
		}
		return "";
	}
}

package net.zenrerio.engine.level.states;

import java.util.Hashtable;
import java.util.Map;
import java.util.Set;

import net.zenrerio.engine.level.Level;
import net.zenrerio.engine.level.LevelState;
import net.zenrerio.engine.log.Logger;

/**
 * Holds named level states and forwards each update to the current one. States switch themselves
 * by calling setState on the machine passed to them.
 */
public class LevelStateMachine {
	
	// Container of states.
	private final Hashtable<String, LevelState> states;
	
	// Current state.
	private LevelState currentState;
	
	/**
	 * Constructor.
	 * 
	 * @param states.
	 * @param currentState.
	 */
	public LevelStateMachine(Hashtable<String, LevelState> states, LevelState currentState) {
		// The map is kept by reference, so entries the caller adds or removes later change which
		// IDs setState accepts.
		this.states = states;
		this.currentState = currentState;
	}
	
	/**
	 * Executes current update and possible transitions.
	 * 
	 * @param delta.
	 * @param level.
	 */
	public void update(float delta, Level level) {
		if (currentState != null) {
			currentState.update(delta, level, this);
		} else {
			Logger.printErr("LevelStateMachine::update::Null pointer exception.");
		}
	}
	
	/**
	 * Sets new current state and executes init.
	 * 
	 * @param stateID.
	 */
	public void setState(String stateID) {
		// stateID must not be null, because Hashtable throws on a null key. init runs on every
		// call, even when the current state is selected again.
		if (states.containsKey(stateID)) {
			currentState = states.get(stateID);
			currentState.init();
		} else {
			Logger.printErr("LevelStateMachine::setState::Unknown state key: "+stateID+".");
		}
	}
	
	/**
	 * Returns current state.
	 * 
	 * @return currentState.
	 */
	public LevelState getCurrentState() {
		return this.currentState;
	}
	
	/**
	 * Returns current state name.
	 * 
	 * @return String.
	 */
	public String getCurrentStateName() {
		Set<Map.Entry<String, LevelState>> entrySet = states.entrySet();
		for (Map.Entry<String, LevelState> entry: entrySet) {
			// Hashtable values are never null, so equals is safe. Returns "" when the current
			// state is null or not in the map.
			if (entry.getValue().equals(currentState)) {
				return entry.getKey();
			}
		}
		return "";
	}
}

package net.zenrerio.engine.entity;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

import net.zenrerio.engine.entity.states.EntityState;
import net.zenrerio.engine.log.Logger;

/**
 * An <code>EntityStateMachine</code> is a simple state machine 
 * that defines a behavior for an <code>Entity</code>.
 * <br>
 * The state machine can be switched to another state.
 *
 */
public class EntityStateMachine {
	private EntityState currentState;
	private final Hashtable<String, EntityState> states;
	
	/**
	 * Creates a new <code>EntityStateMachine</code> object.
	 * @param states
	 * @param currentState
	 */
	public EntityStateMachine(Hashtable<String, EntityState> states, EntityState currentState) {
		// The map is kept by reference. If the initial state is not in the map,
		// getCurrentStateName returns "".
		this.states = states;
		this.currentState = currentState;
	}
	
	/**
	 * Updates the <code>Entity</code>
	 * @param delta
	 * @param e
	 */
	public void update(float delta, Entity e){
		if (currentState != null){
			// The state receives the machine so that it can switch itself via setState.
			currentState.update(delta, e, this);
		} else {
			Logger.printErr("EntityStateMachine::update::Null pointer exception.");
		}
	}
	
	public void setState(String stateID){
		if(this.states.containsKey(stateID)){
			this.currentState = states.get(stateID);
			// init runs on every switch, including re-entering the state that is already current.
			currentState.init();
		} else {
			Logger.printErr("EntityStateMachine::setState::Unknown state key: " + stateID + ".");
		}
	}
	
	public EntityState getCurrentState(){
		return this.currentState;
	}
	
	public String getCurrentStateName(){
		Map.Entry<String, EntityState> entry;
		Iterator<Map.Entry<String,EntityState>> it = this.states.entrySet().iterator();
		while(it.hasNext()){
			entry = it.next();
			// States are compared by reference with a linear scan. A state stored under two keys
			// returns whichever key the iteration reaches first.
			if(entry.getValue() == this.currentState){
				return entry.getKey();
			}
		}
		return "";
	}
}

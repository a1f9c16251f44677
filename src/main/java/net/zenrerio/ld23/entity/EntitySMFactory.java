/*
 * Builds the state machines that EntityFactory attaches to its entities. Each method fills a fresh
 * Hashtable that maps each state's name constant to a new state object. It then constructs the
 * EntityStateMachine from that table and the starting state looked up in it. Every call creates
 * new state instances, so no two entities share a state object.
 */
package net.zenrerio.ld23.entity;

import java.util.Hashtable;

import net.zenrerio.engine.entity.EntityStateMachine;
import net.zenrerio.engine.entity.states.DoNothingState;
import net.zenrerio.engine.entity.states.EntityState;
import net.zenrerio.ld23.entity.states.enemy.MuonNormalState;
import net.zenrerio.ld23.entity.states.enemy.TauonNormalState;
import net.zenrerio.ld23.entity.states.projectile.ProjectileNormalState;
import net.zenrerio.ld23.entity.states.projectile.ShoopDaWhoopState;
import net.zenrerio.ld23.entity.states.ship.CharmEndState;
import net.zenrerio.ld23.entity.states.ship.CharmHoldState;
import net.zenrerio.ld23.entity.states.ship.CharmInitState;
import net.zenrerio.ld23.entity.states.ship.CharmNormalState;
import net.zenrerio.ld23.entity.states.ship.ShipNormalState;
import net.zenrerio.ld23.entity.states.ship.StrangeEndState;
import net.zenrerio.ld23.entity.states.ship.StrangeHoldState;
import net.zenrerio.ld23.entity.states.ship.StrangeInitState;
import net.zenrerio.ld23.entity.states.ship.StrangeNormalState;

public class EntitySMFactory {
	
	public static EntityStateMachine newShipStateMachine(){
		Hashtable<String, EntityState> states = new Hashtable<String, EntityState>();
		states.put(ShipNormalState.SHIP_NORMAL_ENTITYSTATE, new ShipNormalState());
		// The start state is fetched from the table by the same key it was stored under; if the
		// keys differed, Hashtable.get would return null and null would become the start state.
		EntityStateMachine sm = new EntityStateMachine(states, states.get(ShipNormalState.SHIP_NORMAL_ENTITYSTATE));
		return sm;
	}
	
	/**
	 * Builds the same single do-nothing machine as newDoNothingSM; the ship's top, bottom, up and
	 * down upgrades use it.
	 */
	public static EntityStateMachine newShipUpgrade(){
		Hashtable<String, EntityState> states = new Hashtable<String, EntityState>();
		states.put(DoNothingState.DONOTHING_ENTITYSTATE, new DoNothingState());
		EntityStateMachine sm = new EntityStateMachine(states, states.get(DoNothingState.DONOTHING_ENTITYSTATE));
		return sm;
	}
	
	/**
	 * Four states are registered and the machine starts in the normal one; Hashtable.put replaces
	 * an entry with an equal key, so the four name constants must differ or a state would be lost.
	 */
	public static EntityStateMachine newStrangeSM(){
		Hashtable<String, EntityState> states = new Hashtable<String, EntityState>();
		states.put(StrangeNormalState.STRANGE_NORMAL_ENTITYSTATE, new StrangeNormalState());
		states.put(StrangeInitState.STRANGE_INIT_ENTITYSTATE, new StrangeInitState());
		states.put(StrangeHoldState.STRANGE_HOLD_ENTITYSTATE, new StrangeHoldState());
		states.put(StrangeEndState.STRANGE_END_ENTITYSTATE, new StrangeEndState());
		EntityStateMachine sm = new EntityStateMachine(states, states.get(StrangeNormalState.STRANGE_NORMAL_ENTITYSTATE));
		return sm;
	}
	
	/**
	 * Same four-state layout as the strange machine, starting in the charm normal state.
	 */
	public static EntityStateMachine newCharmSM(){
		Hashtable<String, EntityState> states = new Hashtable<String, EntityState>();
		states.put(CharmNormalState.CHARM_NORMAL_ENTITYSTATE, new CharmNormalState());
		states.put(CharmInitState.CHARM_INIT_ENTITYSTATE, new CharmInitState());
		states.put(CharmHoldState.CHARM_HOLD_ENTITYSTATE, new CharmHoldState());
		states.put(CharmEndState.CHARM_END_ENTITYSTATE, new CharmEndState());
		EntityStateMachine sm = new EntityStateMachine(states, states.get(CharmNormalState.CHARM_NORMAL_ENTITYSTATE));
		return sm;
	}

	/**
	 * Used by all four friendly projectile builders in EntityFactory, neutrino and medium shots as
	 * well as photons.
	 */
	public static EntityStateMachine newFriendlyPhotonProjectileSM(){
		Hashtable<String, EntityState> states = new Hashtable<String, EntityState>();
		states.put(ProjectileNormalState.PROJECTILE_NORMAL_ENTITYSTATE, new ProjectileNormalState());
		EntityStateMachine sm = new EntityStateMachine(states, states.get(ProjectileNormalState.PROJECTILE_NORMAL_ENTITYSTATE));
		return sm;
	}
	
	/**
	 * Single-state machine used only by the shoop da whoop builder.
	 */
	public static EntityStateMachine newShoopDaWhoopSM(){
		Hashtable<String, EntityState> states = new Hashtable<String, EntityState>();
		states.put(ShoopDaWhoopState.SHOOP_DA_WHOOP_STATE, new ShoopDaWhoopState());
		EntityStateMachine sm = new EntityStateMachine(states, states.get(ShoopDaWhoopState.SHOOP_DA_WHOOP_STATE));
		return sm;
	}
	
	/**
	 * Single-state machines for the two enemy kinds, each starting in its normal state.
	 */
	public static EntityStateMachine newTauonEnemySM(){
		Hashtable<String, EntityState> states = new Hashtable<String, EntityState>();
		states.put(TauonNormalState.TAUON_NORMAL_ENTITYSTATE, new TauonNormalState());
		EntityStateMachine sm = new EntityStateMachine(states, states.get(TauonNormalState.TAUON_NORMAL_ENTITYSTATE));
		return sm;
	}
	
	public static EntityStateMachine newMuonEnemySM(){
		Hashtable<String, EntityState> states = new Hashtable<String, EntityState>();
		states.put(MuonNormalState.MUON_NORMAL_ENTITYSTATE, new MuonNormalState());
		EntityStateMachine sm = new EntityStateMachine(states, states.get(MuonNormalState.MUON_NORMAL_ENTITYSTATE));
		return sm;
	}
	
	/**
	 * Used by the life counter, the three tile builders and the ready-go label.
	 */
	public static EntityStateMachine newDoNothingSM(){
		Hashtable<String, EntityState> states = new Hashtable<String, EntityState>();
		states.put(DoNothingState.DONOTHING_ENTITYSTATE, new DoNothingState());
		EntityStateMachine sm = new EntityStateMachine(states, states.get(DoNothingState.DONOTHING_ENTITYSTATE));
		return sm;
	}

}

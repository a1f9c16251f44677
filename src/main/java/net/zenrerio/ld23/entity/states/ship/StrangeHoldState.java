/*
 * Middle timed stage of the strange upgrade. init restarts a 4.7-second countdown and plays the
 * left buff hold cue. Once the countdown drops below zero, update switches the animation to the
 * end frames and moves the state machine to StrangeEndState.
 */
package net.zenrerio.ld23.entity.states.ship;

import net.zenrerio.engine.audio.PianoMan;
import net.zenrerio.engine.entity.AnimationPack;
import net.zenrerio.engine.entity.Entity;
import net.zenrerio.engine.entity.EntityComponent;
import net.zenrerio.engine.entity.EntityStateMachine;
import net.zenrerio.engine.entity.states.EntityState;

public class StrangeHoldState implements EntityState {
	
	public static final String STRANGE_HOLD_ENTITYSTATE = "StrangeHoldState";
	public static final float DURATION = 4.70f;
	
	private float currentTime;
	
	public StrangeHoldState() {
		this.currentTime = DURATION;
	}
	
	@Override
	public void init() {
		// Resetting here lets the same instance run the full 4.7 seconds again, because update
		// leaves currentTime negative.
		this.currentTime = DURATION;
		PianoMan.getInstance().play(PianoMan.BUFF_LEFT_HOLD);
	}

	@Override
	public void update(float delta, EntityComponent entity, EntityStateMachine parent) {
		
		currentTime -= delta;
		
		if (currentTime < 0) {
			((Entity)entity).getAnimationPack().setCurrentAnimation(AnimationPack.STRANGE_UPGRADE_END);
			parent.setState(StrangeEndState.STRANGE_END_ENTITYSTATE);
		}
		
	}

}

/*
 * Final timed stage of the strange upgrade. init restarts a 0.8-second countdown and plays the
 * left buff end cue. Once the countdown drops below zero, update switches the animation to normal
 * and moves the state machine to StrangeNormalState.
 */
package net.zenrerio.ld23.entity.states.ship;

import net.zenrerio.engine.audio.PianoMan;
import net.zenrerio.engine.entity.AnimationPack;
import net.zenrerio.engine.entity.Entity;
import net.zenrerio.engine.entity.EntityComponent;
import net.zenrerio.engine.entity.EntityStateMachine;
import net.zenrerio.engine.entity.states.EntityState;

public class StrangeEndState implements EntityState {
	
	public static final String STRANGE_END_ENTITYSTATE = "StrangeEndState";
	public static final float DURATION = 0.80f;
	
	private float currentTime;
	
	public StrangeEndState() {
		this.currentTime = DURATION;
	}
	
	@Override
	public void init() {
		// Resetting here lets the same instance run the full 0.8 seconds again, because update
		// leaves currentTime negative.
		this.currentTime = DURATION;
		PianoMan.getInstance().play(PianoMan.BUFF_LEFT_END);
	}

	@Override
	public void update(float delta, EntityComponent entity, EntityStateMachine parent) {
		
		currentTime -= delta;
		
		if (currentTime < 0) {
			((Entity)entity).getAnimationPack().setCurrentAnimation(AnimationPack.STRANGE_UPGRADE_NORMAL);
			parent.setState(StrangeNormalState.STRANGE_NORMAL_ENTITYSTATE);
		}
		
	}

}

/*
 * First charm stage. init plays the start cue and makes the player invulnerable, and after a
 * 0.8-second countdown update switches the animation to hold and moves on to CharmHoldState. The
 * 6.3-second invulnerability equals 0.8 + 4.7 + 0.8, the durations of the init, hold and end
 * stages.
 */
package net.zenrerio.ld23.entity.states.ship;

import net.zenrerio.engine.audio.PianoMan;
import net.zenrerio.engine.entity.AnimationPack;
import net.zenrerio.engine.entity.Entity;
import net.zenrerio.engine.entity.EntityComponent;
import net.zenrerio.engine.entity.EntityStateMachine;
import net.zenrerio.engine.entity.states.EntityState;
import net.zenrerio.engine.level.Level;
import net.zenrerio.engine.overlord.Overlord;

public class CharmInitState implements EntityState {
	
	public static final String CHARM_INIT_ENTITYSTATE = "CharmInitState";
	public static final float DURATION = 0.80f;
	
	private float currentTime;
	
	public CharmInitState() {
		this.currentTime = DURATION;
	}
	
	@Override
	public void init() {
		// Resetting here lets the same instance run the full 0.8 seconds again, because update
		// leaves currentTime negative.
		this.currentTime = DURATION;
		PianoMan.getInstance().play(PianoMan.BUFF_RIGHT_INIT);
		
		// The player stays invulnerable for the whole init, hold and end sequence
		((Entity)((Level)Overlord.getGame().getCurrentState()).getPlayer()).invulnerable = true;
		((Entity)((Level)Overlord.getGame().getCurrentState()).getPlayer()).invulnerableCool = 6.3f;
	}

	@Override
	public void update(float delta, EntityComponent entity, EntityStateMachine parent) {
		
		currentTime -= delta;
		
		if (currentTime < 0) {
			((Entity)entity).getAnimationPack().setCurrentAnimation(AnimationPack.CHARM_UPGRADE_HOLD);
			parent.setState(CharmHoldState.CHARM_HOLD_ENTITYSTATE);
		}
		
	}

}

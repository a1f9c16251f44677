/*
 * Drives a tauon enemy. While alive, it fires one neutrino projectile each time a one-second
 * countdown expires, and it moves toward the player's exact height at 30 units per second. Each
 * set hit flag subtracts damageTaken. Below one hit point it switches to its explosion, becomes
 * unhittable, stops its path and marks itself dead. It never touches the global endGame flag.
 */
package net.zenrerio.ld23.entity.states.enemy;

import com.badlogic.gdx.math.Vector2;

import net.zenrerio.engine.audio.PianoMan;
import net.zenrerio.engine.entity.AnimationPack;
import net.zenrerio.engine.entity.Entity;
import net.zenrerio.engine.entity.EntityComponent;
import net.zenrerio.engine.entity.EntityStateMachine;
import net.zenrerio.engine.entity.states.EntityState;
import net.zenrerio.engine.level.Level;
import net.zenrerio.engine.overlord.Overlord;
import net.zenrerio.engine.path.Path;
import net.zenrerio.ld23.entity.EntityFactory;

public class TauonNormalState implements EntityState {

	public static final String TAUON_NORMAL_ENTITYSTATE = "TauonNormalState";
	
	public static final float ENEMY_VERTICAL_VELOCITY = 30.0f;
	public static final float ENEMY_WEAPON_COOLDOWN = 1.0f;
	public static final float ENEMY_DEAD_COOLDOWN = 0.5f;
	
	/**
	 * Seconds until the next shot. It is refilled to ENEMY_WEAPON_COOLDOWN whenever it drops below
	 * zero.
	 */
	private float cooldown;
	
	public TauonNormalState() {
		this.cooldown = ENEMY_WEAPON_COOLDOWN;
	}
	
	@Override
	public void init() {
	}

	@Override
	public void update(float delta, EntityComponent entity, EntityStateMachine parent) {
		
		Entity tauon = (Entity)entity;
		
		if (!tauon.deadTest) {
			
			cooldown -= delta;
			
			if (cooldown < 0) {
				cooldown = ENEMY_WEAPON_COOLDOWN;
				((Level)Overlord.getGame().getCurrentState()).insertEvilProjectile(EntityFactory.newNeutrinoProjectile(
						entity.getPosition().add(new Vector2(16.0f, 16.0f)), 
						true));
				PianoMan.getInstance().play(PianoMan.NEUTRINO);
			}
			
			
			float playerYpos = ((Level)Overlord.getGame().getCurrentState()).getPlayer().getPosition().y;
			
			// The step per frame is 30 * delta, so at delta 0.02 the tauon moves 0.6 units toward
			// the player's y.
			if (tauon.getPosition().y > playerYpos) {
				tauon.move(new Vector2(0.0f, -ENEMY_VERTICAL_VELOCITY * delta));
			} else if (tauon.getPosition().y < playerYpos) {
				tauon.move(new Vector2(0.0f, ENEMY_VERTICAL_VELOCITY * delta));
			}
			
			
		}
		
		if (tauon.hitTest) {
			// Clearing the flag before subtracting applies each hit only once.
			tauon.hitTest = false;
			tauon.hitPoints -= tauon.damageTaken;
			
			if (tauon.hitPoints < 1) {
				// The deadTest flag set below halts firing and tracking from the next update
				// onward.
				tauon.deadCooldown = ENEMY_DEAD_COOLDOWN;
				tauon.hittable = false;
				tauon.setPath(Path.newDoNothingPath());
				
				PianoMan.getInstance().play(PianoMan.TAUON);
				tauon.deadTest = true;
				tauon.getAnimationPack().setCurrentAnimation(AnimationPack.TAUON_ENEMY_EXPLOSION);
			}
		}
		
	}

}

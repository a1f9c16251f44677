/*
 * Drives a muon enemy on each frame. While alive, it fires two projectile types on separate
 * countdown timers and drifts up or down toward a point 32 units below the player. Whenever its
 * hit flag is set, it takes damage. At fewer than one hit point it plays its explosion and raises
 * Overlord.endGame. The deadTest flag set on death stops firing and movement on later updates, but
 * hit handling and the hit rectangle shift still run on every frame.
 */
package net.zenrerio.ld23.entity.states.enemy;

import com.badlogic.gdx.math.Rectangle;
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

public class MuonNormalState implements EntityState {
	
	public static final String MUON_NORMAL_ENTITYSTATE = "MuonNormalState";
	
	public static final float ENEMY_VERTICAL_VELOCITY = 60.0f;
	public static final float ENEMY_DEAD_COOLDOWN = 1.5f;
	public static final float NEUTRINO_COOLDOWN = 1.0f;
	public static final float MNEUTRINO_COOLDOWN = 1.5f;
	
	public static final int NEUTRINO_HP = 1;
	public static final int NEUTRINO_HD = 1;
	public static final int MNEUTRINO_HP = 1;
	public static final int MNEUTRINO_HD = 2;

	/**
	 * Seconds left until the next small neutrino shot. It counts down by delta and is refilled to
	 * the full period after each shot.
	 */
	private float neutrinoCooldown;
	private float mneutrinoCooldown;
	
	public MuonNormalState() {
		this.neutrinoCooldown = NEUTRINO_COOLDOWN;
		this.mneutrinoCooldown = MNEUTRINO_COOLDOWN;
	}
	
	@Override
	public void init() {
	}

	@Override
	public void update(float delta, EntityComponent entity, EntityStateMachine parent) {
		
		Entity muon = (Entity)entity;
		
		if (!muon.deadTest) {
			
			neutrinoCooldown -= delta;
			mneutrinoCooldown -= delta;
			
			// Refilling to the full period drops the overshoot. With a 1.0 s period and 0.016 s
			// frames, the shot fires on the 63rd frame, which is slightly after one second.
			if (neutrinoCooldown < 0) {
				neutrinoCooldown = NEUTRINO_COOLDOWN;
				((Level)Overlord.getGame().getCurrentState()).insertEvilProjectile(EntityFactory.newNeutrinoProjectile(
						entity.getPosition().add(new Vector2(16.0f, 16.0f)), 
						true, 
						NEUTRINO_HP, 
						NEUTRINO_HD));
				PianoMan.getInstance().play(PianoMan.NEUTRINO);
			}
			
			if (mneutrinoCooldown < 0) {
				mneutrinoCooldown = MNEUTRINO_COOLDOWN;
				((Level)Overlord.getGame().getCurrentState()).insertEvilProjectile(EntityFactory.newMediumNeutrinoProjectile(
						entity.getPosition().add(new Vector2(132.0f, 42.0f)), 
						true, 
						MNEUTRINO_HP, 
						MNEUTRINO_HD));
				PianoMan.getInstance().play(PianoMan.MEDIUM_NEUTRINO);
			}
			
			// The target height sits 32 units below the player's y.
			float playerYpos = ((Level)Overlord.getGame().getCurrentState()).getPlayer().getPosition().y - 32.0f;
			
			// Moves at most 60 * delta per frame toward the target, for example 1.2 units at delta
			// 0.02, and stays still only when the heights are exactly equal.
			if (muon.getPosition().y > playerYpos) {
				muon.move(new Vector2(0.0f, -ENEMY_VERTICAL_VELOCITY * delta));
			} else if (muon.getPosition().y < playerYpos) {
				muon.move(new Vector2(0.0f, ENEMY_VERTICAL_VELOCITY * delta));
			}

			
		}
		
		if (muon.hitTest) {
			// Clearing the flag first means each hit subtracts damageTaken once.
			muon.hitTest = false;
			muon.hitPoints -= muon.damageTaken;
			
			// The test of fewer than 1 covers both zero and negative hit points after a large hit.
			if (muon.hitPoints < 1) {
				muon.deadCooldown = ENEMY_DEAD_COOLDOWN;
				muon.hittable = false;
				muon.setPath(Path.newDoNothingPath());
				
				PianoMan.getInstance().play(PianoMan.MUON);
				muon.deadTest = true;
				muon.getAnimationPack().setCurrentAnimation(AnimationPack.MUON_ENEMY_EXPLOSION);
				
				// Unlike a tauon death, a muon death also raises the global endGame flag.
				Overlord.endGame = true;
			}
		}
		
	    Rectangle newHit = muon.getHitRectangle();
	    newHit.x += 100;
	    muon.setHitRectangle(newHit);

		
	}

}

/*
 * Resolves hits on a projectile. Each time the hit flag is set, it clears the flag and subtracts
 * damageTaken from hitPoints. Once fewer than one remain, it stops the path, marks the projectile
 * unhittable, starts the explosion and flags it dead. For example, a projectile with 2 hit points
 * survives one hit of 1 damage.
 */
package net.zenrerio.ld23.entity.states.projectile;

import net.zenrerio.engine.entity.AnimationPack;
import net.zenrerio.engine.entity.Entity;
import net.zenrerio.engine.entity.EntityComponent;
import net.zenrerio.engine.entity.EntityStateMachine;
import net.zenrerio.engine.entity.states.EntityState;
import net.zenrerio.engine.path.Path;

public class ProjectileNormalState implements EntityState {
	
	public static final String PROJECTILE_NORMAL_ENTITYSTATE = "ProjectileNormalState";
	
	@Override
	public void init() {
	}

	@Override
	public void update(float delta, EntityComponent entity, EntityStateMachine parent) {
		
		Entity projectile = (Entity)entity;
		
		if (projectile.hitTest) {
			projectile.hitTest = false;
			projectile.hitPoints -= projectile.damageTaken;
			
			if (projectile.hitPoints < 1) {
				projectile.hittable = false;
				projectile.setPath(Path.newDoNothingPath());
				projectile.getAnimationPack().setCurrentAnimation(AnimationPack.PROJECTILE_EXPLOSION);
				projectile.deadTest = true;
			}
		}
		
	}

}

/*
 * Builds a bare Level with a 200 by 200 projectile area centred on the origin, fills its entity
 * and projectile lists with tiles placed at chosen x values, and counts list sizes after each
 * update to pin down when the sweep runs and what it counts as a kill.
 */
package net.zenrerio.engine.level;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

import java.util.Arrays;

import net.zenrerio.GameHarness;
import net.zenrerio.engine.entity.Entity;
import net.zenrerio.ld23.entity.EntityFactory;

import org.junit.Test;

/**
 * Level's sweep: what leaves the projectile area goes, what is really dead goes and counts as a
 * kill, on the second update and then every seventh.
 */
public class LevelTest extends GameHarness {

	/**
	 * A tile at height 0 is a simple Entity whose reallyDead flag the test can set directly.
	 */
	private static Entity at(float x) {
		return (Entity) EntityFactory.newTileTop(new Vector2(x, 0f), 1);
	}

	@Test
	public void sweepRemovesDeadAndStrayEntitiesAndCountsKills() {
		Level level = new Level();
		level.insertProjectileArea(new Rectangle(-100f, -100f, 200f, 200f));
		Entity dead = at(0f), stray = at(500f), alive = at(0f), deadShot = at(0f), strayShot = at(-500f);
		dead.reallyDead = true;
		deadShot.reallyDead = true;
		level.insertEntity(dead);
		level.insertEntity(stray);
		level.insertEntity(alive);
		level.insertFriendlyProjectile(deadShot);
		level.insertEvilProjectile(strayShot);

		// The first update sweeps nothing, so all three entities remain.
		level.update(FRAME);
		assertEquals(3, level.entities.size());
		level.update(FRAME);
		// The second update removes the dead entity and the stray one at x 500, outside the area,
		// and empties both projectile lists. Only the dead entity counts as a kill; the dead
		// projectile does not.
		assertEquals(Arrays.asList(alive), level.entities);
		assertEquals(1, level.enemiesKilled);
		assertEquals(0, level.friendlyProjectiles.size());
		assertEquals(0, level.evilProjectiles.size());

		alive.reallyDead = true;
		// The sweep came on update 2, so the next is update 9: updates 3 to 8 leave the dead
		// entity in place, and the ninth removes it and counts it.
		for (int i = 0; i < 6; i++) {
			level.update(FRAME);
		}
		assertEquals(1, level.entities.size());
		level.update(FRAME);
		assertEquals(0, level.entities.size());
		assertEquals(2, level.enemiesKilled);
	}
}

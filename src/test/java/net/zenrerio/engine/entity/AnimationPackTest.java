package net.zenrerio.engine.entity;

import static org.junit.Assert.assertEquals;

import net.zenrerio.GameHarness;

import org.junit.Test;

/**
 * The loop policies that every entity's frames run on.
 */
public class AnimationPackTest extends GameHarness {

	private static int frameX(AnimationPack pack, float delta) {
		pack.update(delta);
		return pack.getCurrentFrame().getRegionX();
	}

	@Test
	public void loopPoliciesStepHoldWrapAndBounce() {
		// DO_NOTHING stays put; ONLY_GO without repeat holds its last frame.
		AnimationPack ship = AnimationPack.newShipShell();
		assertEquals(0, frameX(ship, 10f));
		ship.setCurrentAnimation(AnimationPack.SHIP_EXPLOSION);
		assertEquals(383, frameX(ship, 0.12f));
		assertEquals(895, frameX(ship, 1f));
		ship.setCurrentAnimation("Nope");
		ship.setCurrentAnimation(null);
		assertEquals(AnimationPack.SHIP_EXPLOSION, ship.getCurrentAnimation());
		ship.setCurrentAnimation(AnimationPack.SHIP_EXPLOSION);
		assertEquals(127, frameX(ship, 0f));

		// ONLY_GO with repeat wraps to the first frame.
		AnimationPack photon = AnimationPack.newPhotonProjectile();
		assertEquals(AnimationPack.PHOTON_PROJECTILE_RIGHT, photon.getCurrentAnimation());
		assertEquals(47, frameX(photon, 0.16f));
		assertEquals(0, frameX(photon, 0.1f));
		assertEquals(15, frameX(photon, 0.05f));

		// GO_AND_COMEBACK with repeat runs 0..4 and back, showing the end frames once.
		AnimationPack tauon = AnimationPack.newTauonEnemy();
		assertEquals(63, frameX(tauon, 0.6f));
		assertEquals(255, frameX(tauon, 0.6f));
		assertEquals(191, frameX(tauon, 0.2f));
		assertEquals(0, frameX(tauon, 0.6f));
		assertEquals(63, frameX(tauon, 0.5f));

		// Restarting it on the way back runs it forward again from the first frame.
		AnimationPack up = AnimationPack.newUpUpgrade();
		assertEquals(639, frameX(up, 1.4f));
		up.reset();
		assertEquals(127, frameX(up, 0.1f));
		assertEquals(767, frameX(up, 0.65f));
		up.setCurrentAnimation(AnimationPack.UP_UPGRADE);
		assertEquals(127, frameX(up, 0.55f));
	}
}

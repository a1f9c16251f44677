package net.zenrerio.engine.effects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import net.zenrerio.engine.entity.Entity;

import org.junit.Test;

/**
 * The blink that marks the ship's invulnerability after a hit.
 */
public class IntermittentFXTest {

	@Test
	public void togglesAtEachHalfPeriodAndEndsVisible() {
		Entity e = new Entity(null, null, null, null);
		IntermittentFX fx = new IntermittentFX(0.8f, 0.25f);
		StringBuilder seen = new StringBuilder();
		for (int i = 0; i < 7; i++) {
			assertFalse(fx.isFinished());
			fx.update(0.125f, e);
			seen.append(e.isVisible() ? 'V' : '-');
		}
		assertEquals("V--VV-V", seen.toString());
		assertTrue(fx.isFinished());

		// A frame that crosses two boundaries toggles once.
		fx = new IntermittentFX(3f, 0.2f);
		fx.update(0.45f, e);
		assertFalse(e.isVisible());
		assertFalse(fx.isFinished());
	}
}

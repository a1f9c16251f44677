/*
 * Plays the real game through the harness. Each test starts a level by going through the credits
 * and menus, holds keys for set game times, and then checks ship, projectile, enemy and menu state
 * together with which sound and music mocks were played. Game time advances only in whole 1/60 s
 * frames, so timings are bracketed between two runs and positions carry tolerances.
 */
package net.zenrerio.engine.level;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.anyFloat;
import static org.mockito.Mockito.atLeastOnce;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.zenrerio.GameHarness;
import net.zenrerio.engine.entity.CompositeEntity;
import net.zenrerio.engine.entity.Entity;
import net.zenrerio.engine.entity.EntityComponent;
import net.zenrerio.engine.game.GameState;
import net.zenrerio.engine.menu.Menu;
import net.zenrerio.engine.overlord.Overlord;
import net.zenrerio.ld23.entity.EntityFactory;
import net.zenrerio.ld23.level.TestLevel;
import net.zenrerio.ld23.menu.ControlsMenu;
import net.zenrerio.ld23.menu.EndMenu;
import net.zenrerio.ld23.menu.GameOverMenu;

import org.junit.Test;

/**
 * Jobs 5 to 13: the level as the player meets it, from the ReadyGo start to death and the win.
 */
public class TestLevelTest extends GameHarness {

	/** Starts a level and waits until the ship is free. */
	private TestLevel freeShip() {
		// Go comes at 2.5 s and release 0.2 s after that, so 2.75 s leaves a few frames of margin.
		TestLevel level = startLevel();
		run(2.75f);
		assertTrue(ship().movable);
		return level;
	}

	/**
	 * Takes the most recently added element; an empty list throws.
	 */
	private static Entity last(List<EntityComponent> list) {
		return (Entity) list.get(list.size() - 1);
	}

	/**
	 * The current animation name tells projectiles and enemies of different kinds apart.
	 */
	private static String animation(EntityComponent e) {
		return ((Entity) e).getAnimationPack().getCurrentAnimation();
	}

	/** The tiles keep their spacing and never run past where they wrap. */
	private static void assertStrip(List<Entity> tiles, float spacing, float wrapX) {
		// Sorts the x values, requires the leftmost to lie no more than 20 left of wrapX, and
		// requires every neighbouring gap to equal spacing within 1; tiles at 0, 512 and 1024 pass
		// for spacing 512.
		List<Float> xs = new ArrayList<Float>();
		for (Entity tile : tiles) {
			xs.add(tile.getPosition().x);
		}
		Collections.sort(xs);
		assertTrue(xs.toString(), xs.get(0) > wrapX - 20);
		for (int i = 1; i < xs.size(); i++) {
			assertEquals(xs.toString(), spacing, xs.get(i) - xs.get(i - 1), 1f);
		}
	}

	@Test
	public void levelStartsLockedThenGoesAndScrolls() {
		TestLevel level = startLevel();
		verify(sounds.get("Ready.mp3")).play(anyFloat());
		verify(music.get("misery.mp3")).play();
		assertNotNull(level.readyLabel);
		float topX = level.topTile.get(0).getPosition().x;

		run(2.45f);
		verify(sounds.get("Go.mp3"), never()).play(anyFloat());
		// The expected x is 2450 units of leftward scroll over 2.45 s, 1000 per second, plus one
		// wrap jump of 2048, within 20.
		assertEquals(topX - 2450f + 2048f, level.topTile.get(0).getPosition().x, 20f);
		run(0.1f);
		verify(sounds.get("Go.mp3")).play(anyFloat());
		// "Go" plays at 2.5 s; the label goes and the ship is free 0.2 s later.
		run(0.13f);
		// At about 2.68 s the ship is still locked; the 0.05 s press crosses 2.7 s, which frees
		// it, removes the label and lets it move right.
		assertFalse(ship().movable);
		assertNotNull(level.readyLabel);
		press(Keys.RIGHT, 0.05f);
		assertTrue(ship().movable);
		assertNull(level.readyLabel);
		assertTrue(ship().getPosition().x > 0f);

		run(3f);
		// After three more seconds of scrolling, each strip keeps its spacing and none has run
		// past its wrap point.
		assertStrip(level.topTile, 512f, -992f);
		assertStrip(level.bottomTile, 512f, -1072f);
		assertStrip(level.bgTile, 1024f, -1584f);
		assertTrue(level.bgTile.get(0).getPosition().x > 0);
	}

	@Test
	public void arrowsMoveShipAt400InsideLimits() {
		freeShip();
		// At 400 units per second, 0.5 s right gives x 200 and 0.25 s up gives y 100.
		press(Keys.RIGHT, 0.5f);
		press(Keys.UP, 0.25f);
		assertEquals(200f, ship().getPosition().x, 0.1f);
		assertEquals(100f, ship().getPosition().y, 0.1f);

		// Each press would overshoot, so the limits show: left 2 s would reach -600 but stops near
		// -464, and up 1 s stops near 236 instead of 500; then right and down stop near 336 and
		// -364. The tolerance 6.7 is one frame at 400/s.
		press(Keys.LEFT, 2f);
		press(Keys.UP, 1f);
		assertEquals(-464f, ship().getPosition().x, 6.7f);
		assertEquals(236f, ship().getPosition().y, 6.7f);
		press(Keys.RIGHT, 3f);
		press(Keys.DOWN, 2f);
		assertEquals(336f, ship().getPosition().x, 6.7f);
		assertEquals(-364f, ship().getPosition().y, 6.7f);
	}

	@Test
	public void weaponsFireWithCooldownsAndSounds() {
		TestLevel level = freeShip();
		level.sm = null;
		// Holding D for one second yields four shots, each playing qshot.mp3.
		press(Keys.D, 1f);
		assertEquals(4, level.friendlyProjectiles.size());
		verify(sounds.get("qshot.mp3"), times(4)).play(anyFloat());
		Entity right = last(level.friendlyProjectiles);
		assertEquals("PhotonProjectileRight", animation(right));

		press(Keys.A, FRAME);
		Entity left = last(level.friendlyProjectiles);
		assertEquals("PhotonProjectileLeft", animation(left));
		// After 0.1 s the right shot has moved 55 and the left one -55, so both travel at 550
		// units per second in opposite directions.
		float rightX = right.getPosition().x, leftX = left.getPosition().x;
		run(0.1f);
		assertEquals(55f, right.getPosition().x - rightX, 1f);
		assertEquals(-55f, left.getPosition().x - leftX, 1f);

		level.friendlyProjectiles.clear();
		// A 1.2 s hold gives one medium shot and another 0.1 s gives a second, so its cooldown
		// ends between 1.2 and 1.3 s after the first.
		press(Keys.S, 1.2f);
		assertEquals(1, level.friendlyProjectiles.size());
		assertEquals("MediumPhotonProjectile", animation(last(level.friendlyProjectiles)));
		verify(sounds.get("MShot.mp3")).play(anyFloat());
		press(Keys.S, 0.1f);
		assertEquals(2, level.friendlyProjectiles.size());

		level.friendlyProjectiles.clear();
		press(Keys.W, 0.1f);
		assertEquals(1, level.friendlyProjectiles.size());
		Entity beam = last(level.friendlyProjectiles);
		assertEquals("ShoopDaWhoop", animation(beam));
		verify(sounds.get("ShoopDa.mp3")).play(anyFloat());
		// The beam follows the ship: after the ship climbs, the beam stays at the ship's position
		// plus 128 by -64.
		press(Keys.UP, 0.5f);
		run(FRAME);
		assertEquals(ship().getPosition().add(128f, -64f), beam.getPosition());
		// After 4.5 s the beam is dead and swept, and W still fires nothing because its cooldown
		// is still running.
		run(4.5f);
		assertTrue(beam.reallyDead);
		assertFalse(level.friendlyProjectiles.contains(beam));
		press(Keys.W, 0.1f);
		assertTrue(level.friendlyProjectiles.isEmpty());
	}

	@Test
	public void buffsRunTheirChildrenAndBonuses() {
		TestLevel level = freeShip();
		level.sm = null;
		CompositeEntity ship = (CompositeEntity) ship();
		Entity strange = (Entity) ship.getChild(EntityFactory.SHIP_STRANGE_UPGRADE_KEY);
		// Z starts the strange buff, and shots fired under it do 2 damage.
		press(Keys.Z, FRAME);
		assertEquals("StrangeInitState", strange.getCurrentStateName());
		verify(sounds.get("FireCharge.mp3")).play(anyFloat());
		press(Keys.D, FRAME);
		assertEquals(2, last(level.friendlyProjectiles).hitDamage);
		// The init state ends between about 0.78 and 0.88 s after Z, and the hold state between
		// about 5.48 and 5.58 s.
		run(0.75f);
		assertEquals("StrangeInitState", strange.getCurrentStateName());
		run(0.1f);
		assertEquals("StrangeHoldState", strange.getCurrentStateName());
		verify(sounds.get("Fire.mp3")).play(anyFloat());
		run(4.6f);
		assertEquals("StrangeHoldState", strange.getCurrentStateName());
		run(0.1f);
		assertEquals("StrangeEndState", strange.getCurrentStateName());
		verify(sounds.get("FireEnd.mp3")).play(anyFloat());
		// Shots still do 2 damage at the start of the end state and 1 about half a second later,
		// before the buff returns to normal.
		press(Keys.D, FRAME);
		assertEquals(2, last(level.friendlyProjectiles).hitDamage);
		run(0.5f);
		press(Keys.D, FRAME);
		assertEquals(1, last(level.friendlyProjectiles).hitDamage);
		run(0.3f);
		assertEquals("StrangeNormalState", strange.getCurrentStateName());

		Entity charm = (Entity) ship.getChild(EntityFactory.SHIP_CHARM_UPGRADE_KEY);
		press(Keys.X, FRAME);
		assertEquals("CharmInitState", charm.getCurrentStateName());
		verify(sounds.get("ShieldCharge.mp3")).play(anyFloat());
		// Charm init ends within 0.85 s and hold about 4.7 s later; during the end state a hit
		// still leaves hitTest false, and 0.2 s later the buff is over and the ship is vulnerable
		// again.
		run(0.85f);
		assertEquals("CharmHoldState", charm.getCurrentStateName());
		run(4.7f);
		assertEquals("CharmEndState", charm.getCurrentStateName());
		run(0.6f);
		ship.hit();
		assertFalse(ship.hitTest);
		run(0.2f);
		assertEquals("CharmNormalState", charm.getCurrentStateName());
		assertFalse(ship.invulnerable);

		// Both buffs wait 20 s from their start.
		press(Keys.Z, FRAME);
		assertEquals("StrangeNormalState", strange.getCurrentStateName());
		run(7.5f);
		press(Keys.X, FRAME);
		assertEquals("CharmNormalState", charm.getCurrentStateName());
		press(Keys.Z, FRAME);
		assertEquals("StrangeInitState", strange.getCurrentStateName());
	}

	@Test
	public void tauonsSpawnByKillCountAndTheMuonComesAtFifty() {
		TestLevel level = startLevel();
		// A long invulnerability keeps the ship alive while enemies spawn and shoot.
		ship().invulnerableCool = 1000f;
		ship().invulnerable = true;
		// The first tauon appears between 7.65 and 7.85 s after the level starts.
		run(2.75f + 4.9f);
		assertTrue(level.entities.isEmpty());
		run(0.2f);
		assertEquals(1, level.entities.size());
		Entity tauon = last(level.entities);
		assertEquals(1, tauon.hitPoints);
		tauon.setPosition(new Vector2(tauon.getPosition().x, 200f));
		float y = 200f, x = tauon.getPosition().x;
		// Over 1.1 s the tauon moves 110 left and 33 down and fires a neutrino to the left.
		run(1.1f);
		assertEquals(-110f, tauon.getPosition().x - x, 2f);
		assertEquals(-33f, tauon.getPosition().y - y, 2f);
		assertEquals("NeutrinoProjectileLeft", animation(last(level.evilProjectiles)));
		verify(sounds.get("eshot.mp3")).play(anyFloat());
		// The second tauon arrives between 2.7 and 2.9 s after the first check that saw one.
		run(1.6f);
		assertEquals(1, level.entities.size());
		run(0.2f);
		assertEquals(2, level.entities.size());

		// With 10 kills, new tauons have 2 hit points, and another spawns within 2.1 s of the
		// check.
		level.enemiesKilled = 10;
		run(3f);
		Entity stronger = last(level.entities);
		assertEquals(2, stronger.hitPoints);
		run(1.9f);
		assertSame(stronger, last(level.entities));
		run(0.2f);
		assertNotSame(stronger, last(level.entities));

		// With 50 kills, exactly one muon appears within 2 s, and within 100 frames it fires a
		// medium neutrino and plays its attack sound.
		level.enemiesKilled = 50;
		run(2f);
		Entity muon = null;
		for (EntityComponent e : level.entities) {
			if ("MuonEnemy".equals(animation(e))) {
				assertNull(muon);
				muon = (Entity) e;
			}
		}
		assertNotNull(muon);
		boolean medium = false;
		for (int i = 0; i < 100; i++) {
			run(FRAME);
			for (EntityComponent p : level.evilProjectiles) {
				medium |= "MediumNeutrinoProjectile".equals(animation(p));
			}
		}
		assertTrue(medium);
		verify(sounds.get("MuonAttack.mp3"), atLeastOnce()).play(anyFloat());
		float muonY = muon.getPosition().y;
		// After the ship climbs 200, the muon rises 90 within 1.5 s, and 3 s later there is still
		// only one muon.
		press(Keys.UP, 0.5f);
		run(1f);
		assertEquals(90f, muon.getPosition().y - muonY, 2f);
		run(3f);
		int muons = 0;
		for (EntityComponent e : level.entities) {
			muons += "MuonEnemy".equals(animation(e)) ? 1 : 0;
		}
		assertEquals(1, muons);
	}

	@Test
	public void shotsKillEnemiesAndWallsBodiesAndShotsHurtTheShip() {
		TestLevel level = freeShip();
		level.sm = null;
		level.insertEntity(EntityFactory.newTauonEnemy(new Vector2(300f, 0f), 2, 1, 0.5f));
		Entity tauon = last(level.entities);
		// The tauon reaches 0 hit points and explodes, but the kill is counted only once the sweep
		// removes it, 0.7 s later.
		press(Keys.D, 0.3f);
		run(0.4f);
		assertEquals(0, tauon.hitPoints);
		assertEquals("TauonExplosion", animation(tauon));
		verify(sounds.get("eDeath.mp3")).play(anyFloat());
		assertEquals(0, level.enemiesKilled);
		run(0.7f);
		assertEquals(1, level.enemiesKilled);
		assertTrue(level.entities.isEmpty());

		Entity ship = ship();
		// Holding down drives the ship into the bottom wall, which costs one hit point and starts
		// the blink.
		press(Keys.DOWN, 0.7f);
		assertEquals(5, ship.hitPoints);
		assertEquals("LifeCounter5", level.lifeCounter.getAnimationPack().getCurrentAnimation());
		verify(sounds.get("auch.mp3")).play(anyFloat());
		assertTrue(ship.invulnerable);
		boolean blinked = false;
		// The blink lasts at least 2.5 s without further damage; staying at the wall costs another
		// point within 0.6 s after that.
		for (int i = 0; i < 150; i++) {
			run(FRAME);
			blinked |= !ship.isVisible();
		}
		assertTrue(blinked);
		assertEquals(5, ship.hitPoints);
		run(0.6f);
		assertEquals(4, ship.hitPoints);

		press(Keys.UP, 0.7f);
		run(3f);
		assertTrue(ship.isVisible());
		// A neutrino 200 ahead hits within 0.5 s, and later a tauon body 10 away hits within 0.1
		// s; the life counter follows each loss.
		level.insertEvilProjectile(EntityFactory.newNeutrinoProjectile(ship.getPosition().add(200f, 16f), true));
		run(0.5f);
		assertEquals(3, ship.hitPoints);
		run(3.1f);
		level.insertEntity(EntityFactory.newTauonEnemy(ship.getPosition().add(10f, 0f)));
		run(0.1f);
		assertEquals(2, ship.hitPoints);
		assertEquals("LifeCounter2", level.lifeCounter.getAnimationPack().getCurrentAnimation());
	}

	@Test
	public void deathScattersTheShipAndGameOverRestarts() {
		TestLevel level = freeShip();
		CompositeEntity ship = (CompositeEntity) ship();
		// Six points of damage kill the ship at once; by 0.5 s it is exploding, its up upgrade
		// part is flung more than 200 from the origin, and the level music still plays.
		ship.hit(6);
		run(0.5f);
		assertEquals("ShipExplosion", animation(ship));
		EntityComponent part = ship.getChild(EntityFactory.SHIP_UP_UPGRADE_KEY);
		assertTrue(part.getPosition().len() > 200f);
		assertFalse(game.isInMenu());
		verify(music.get("misery.mp3"), never()).stop();

		// 0.6 s later the level music stops and the game over menu takes over with the lose music.
		run(0.6f);
		verify(music.get("misery.mp3")).stop();
		assertTrue(game.getMenuState() instanceof GameOverMenu);
		assertTrue(game.isInMenu());
		verify(music.get("lose.mp3")).play();

		// A restarts the same level object with a new ship at 6 hit points, the ready label back
		// and the level music played a second time.
		press(Keys.A, FRAME);
		assertFalse(game.isInMenu());
		assertSame(level, game.getCurrentState());
		assertNotSame(ship, level.getPlayer());
		assertEquals(6, ship().hitPoints);
		assertNotNull(level.readyLabel);
		verify(music.get("misery.mp3"), times(2)).play();
	}

	@Test
	public void muonDeathEndsTheLevelAndEndMenuRestarts() {
		TestLevel level = freeShip();
		ship().invulnerableCool = 1000f;
		ship().invulnerable = true;
		level.insertEntity(EntityFactory.newMuonEnemy(new Vector2(200f, -100f)));
		Entity muon = last(level.entities);
		// 150 damage kills the muon in one frame and sets Overlord.endGame.
		muon.hit(150);
		run(FRAME);
		assertEquals("MuonExplosion", animation(muon));
		verify(sounds.get("MuonDeath.mp3")).play(anyFloat());
		assertTrue(Overlord.endGame);

		// The next spawn tick comes 5 s after Go; the end menu 5 s after that.
		run(9.8f);
		assertFalse(game.isInMenu());
		run(0.2f);
		assertTrue(game.getMenuState() instanceof EndMenu);
		assertTrue(game.isInMenu());
		verify(music.get("win.mp3")).play();

		// A leaves the end menu, clears endGame and starts with no entities.
		press(Keys.A, FRAME);
		assertFalse(game.isInMenu());
		assertFalse(Overlord.endGame);
		assertTrue(level.entities.isEmpty());
	}

	@Test
	public void pauseFreezesAndEscShowsTheLastMenu() {
		// Goes through the menus by hand so the controls menu can be kept for the Esc check.
		run(4.6f);
		press(Keys.A, FRAME);
		GameState controls = game.getMenuState();
		assertTrue(controls instanceof ControlsMenu);
		press(Keys.S, FRAME);
		run(2.75f);

		// While paused, holding right does not move the ship; after resume the same press moves it
		// 200.
		press(Keys.P, FRAME);
		assertTrue(game.isPaused());
		press(Keys.RIGHT, 0.5f);
		assertEquals(0f, ship().getPosition().x, 0.001f);
		game.resume();
		press(Keys.RIGHT, 0.5f);
		assertEquals(200f, ship().getPosition().x, 0.1f);

		// Esc shows the controls menu again, with a background, and input no longer moves the
		// ship.
		press(Keys.ESCAPE, FRAME);
		assertTrue(game.isInMenu());
		assertSame(controls, game.getMenuState());
		assertNotNull(((Menu) controls).getBackground());
		press(Keys.RIGHT, 0.5f);
		assertEquals(200f, ship().getPosition().x, 0.1f);
	}
}

/*
 * Drives the entity, menu and level state machines, and their timer states, directly with fixed
 * deltas and null contexts, then reads back what happened. Recorder implements all three state
 * interfaces, so one object can sit in every machine, and each of its init and update calls
 * appends to the shared calls log, whose order the assertions compare. errors() captures standard
 * error, so the logged error text can be checked as well.
 */
package net.zenrerio.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import net.zenrerio.engine.entity.EntityComponent;
import net.zenrerio.engine.entity.EntityStateMachine;
import net.zenrerio.engine.entity.states.EntityState;
import net.zenrerio.engine.level.Level;
import net.zenrerio.engine.level.LevelState;
import net.zenrerio.engine.level.states.LevelStateMachine;
import net.zenrerio.engine.menu.Menu;
import net.zenrerio.engine.menu.MenuStateMachine;
import net.zenrerio.engine.menu.states.MenuState;

import org.junit.Test;

/**
 * The three state machines and their timer states, which every screen, level and entity runs on.
 */
public class StateMachineTest {
	/**
	 * Shared by every Recorder and filled in call order across all three machines, so the
	 * interleaving of inits and updates is visible in one list.
	 */
	private final List<String> calls = new ArrayList<String>();

	/** A state of all three kinds that records its inits and updates under its name. */
	private class Recorder implements EntityState, MenuState, LevelState {
		private final String name;
		Recorder(String name) { this.name = name; }
		public void init() { calls.add(name + ".init"); }
		public void update(float d, EntityComponent e, EntityStateMachine sm) { calls.add(name + ".update"); }
		public void update(float d, Menu m, MenuStateMachine sm) { calls.add(name + ".update"); }
		public void update(float d, Level l, LevelStateMachine sm) { calls.add(name + ".update"); }
	}

	/**
	 * Swaps System.err for an in-memory stream, runs r, and restores the old stream in finally, so
	 * an exception from r cannot leave standard error redirected for later tests.
	 */
	private static String errors(Runnable r) {
		PrintStream old = System.err;
		ByteArrayOutputStream err = new ByteArrayOutputStream();
		System.setErr(new PrintStream(err, true));
		try {
			r.run();
		} finally {
			System.setErr(old);
		}
		return err.toString();
	}

	@Test
	public void machinesSwitchByKeyAndKeepTheirStateOnUnknownKeys() {
		Recorder a = new Recorder("a"), b = new Recorder("b");
		Hashtable<String, EntityState> es = new Hashtable<String, EntityState>();
		es.put("A", a);
		es.put("B", b);
		// Each machine starts in a; the expected log has no a.init, so building a machine does not
		// init its first state.
		EntityStateMachine entity = new EntityStateMachine(es, a);
		Hashtable<String, MenuState> ms = new Hashtable<String, MenuState>();
		ms.put("A", a);
		ms.put("B", b);
		MenuStateMachine menu = new MenuStateMachine(ms, a);
		Hashtable<String, LevelState> ls = new Hashtable<String, LevelState>();
		ls.put("A", a);
		ls.put("B", b);
		LevelStateMachine level = new LevelStateMachine(ls, a);

		entity.update(0.1f, null);
		menu.update(0.1f, null);
		level.update(0.1f, null);
		// Each setState calls init on the new state at once: the log gets b.init three times
		// before the single b.update from the entity machine.
		entity.setState("B");
		menu.setState("B");
		level.setState("B");
		entity.update(0.1f, null);
		assertEquals("[a.update, a.update, a.update, b.init, b.init, b.init, b.update]", calls.toString());
		assertEquals("B", entity.getCurrentStateName());
		assertEquals("B", menu.getCurrentStateName());
		assertEquals("B", level.getCurrentStateName());

		// An unknown key makes each machine log one error and keep its current state b.
		String err = errors(() -> {
			entity.setState("Nope");
			menu.setState("Nope");
			level.setState("Nope");
		});
		// Splitting on the message and subtracting one counts its occurrences: three messages,
		// each followed by a newline, leave four pieces, and the trailing newline keeps the last
		// piece from being dropped as empty.
		assertEquals(3, err.split("Unknown state key: Nope\\.").length - 1);
		// The text comes from Logger.printErr, which prefixes every error line with "[ERROR] ".
		assertTrue(err.startsWith("[ERROR] "));
		assertSame(b, entity.getCurrentState());
		assertSame(b, menu.getCurrentState());
		assertSame(b, level.getCurrentState());

		// A machine built with a null state logs an error on update instead of throwing out of the
		// test.
		err = errors(() -> new EntityStateMachine(es, null).update(0.1f, null));
		assertTrue(err, err.contains("Null pointer exception."));
		// An initial state that is not among the table's values has no key, so the machine reports
		// an empty name.
		assertEquals("", new LevelStateMachine(ls, new Recorder("c")).getCurrentStateName());
	}

	@Test
	public void timersTickOncePerTimeoutAndTakeATimeoutSetInTick() {
		List<Float> ticks = new ArrayList<Float>();
		// A one-element array lets the anonymous timers read and change the clock; count below
		// works the same way.
		float[] clock = {0f};
		net.zenrerio.engine.level.states.TimerState level = new net.zenrerio.engine.level.states.TimerState(1f) {
			public void init() {}
			public void tick(Level l, LevelStateMachine sm) { ticks.add(clock[0]); timeout = 0.25f; }
		};
		net.zenrerio.engine.menu.states.TimerState menu = new net.zenrerio.engine.menu.states.TimerState(1f) {
			public void init() {}
			public void tick(Menu m, MenuStateMachine sm) { ticks.add(-clock[0]); timeout = 0.25f; }
		};
		// Both timers start with timeout 1: the first tick comes when the clock reaches 1.0, and
		// because each tick sets timeout to 0.25, they tick again at 1.25 and 1.5. Level records
		// positive times and menu negative ones, so the log shows both ticking on the same step.
		for (int i = 0; i < 6; i++) {
			clock[0] += 0.25f;
			level.update(0.25f, null, null);
			menu.update(0.25f, null, null);
		}
		assertEquals("[1.0, -1.0, 1.25, -1.25, 1.5, -1.5]", ticks.toString());

		int[] count = {0};
		net.zenrerio.engine.entity.states.TimerState entity = new net.zenrerio.engine.entity.states.TimerState(1f) {
			public void init() {}
			public void tick(EntityComponent e, EntityStateMachine sm) { count[0]++; }
		};
		// With timeout 1, a delta of 0.7 does not tick; adding 2.5 makes 3.2, which ticks three
		// times and keeps 0.2. Then 0.79 brings it to 0.99 with no tick, and 0.02 to 1.01, which
		// ticks once: leftover time carries over between updates.
		entity.update(0.7f, null, null);
		entity.update(2.5f, null, null);
		assertEquals(3, count[0]);
		entity.update(0.79f, null, null);
		assertEquals(3, count[0]);
		entity.update(0.02f, null, null);
		assertEquals(4, count[0]);
	}
}

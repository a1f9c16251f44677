/*
 * Moves a Point along each kind of path in 1/60 s steps and checks where it ends, within 0.01. The
 * point keeps its position between runs, so each assertion continues from where the last one left
 * off unless the test resets it with setPosition.
 */
package net.zenrerio.engine.path;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.math.Vector2;

import org.junit.Test;

/**
 * Job 17: each kind of path moves a Movable as its javadoc says.
 */
public class PathTest {

	private static class Point implements Movable {
		private final Vector2 position = new Vector2();
		/**
		 * Returns a copy, so callers cannot move the point by changing the returned vector.
		 */
		public Vector2 getPosition() { return new Vector2(position); }
		public void setPosition(Vector2 p) { position.set(p); }
		public Vector2 move(Vector2 d) { return position.add(d); }
	}

	private final Point point = new Point();

	/** Updates the path in 1/60 s steps and returns where the point is. */
	private Vector2 run(Path path, float seconds) {
		// Rounds to whole steps, so 2.5 s runs 150 updates.
		for (int i = Math.round(seconds * 60f); i > 0; i--) {
			path.update(1f / 60f, point);
		}
		return point.getPosition();
	}

	private static void assertAt(float x, float y, Vector2 p) {
		assertEquals("x of " + p, x, p.x, 0.01f);
		assertEquals("y of " + p, y, p.y, 0.01f);
	}

	@Test
	public void straightLineKeepsMovingAtItsVelocity() {
		// The point moves down at 100 units per second: -100 after 1 s, then -350 after 2.5 s
		// more.
		Path path = Path.newStraightLinePath(100f, 90f);
		assertAt(0f, -100f, run(path, 1f));
		assertAt(0f, -350f, run(path, 2.5f));
	}

	@Test
	public void repeatingCirclesCloseEachLapInBothDirections() {
		// The clockwise lap takes 8 s and has radius 10 around (0, -10): (10, -10) at 2 s, (0,
		// -20) at 4 s, home at 8 s, and on again at 10 s.
		Path cw = Path.newCircularPath(1f, 10f, Path.LoopPolicy.REPEAT);
		assertAt(10f, -10f, run(cw, 2f));
		assertAt(0f, -20f, run(cw, 2f));
		assertAt(0f, 0f, run(cw, 4f));
		assertAt(10f, -10f, run(cw, 2f));

		point.setPosition(new Vector2());
		// The counterclockwise circle goes up first, and 16 s in all are two laps, back at the
		// origin.
		Path ccw = Path.newCircularPath(1f, 10f, Path.LoopPolicy.REPEAT, false);
		assertAt(10f, 10f, run(ccw, 2f));
		assertAt(0f, 0f, run(ccw, 14f));
	}

	@Test
	public void oneShotCircleRunsEveryStepThenStops() {
		// At 7 s the point is seven eighths of the way round, at (-7.07, -2.93) from centre (0,
		// -10); it is home at 8.5 s and stays there.
		Path path = Path.newCircularPath(1f, 10f, Path.LoopPolicy.NO_REPEAT);
		assertAt(-7.07f, -2.93f, run(path, 7f));
		assertAt(0f, 0f, run(path, 1.5f));
		assertAt(0f, 0f, run(path, 11.5f));
	}

	@Test
	public void zigZagAndWaveSwingAcrossTheirLine() {
		// The zigzag moves 50 units per second in x while y swings to -5 at 0.5 s, to 5 at 1.5 s
		// and back to 0 at 2 s.
		Path zigZag = Path.newZigZagPath(10f, 20f, 50f, 0f);
		assertAt(25f, -5f, run(zigZag, 0.5f));
		assertAt(75f, 5f, run(zigZag, 1f));
		assertAt(100f, 0f, run(zigZag, 0.5f));

		point.setPosition(new Vector2());
		// The wave keeps the same 50 units per second in x and is back on its line at 1 s.
		Path wave = Path.newWavePath(10f, 20f, 50f, 0f);
		Vector2 quarter = run(wave, 0.25f);
		assertEquals(12.5f, quarter.x, 0.01f);
		assertEquals(-0.19f, quarter.y, 0.01f);
		assertAt(50f, 0f, run(wave, 0.75f));
	}

	@Test
	public void doNothingPathNeverMoves() {
		assertAt(0f, 0f, run(Path.newDoNothingPath(), 3f));
	}
}

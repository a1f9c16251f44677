/*
 * Launches the desktop entry point and an applet example as separate JVMs and waits for each to
 * log its viewport resize. It then uses xdotool to check that a window with the expected title
 * exists at 800x600. Setup skips the class, rather than failing it, when no X display is set or
 * the CPU architecture is not an x86 one. The start helper gathers the child's merged output on a
 * daemon thread, so each test can check it for the resolution log line and for uncaught
 * exceptions.
 */
package net.zenrerio.ld23.dist;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Jobs 1 and 14: the two starts run for real, each in its own process, on the X display.
 */
public class DistributionWindowTest {

	@BeforeClass
	public static void needsDisplayAndNatives() {
		// assumeTrue marks the tests as skipped instead of failed when its condition is false.
		assumeTrue("needs an X display (DISPLAY) with OpenGL, such as Xvfb with Mesa", System.getenv("DISPLAY") != null);
		assumeTrue("libGDX 0.9.9 and LWJGL 2.9.0 have desktop natives for x86 only",
				Arrays.asList("amd64", "x86_64", "x86", "i386").contains(System.getProperty("os.arch")));
	}

	/**
	 * Starts a java process on the test classpath, waits until the game has sized its window and
	 * has run three more seconds, then checks the window with xdotool and ends the process.
	 */
	private static List<String> start(String title, String... main) throws Exception {
		// Reuses the running JVM's java binary and classpath, so the child sees the same game and
		// test classes.
		List<String> command = new ArrayList<String>(Arrays.asList(
				new File(System.getProperty("java.home"), "bin/java").getPath(),
				"-cp", System.getProperty("java.class.path")));
		command.addAll(Arrays.asList(main));
		// Merging stderr into stdout lets one reader capture both, including uncaught exception
		// traces.
		Process game = new ProcessBuilder(command).redirectErrorStream(true).start();
		List<String> lines = new ArrayList<String>();
		try {
			BufferedReader out = new BufferedReader(new InputStreamReader(game.getInputStream()));
			// The reader appends under the list's lock because the main thread reads the list at
			// the same time; being a daemon keeps it from holding the JVM open.
			Thread reader = new Thread(() -> out.lines().forEach(l -> { synchronized (lines) { lines.add(l); } }));
			reader.setDaemon(true);
			reader.start();
			long end = System.currentTimeMillis() + 60000;
			// Polls every 100 ms for up to 60 s; if the line never appears, the loop simply ends
			// and the later checks fail.
			while (!lines.toString().contains("Game::resize::viewport") && System.currentTimeMillis() < end) {
				Thread.sleep(100);
			}
			Thread.sleep(3000);
			assertTrue("still running: " + lines, game.isAlive());

			Process search = new ProcessBuilder("xdotool", "search", "--name", title).start();
			String id = new String(search.getInputStream().readAllBytes()).trim();
			assertTrue("no window titled " + title, search.waitFor() == 0 && !id.isEmpty());
			// search can print several ids, one per line, and only the first is measured.
			Process geometry = new ProcessBuilder("xdotool", "getwindowgeometry", id.split("\\s+")[0]).start();
			assertTrue(new String(geometry.getInputStream().readAllBytes()).contains("800x600"));
		} finally {
			// Kills the child whether the checks passed or failed, waiting up to 10 s for it to
			// exit.
			game.destroyForcibly().waitFor(10, TimeUnit.SECONDS);
		}
		// Copies under the lock because the reader thread may still be adding lines.
		synchronized (lines) {
			return new ArrayList<String>(lines);
		}
	}

	@Test
	public void desktopStartOpensTheGameWindow() throws Exception {
		List<String> lines = start("^Quarks vs. Leptons! v0.1.1$", DesktopDistribution.class.getName());
		assertTrue(lines.toString(), lines.contains("[DEBUG] Game::resize::window resolution (800x600)."));
		assertFalse(lines.toString(), lines.toString().contains("Exception in thread"));
	}

	@Test
	public void appletExampleRunsTheGameInsideItsWindow() throws Exception {
		// A .java path given in place of a class name makes the java launcher compile and run that
		// single source file.
		List<String> lines = start("applet", "examples/AppletHost.java");
		assertTrue(lines.toString(), lines.contains("[DEBUG] Game::resize::window resolution (800x600)."));
		assertFalse(lines.toString(), lines.toString().contains("Exception in thread"));
	}
}

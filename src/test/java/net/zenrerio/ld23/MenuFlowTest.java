/*
 * Drives the game through the harness's simulated time and key presses to check the screens shown
 * before a level. The credits menu swaps its background and plays a sound, then hands over to the
 * title screen. On the title screen, A opens the controls menu; there, A opens the lore pages and
 * S starts a level. Each test reads the current menu's background file name through background()
 * and checks the game's menu and current-state accessors. The last test runs the command objects
 * directly and checks that a restart reuses the same level but resets its kill count and player.
 */
package net.zenrerio.ld23;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.anyFloat;
import static org.mockito.Mockito.atLeastOnce;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.glutils.FileTextureData;

import javazoom.jl.decoder.Bitstream;
import javazoom.jl.decoder.Header;

import net.zenrerio.GameHarness;
import net.zenrerio.engine.menu.Menu;
import net.zenrerio.ld23.command.ExitCommand;
import net.zenrerio.ld23.command.MainMenuCommand;
import net.zenrerio.ld23.command.NewGameCommand;
import net.zenrerio.ld23.command.RestartLevelCommand;
import net.zenrerio.ld23.level.TestLevel;
import net.zenrerio.ld23.menu.ControlsMenu;
import net.zenrerio.ld23.menu.CreditsMenu;
import net.zenrerio.ld23.menu.LoreMenu;
import net.zenrerio.ld23.menu.TitleScreen;

import org.junit.Test;

/**
 * Jobs 1 to 4 and 16: the screens before the level, and the game's commands.
 */
public class MenuFlowTest extends GameHarness {

	/**
	 * Reads the file name behind the menu's background texture; the cast to FileTextureData throws
	 * if the texture was not loaded from a file.
	 */
	private String background() {
		Menu menu = (Menu) game.getMenuState();
		return ((FileTextureData) menu.getBackground().getTexture().getTextureData()).getFileHandle().name();
	}

	/**
	 * Counts MP3 frames by reading headers until readFrame returns null; closeFrame must follow
	 * each header so that the next readFrame moves on to the following frame.
	 */
	private static int mp3Frames(FileHandle file) throws Exception {
		Bitstream stream = new Bitstream(file.read());
		int frames = 0;
		for (Header h = stream.readFrame(); h != null; h = stream.readFrame()) {
			stream.closeFrame();
			frames++;
		}
		stream.close();
		return frames;
	}

	@Test
	public void startShowsCreditsThenNamesThenTitle() throws Exception {
		// Every sound and music file loads as MP3, and the menu font and backgrounds load.
		assertEquals(22, audioFiles.size());
		for (FileHandle file : audioFiles.values()) {
			assertTrue(file.path(), mp3Frames(file) > 0);
		}
		assertTrue(game.getMenuState() instanceof CreditsMenu);
		assertEquals("Zenrerio.png", background());

		// The switch is bracketed between 1.4 s and 1.6 s: before it, the first image shows and no
		// sound has played; after it, the second image shows and the sound has played once.
		run(1.4f);
		assertEquals("Zenrerio.png", background());
		verify(sounds.get("6micos.mp3"), never()).play(anyFloat());
		run(0.2f);
		assertEquals("ZenrerioN.png", background());
		verify(sounds.get("6micos.mp3")).play(anyFloat());

		// At 4.4 s in total the credits still show, and by 4.6 s the title has taken over, which
		// is why later tests begin with run(4.6f).
		run(2.8f);
		assertTrue(game.getMenuState() instanceof CreditsMenu);
		run(0.2f);
		assertTrue(game.getMenuState() instanceof TitleScreen);
		assertTrue(game.isInMenu());
	}

	@Test
	public void titleAOpensControlsWithIntroMusic() {
		run(4.6f);
		// The intro music starts only when the controls menu opens, not while the title is
		// showing.
		verify(music.get("Intro.mp3"), never()).play();
		press(Input.Keys.A, FRAME);
		assertTrue(game.getMenuState() instanceof ControlsMenu);
		assertEquals("ControlsC.png", background());
		verify(music.get("Intro.mp3"), atLeastOnce()).play();
	}

	@Test
	public void controlsSStartsFreshLevelAndAOpensLore() {
		run(4.6f);
		press(Input.Keys.A, FRAME);
		press(Input.Keys.A, FRAME);
		assertTrue(game.getMenuState() instanceof LoreMenu);
		assertEquals("Background1.png", background());

		// The lore menu is showing at this point, so a fresh ControlsMenu is set to test S from
		// the controls screen.
		game.setMenuState(new ControlsMenu());
		press(Input.Keys.S, FRAME);
		assertTrue(game.getCurrentState() instanceof TestLevel);
		assertFalse(game.isInMenu());
	}

	@Test
	public void loreAPagesToTheGameAndSSkips() {
		game.setMenuState(new LoreMenu());
		// Waits past the key cooldown so that the first press counts.
		run(0.35f);
		press(Input.Keys.A, FRAME);
		assertEquals("Background2.png", background());
		// Presses within the 0.3 s key cooldown are ignored.
		press(Input.Keys.A, FRAME);
		assertEquals("Background2.png", background());
		run(0.35f);
		press(Input.Keys.A, FRAME);
		assertEquals("Background3.png", background());
		run(0.35f);
		press(Input.Keys.A, FRAME);
		assertTrue(game.getCurrentState() instanceof TestLevel);
		assertFalse(game.isInMenu());

		// Back in the menu, S skips the remaining pages: the background stays on the first page
		// while the level starts.
		game.showMenu();
		game.setMenuState(new LoreMenu());
		run(0.35f);
		press(Input.Keys.S, FRAME);
		assertEquals("Background1.png", background());
		assertTrue(game.getCurrentState() instanceof TestLevel);
		assertFalse(game.isInMenu());
	}

	@Test
	public void commandsRunInsideTheGame() {
		new MainMenuCommand().exec();
		assertTrue(game.getMenuState() instanceof ControlsMenu);

		new NewGameCommand().exec();
		TestLevel first = level();
		assertFalse(game.isInMenu());
		run(1f);
		// Sets a nonzero kill count and keeps the player reference so the restart can be shown to
		// reset both on the same level object.
		first.enemiesKilled = 7;
		Object oldShip = first.getPlayer();

		game.showMenu();
		new RestartLevelCommand().exec();
		assertEquals(first, game.getCurrentState());
		assertEquals(0, first.enemiesKilled);
		assertNotSame(oldShip, first.getPlayer());
		assertFalse(game.isInMenu());

		// A second new game replaces the level object, unlike the restart above.
		new NewGameCommand().exec();
		assertNotSame(first, game.getCurrentState());

		new ExitCommand().exec();
		// verify works only on a Mockito mock, so Gdx.app is one here and exiting is checked as a
		// recorded call.
		verify(Gdx.app).exit();
	}
}

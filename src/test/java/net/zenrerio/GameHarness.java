package net.zenrerio;

import static org.junit.Assume.assumeNoException;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;
import static org.mockito.Mockito.withSettings;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.lwjgl.LwjglFiles;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.utils.GdxNativesLoader;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.zenrerio.engine.audio.PianoMan;
import net.zenrerio.engine.entity.Entity;
import net.zenrerio.engine.game.Game;
import net.zenrerio.ld23.level.TestLevel;

import org.junit.Before;
import org.junit.BeforeClass;

/**
 * Runs the real Game without a window: libGDX natives and files are real, the backend's
 * application, graphics, GL, input and audio are mocks. Keys held in {@link #keys} read as
 * pressed; every sound and music file loaded gets its own mock, found by file name.
 */
public abstract class GameHarness {
	protected static final float FRAME = 1f / 60f;

	protected final Set<Integer> keys = new HashSet<Integer>();
	protected final Map<String, Sound> sounds = new HashMap<String, Sound>();
	protected final Map<String, Music> music = new HashMap<String, Music>();
	protected final Map<String, FileHandle> audioFiles = new HashMap<String, FileHandle>();
	protected boolean touched = false;
	protected int touchX, touchY;
	protected Game game;

	@BeforeClass
	public static void loadNatives() {
		try {
			GdxNativesLoader.load();
		} catch (Throwable t) {
			assumeNoException("libGDX 0.9.9 ships desktop natives for x86 only; they do not load here", t);
		}
	}

	@Before
	public void startGame() {
		Gdx.files = new LwjglFiles();
		Gdx.app = mock(Application.class);
		Graphics graphics = mock(Graphics.class, withSettings().stubOnly());
		when(graphics.getDeltaTime()).thenReturn(FRAME);
		when(graphics.getWidth()).thenReturn(Game.WIDTH);
		when(graphics.getHeight()).thenReturn(Game.HEIGHT);
		Gdx.graphics = graphics;
		GL10 gl = mock(GL10.class, withSettings().stubOnly());
		Gdx.gl = gl;
		Gdx.gl10 = gl;
		Gdx.gl11 = null;
		Gdx.gl20 = null;
		Input input = mock(Input.class, withSettings().stubOnly());
		when(input.isKeyPressed(anyInt())).thenAnswer(i -> keys.contains(i.getArgument(0)));
		when(input.isTouched()).thenAnswer(i -> touched);
		when(input.getX(anyInt())).thenAnswer(i -> touchX);
		when(input.getY(anyInt())).thenAnswer(i -> touchY);
		Gdx.input = input;
		Audio audio = mock(Audio.class);
		when(audio.newSound(any(FileHandle.class))).thenAnswer(i -> {
			FileHandle file = i.getArgument(0);
			audioFiles.put(file.path(), file);
			return sounds.computeIfAbsent(file.name(), n -> mock(Sound.class));
		});
		when(audio.newMusic(any(FileHandle.class))).thenAnswer(i -> {
			FileHandle file = i.getArgument(0);
			audioFiles.put(file.path(), file);
			return music.computeIfAbsent(file.name(), n -> mock(Music.class));
		});
		Gdx.audio = audio;

		// Stopping the current track forgets the music an earlier game left playing.
		PianoMan.getInstance().stopMusic();
		game = new Game();
		game.create();
		game.resize(Game.WIDTH, Game.HEIGHT);
	}

	/** Renders frames for the given game time. */
	protected void run(float seconds) {
		for (int i = Math.round(seconds / FRAME); i > 0; i--) {
			game.render();
		}
	}

	/** Holds a key for the given game time, then lets it go. */
	protected void press(int key, float seconds) {
		keys.add(key);
		run(seconds);
		keys.remove(key);
	}

	/** Goes from the credits through the title and controls screens into a fresh level. */
	protected TestLevel startLevel() {
		run(4.6f);
		press(Input.Keys.A, FRAME);
		press(Input.Keys.S, FRAME);
		return level();
	}

	protected TestLevel level() {
		return (TestLevel) game.getCurrentState();
	}

	protected Entity ship() {
		return (Entity) level().getPlayer();
	}
}

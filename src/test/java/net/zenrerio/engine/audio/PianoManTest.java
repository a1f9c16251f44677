/*
 * Calls the PianoMan singleton against the harness's audio mocks, which are looked up by file
 * name, and checks with Mockito which music and sounds were started or stopped.
 */
package net.zenrerio.engine.audio;

import static org.mockito.ArgumentMatchers.anyFloat;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.audio.Sound;

import net.zenrerio.GameHarness;

import org.junit.Test;

/**
 * One track plays at a time: a new track stops the current one, an unknown key changes nothing.
 */
public class PianoManTest extends GameHarness {

	@Test
	public void musicSwitchesStopsAndReplays() {
		PianoMan piano = PianoMan.getInstance();
		piano.playMusic(PianoMan.INTRO_MUSIC);
		verify(music.get("Intro.mp3")).play();
		piano.playMusic(PianoMan.LEVEL_MUSIC);
		verify(music.get("Intro.mp3")).stop();
		verify(music.get("misery.mp3")).play();

		// An unknown key leaves the current track alone, while playMusic with no key stops the
		// current track and plays it again, so misery.mp3 is stopped once and has been played
		// twice.
		piano.playMusic("Nope");
		verify(music.get("misery.mp3"), never()).stop();
		piano.playMusic();
		verify(music.get("misery.mp3")).stop();
		verify(music.get("misery.mp3"), times(2)).play();
		piano.stopMusic();
		verify(music.get("misery.mp3"), times(2)).stop();

		// The win and lose jingles are music only.
		piano.play(PianoMan.WIN);
		// No loaded sound played, so WIN maps to no sound.
		for (Sound s : sounds.values()) {
			verify(s, never()).play(anyFloat());
		}
		piano.playMusic(PianoMan.WIN);
		verify(music.get("win.mp3")).play();
		piano.play(PianoMan.GO, 0.5f);
		verify(sounds.get("Go.mp3")).play(0.5f);
	}

	@Test
	public void noTrackIsQuietAndStoppingAnotherTrackKeepsTheCurrentOne() {
		PianoMan piano = PianoMan.getInstance();
		piano.stopMusic();
		piano.playMusic();
		piano.playMusic(PianoMan.INTRO_MUSIC);
		// Stopping a track that is not the current one keeps the intro playing, so switching to
		// level music afterwards stops the intro exactly once.
		piano.stopMusic(PianoMan.WIN);
		piano.playMusic(PianoMan.LEVEL_MUSIC);
		verify(music.get("Intro.mp3")).stop();
	}
}

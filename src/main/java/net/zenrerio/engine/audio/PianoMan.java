/*
 * Keeps one shared set of sound effects and looping music tracks, each looked up by one of the
 * string constants below. init must run first, because it is the only place the two tables are
 * filled. Until then every play or playMusic call finds nothing and does nothing. Effects go
 * through play and can overlap. Background tracks go through playMusic, and currentMusic tracks
 * the one it last started, so starting a new track stops the previous one.
 */
package net.zenrerio.engine.audio;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

import java.util.Hashtable;

/**
 * 
 * You are the PianoMan. You make great sounds and plays them whenever.
 *
 */
public class PianoMan {
	
	
	/**
	 * Each constant is used only as a key into the sounds or music table, so its text just has to
	 * be unique within the table it is stored in.
	 */
	public static final String PHOTON = "Photon";
	public static final String NEUTRINO = "Neutrino";
	public static final String MEDIUM_PHOTON = "MediumPhoton";
	public static final String MEDIUM_NEUTRINO = "MediumNeutrino";
	public static final String SHOOP_DA_WHOOP = "ShoopDaWhoop";
	public static final String PLAYER = "Player";
	public static final String PLAYER_HIT = "PlayerHit";
	public static final String TAUON = "Tauon";
	public static final String MUON = "Muon";
	
	public static final String BUFF_LEFT_INIT = "BuffLeftInit";
	public static final String BUFF_LEFT_HOLD = "BuffLeftHold";
	public static final String BUFF_LEFT_END = "BuffLeftEnd";
	public static final String BUFF_RIGHT_INIT = "BuffRightInit";
	public static final String BUFF_RIGHT_HOLD = "BuffRightHold";
	public static final String BUFF_RIGHT_END = "BuffRightEnd";
	
	public static final String READY = "Ready";
	public static final String GO = "Go";
	public static final String ZENRERIO = "Zenrerio";
	
	public static final String LOSE = "Lose";
	public static final String WIN = "Win";
	
	public static final String LEVEL_MUSIC = "LevelMusic";
	public static final String INTRO_MUSIC = "IntroMusic";
	public static final String END_MUSIC = "EndMusic";
	
	/**
	 * The instance is created when the class loads, and the constructor is private, so getInstance
	 * is the only way to reach the tables.
	 */
	private static PianoMan instance = new PianoMan();
	private Hashtable<String, Sound> sounds = new Hashtable<String, Sound>();
	private Hashtable<String, Music> music = new Hashtable<String, Music>();
	/**
	 * Holds the key of the track last started by playMusic, or null when none has been started or
	 * that track was stopped through stopMusic.
	 */
	private String currentMusic = null;
	
	
	private PianoMan(){
	}
	
	public static PianoMan getInstance(){
		return instance;
	}
	
	/**
	 * Every Sound and Music is created through Gdx.audio, so this has to run after the libGDX
	 * audio backend is available.
	 */
	public void init(){
		// Shoot sounds
		sounds.put(PianoMan.PHOTON, Gdx.audio.newSound(Gdx.files.internal("assets/sounds/qshot.mp3")));
		sounds.put(PianoMan.NEUTRINO, Gdx.audio.newSound(Gdx.files.internal("assets/sounds/eshot.mp3")));
		sounds.put(PianoMan.MEDIUM_PHOTON, Gdx.audio.newSound(Gdx.files.internal("assets/sounds/MShot.mp3")));
		sounds.put(PianoMan.MEDIUM_NEUTRINO, Gdx.audio.newSound(Gdx.files.internal("assets/sounds/MuonAttack.mp3")));
		sounds.put(SHOOP_DA_WHOOP, Gdx.audio.newSound(Gdx.files.internal("assets/sounds/ShoopDa.mp3")));
		
		// Dying Voices
		sounds.put(PianoMan.PLAYER, Gdx.audio.newSound(Gdx.files.internal("assets/sounds/yDeath3.mp3")));
		sounds.put(PianoMan.PLAYER_HIT, Gdx.audio.newSound(Gdx.files.internal("assets/sounds/auch.mp3")));
		sounds.put(PianoMan.TAUON, Gdx.audio.newSound(Gdx.files.internal("assets/sounds/eDeath.mp3")));
		sounds.put(PianoMan.MUON, Gdx.audio.newSound(Gdx.files.internal("assets/sounds/MuonDeath.mp3")));
		
		// Buffs
		sounds.put(PianoMan.BUFF_LEFT_INIT, Gdx.audio.newSound(Gdx.files.internal("assets/sounds/FireCharge.mp3")));
		sounds.put(PianoMan.BUFF_LEFT_HOLD, Gdx.audio.newSound(Gdx.files.internal("assets/sounds/Fire.mp3")));
		sounds.put(PianoMan.BUFF_LEFT_END, Gdx.audio.newSound(Gdx.files.internal("assets/sounds/FireEnd.mp3")));
		sounds.put(PianoMan.BUFF_RIGHT_INIT, Gdx.audio.newSound(Gdx.files.internal("assets/sounds/ShieldCharge.mp3")));
		sounds.put(PianoMan.BUFF_RIGHT_HOLD, Gdx.audio.newSound(Gdx.files.internal("assets/sounds/Shield.mp3")));
		sounds.put(PianoMan.BUFF_RIGHT_END, Gdx.audio.newSound(Gdx.files.internal("assets/sounds/ShieldEnd.mp3")));
		
		// Ready // Go Chants
		sounds.put(PianoMan.READY, Gdx.audio.newSound(Gdx.files.internal("assets/sounds/Ready.mp3")));
		sounds.put(PianoMan.GO,	Gdx.audio.newSound(Gdx.files.internal("assets/sounds/Go.mp3")));
		sounds.put(PianoMan.ZENRERIO, Gdx.audio.newSound(Gdx.files.internal("assets/sounds/6micos.mp3")));
		
		// Background 
		Music tmpMusic = Gdx.audio.newMusic(Gdx.files.internal("assets/music/misery.mp3"));
		// Looping keeps the track repeating until it is stopped, and the volume is on libGDX's 0
		// to 1 scale.
		tmpMusic.setLooping(true);
		tmpMusic.setVolume(0.3f);
		music.put(PianoMan.LEVEL_MUSIC, tmpMusic);
		
		tmpMusic = Gdx.audio.newMusic(Gdx.files.internal("assets/music/Intro.mp3"));
		tmpMusic.setLooping(true);
		tmpMusic.setVolume(.3f);
		music.put(PianoMan.INTRO_MUSIC, tmpMusic);
		
		// WIN and LOSE are stored as looping Music rather than Sound, so they must be started with
		// playMusic, and play(WIN) finds no entry in the sounds table.
		tmpMusic = Gdx.audio.newMusic(Gdx.files.internal("assets/sounds/win.mp3"));
		tmpMusic.setLooping(true);
		tmpMusic.setVolume(.5f);
		music.put(PianoMan.WIN, tmpMusic);
		
		tmpMusic = Gdx.audio.newMusic(Gdx.files.internal("assets/sounds/lose.mp3"));
		tmpMusic.setLooping(true);
		tmpMusic.setVolume(.5f);
		music.put(PianoMan.LOSE, tmpMusic);

	}
	
	/**
	 * Plays a <code>sound</code> with a volume of 1.
	 * @param sound
	 */
	public void play(String sound){
		play(sound, 1.0f);
	}
	
	/**
	 * Plays a <code>sound</code> with the given <code>volume</code>.
	 * @param sound
	 * @param volume
	 */
	public void play(String sound, float volume){
		// An unknown key makes Hashtable return null and the call is ignored, but a null key makes
		// Hashtable.get throw a NullPointerException.
		Sound s = sounds.get(sound);
		if (s != null){
			s.play(volume);
		}
	}
	
	/**
	 * Plays current background <code>Music</code>.
	 * If there's no current <code>Music</code>,
	 * there's no background <code>Music</code>.
	 */
	public void playMusic(){
		// When currentMusic is set to a key, this stops that track, which clears currentMusic,
		// then sets it back and plays it again, so the track restarts from the beginning.
		playMusic(currentMusic);
	}
	
	/**
	 * Starts to play a <code>Music</code>.
	 * If there's an already playing <code>Music</code>
	 * it's stopped.
	 * @param music
	 */
	public void playMusic(String music){
		// An unknown or null key leaves the current track playing and currentMusic unchanged.
		if (music != null && this.music.containsKey(music)) {
			if (currentMusic != null) {
				// Stopping first means at most one track started here is playing at a time.
				stopMusic(currentMusic);
			}
			currentMusic = music;
			this.music.get(music).play();
		}
	}
	
	/**
	 * Stops <code>Music</code> if it's playing
	 */
	public void stopMusic(){
		// After this, currentMusic is null, so a later playMusic() with no argument plays nothing
		// until playMusic(key) is called.
		stopMusic(currentMusic);
	}
	
	/**
	 * Stops a desired <code>Music</code> if it's playing
	 * @param music
	 */
	public void stopMusic(String music){
		if (music != null && this.music.containsKey(music)) {
			this.music.get(music).stop();
			// Only stopping the current track clears currentMusic.
			if (music.equals(currentMusic))
				currentMusic = null;
		}
	}
}

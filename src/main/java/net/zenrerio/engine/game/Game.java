/*
 * Runs the libGDX application: it owns the sprite batch, an 800x600 orthographic camera and three
 * game states for level, menu and pause. Each frame, render updates just one state, chosen by the
 * paused and menu flags with pause first, then draws the level under the menu and pause overlays.
 * resize must run before the first render, since it builds the letterboxed viewport that render
 * applies. The P and Escape keys only set the flags; resume and hideMenu clear them.
 */
package net.zenrerio.engine.game;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Scaling;

import net.zenrerio.engine.audio.PianoMan;
import net.zenrerio.engine.level.Level;
import net.zenrerio.engine.log.Logger;
import net.zenrerio.engine.overlord.Overlord;
import net.zenrerio.ld23.menu.CreditsMenu;

public class Game implements ApplicationListener {
	public static final int HEIGHT = 600;
	public static final int WIDTH = 800;
	public static final float ASPECT_RATIO = (float)WIDTH/HEIGHT;

	private GameState levelState = null;
	private GameState menuState = null;
	private GameState pauseState = null;
	private SpriteBatch sb;
	private OrthographicCamera camera;
	private Rectangle viewport;

	private boolean paused = false;
	/**
	 * Starts true, so the first frames show the menu until hideMenu is called.
	 */
	private boolean menued = true;

	public SpriteBatch getSpriteBatch() { return sb; }
	public OrthographicCamera getCamera() { return camera; }

	/**
	 * Disposes the old level before initialising the new one; levelState must be non-null here, so
	 * call this only after create has built the first Level.
	 */
	public void setCurrentState(GameState nState) {
		levelState.dispose();
		levelState = nState;
		levelState.init();
	}

	public GameState getCurrentState() {
		return levelState;
	}

	/**
	 * Unlike setPauseState, this initialises the new state at once; the old menu state is not
	 * disposed.
	 */
	public void setMenuState(GameState nState) {
		menuState = nState;
		menuState.init();
	}

	public GameState getMenuState() {
		return menuState;
	}

	public void setPauseState(GameState nState) {
		pauseState = nState;
	}

	public GameState getPauseState() {
		return pauseState;
	}

	public boolean isPaused() { return paused; }
	public boolean isInMenu() { return menued; }

	public Game() {
		// the game as an Overlord dependency
		Overlord.setGame(this);
	}

	@Override
	public void create() {
		PianoMan.getInstance().init();
		sb = new SpriteBatch();
		camera = new OrthographicCamera(WIDTH, HEIGHT);
		setMenuState(new CreditsMenu());
		levelState = new Level();
	}

	@Override
	public void resize(int width, int height){
		Logger.printDebug("Game::resize::game resolution ("+WIDTH+"x"+HEIGHT+").");
		Logger.printDebug("Game::resize::window resolution ("+width+"x"+height+").");
		recalculateViewport(width, height);
		Logger.printDebug("Game::resize::viewport ("+viewport.x+", "+viewport.y
						+", "+viewport.width+", "+viewport.height+").");
	}

	@Override
	public void render(){
		camera.update();
		camera.apply(Gdx.gl10);
		Gdx.gl.glViewport((int)viewport.x, (int)viewport.y, (int)viewport.width, (int)viewport.height);
        sb.setProjectionMatrix(camera.combined);

		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);

		if (isPaused()) {
			if (pauseState != null) {
				pauseState.update(Gdx.graphics.getDeltaTime());
			}
		} else if (isInMenu()) {
			if (menuState != null) {
				menuState.update(Gdx.graphics.getDeltaTime());
			}
		} else {
			if (levelState != null) {
				levelState.update(Gdx.graphics.getDeltaTime());
			}
		}

		if (levelState != null) {
			levelState.draw(sb);
		}
		if (isInMenu() && menuState != null) {
			menuState.draw(sb);
		}
		if (isPaused() && pauseState != null) {
			pauseState.draw(sb);
		}

		// pause key
		if(Gdx.input.isKeyPressed(Input.Keys.P)){
			pause();
		}
		// menu key
		if(Gdx.input.isKeyPressed(Input.Keys.ESCAPE)){
			showMenu();
		}
	}

	@Override
	public void pause(){ paused = true; }

	@Override
	public void resume(){ paused = false; }

	public void showMenu(){ menued = true; }

	public void hideMenu(){ menued = false; }

	@Override
	public void dispose(){}
	
	/**
	 * Fits the 800x600 scene into the window, keeping its aspect ratio, and centres it. For a
	 * 1000x600 window the scale is 1, so the scene stays 800x600, and the leftover 200x0 is
	 * halved, giving a viewport at (100, 0).
	 */
	private void recalculateViewport(float width, float height){
		Vector2 sceneSize = new Vector2(0f, 0f);
		Vector2 crop = new Vector2(width, height);
		sceneSize.set(Scaling.fit.apply(WIDTH, HEIGHT, width, height));
		crop.sub(sceneSize);
		crop.mul(0.5f);
		viewport = new Rectangle(crop.x, crop.y, sceneSize.x, sceneSize.y);
	}
}

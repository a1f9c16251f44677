package net.zenrerio.engine.game;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * A screen layer that Game updates and draws each frame.
 */
public interface GameState {

	// Initialize this GameState
	public void init();

	// Dispose of this GameState
	public void dispose();

	// Update this GameState
	public void update(float delta);

	// Draw this GameState
	public void draw(SpriteBatch sb);

}

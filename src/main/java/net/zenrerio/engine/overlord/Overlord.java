package net.zenrerio.engine.overlord;

import net.zenrerio.engine.game.Game;

/**
 * Static class.
 * 
 * Places we will obtain the references to access our most useful tools:
 * The game!
 */
public class Overlord {

	// Game object.
	private static Game game = null;

	// Utils to be used.
	public static OverlordUtils utils = new OverlordUtils();
	
	// Flag to know when to exit the game.
	public static boolean endGame = false;
	
	/**
	 * Returns the game object.
	 * 
	 * @return Game.
	 */
	public static Game getGame() {
		// Null until setGame is called. Menu.setBackground and OverlordUtils.getTouchPoint
		// dereference it, so setGame must come first.
		return game;
	}
	
	/**
	 * Sets the game object.
	 * 
	 * @param game.
	 */
	public static void setGame(Game game) {
		Overlord.game = game;
	}
}

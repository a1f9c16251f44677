/*
 * Steps through lore background screens on enter, or jumps straight to a new TestLevel on skip. A
 * shared cooldown ignores input for 0.3 seconds after construction and after each accepted press.
 * Init resets the screen counter but not the cooldown.
 */
package net.zenrerio.ld23.menu.states;

import net.zenrerio.engine.menu.Menu;
import net.zenrerio.engine.menu.MenuStateMachine;
import net.zenrerio.engine.menu.states.MenuState;
import net.zenrerio.engine.overlord.Overlord;
import net.zenrerio.engine.overlord.OverlordUtils;
import net.zenrerio.ld23.level.TestLevel;

public class LoreState implements MenuState {

	public static final float DEFAULT_KEY_COOLDOWN = 0.3f;

	private int currentScreen = 0;
	private float keyCooldown = DEFAULT_KEY_COOLDOWN;

	@Override
	public void update( float delta, Menu menu, MenuStateMachine parent ) {
		// Input is read only when the cooldown is exactly zero; the clamp below keeps that value
		// reachable.
		if ( keyCooldown == 0 ) {
			if ( Overlord.utils.isPressed( OverlordUtils.ACTION_ENTER ) ) {
				nextScreen( menu );
				keyCooldown = DEFAULT_KEY_COOLDOWN;
			} else if ( Overlord.utils.isPressed( OverlordUtils.ACTION_SKIP_INTRODUCTION ) ) {
				skipToGame();
				keyCooldown = DEFAULT_KEY_COOLDOWN;
			}
		}

		keyCooldown -= delta;
		if( keyCooldown < 0 ){
			keyCooldown = 0;
		}
	}

	@Override
	public void init() {
		currentScreen = 0;
	}

	/**
	 * Counter 1 shows Background2, counter 2 shows Background3, and counter 3 leaves for the game.
	 */
	private void nextScreen( Menu menu ) {
		currentScreen++;
		switch ( currentScreen ) {
			case 2:
				menu.setBackground( "assets/backgrounds/Background3.png" );
				break;

			case 3:
				skipToGame();
				break;

			default:
				menu.setBackground( "assets/backgrounds/Background2.png" );
				break;
		}
	}

	private void skipToGame() {
		Overlord.getGame().setCurrentState( new TestLevel() );
		Overlord.getGame().hideMenu();
	}
}

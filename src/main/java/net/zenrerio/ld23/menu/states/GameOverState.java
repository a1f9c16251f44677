/*
 * On enter, casts the game's current state to Level, re-initialises it and hides the menu,
 * restarting that level.
 */
package net.zenrerio.ld23.menu.states;

import net.zenrerio.engine.level.Level;
import net.zenrerio.engine.menu.Menu;
import net.zenrerio.engine.menu.MenuStateMachine;
import net.zenrerio.engine.menu.states.MenuState;
import net.zenrerio.engine.overlord.Overlord;
import net.zenrerio.engine.overlord.OverlordUtils;

public class GameOverState implements MenuState {
	@Override
	public void update( float delta, Menu menu, MenuStateMachine parent ) {
		// The cast expects the current state to be a Level; any other type throws
		// ClassCastException.
		if ( Overlord.utils.isPressed( OverlordUtils.ACTION_ENTER ) ) {
			( (Level) Overlord.getGame().getCurrentState() ).init();
			Overlord.getGame().hideMenu();
		}
	}

	@Override
	public void init() {

	}
}

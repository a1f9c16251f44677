/*
 * Waits for enter, then re-initialises the game's current state and hides the menu.
 */
package net.zenrerio.ld23.menu.states;

import net.zenrerio.engine.menu.Menu;
import net.zenrerio.engine.menu.MenuStateMachine;
import net.zenrerio.engine.menu.states.MenuState;
import net.zenrerio.engine.overlord.Overlord;
import net.zenrerio.engine.overlord.OverlordUtils;

public class EndMenuState implements MenuState {
	@Override
	public void init() {

	}

	@Override
	public void update( float delta, Menu menu, MenuStateMachine parent ) {
		if ( Overlord.utils.isPressed( OverlordUtils.ACTION_ENTER ) ) {
			// The current state is reset in place rather than replaced, so the same object resumes
			// once the menu is hidden.
			Overlord.getGame().getCurrentState().init();
			Overlord.getGame().hideMenu();
		}
	}
}

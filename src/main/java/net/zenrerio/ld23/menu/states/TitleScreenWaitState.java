package net.zenrerio.ld23.menu.states;

import net.zenrerio.engine.menu.Menu;
import net.zenrerio.engine.menu.MenuStateMachine;
import net.zenrerio.engine.menu.states.MenuState;
import net.zenrerio.engine.overlord.Overlord;
import net.zenrerio.engine.overlord.OverlordUtils;
import net.zenrerio.ld23.menu.ControlsMenu;

public class TitleScreenWaitState implements MenuState {

	@Override
	public void init() {

	}

	@Override
	public void update( float delta, Menu menu, MenuStateMachine parent ) {
		// Only ACTION_ENTER is watched here. It replaces this state with the controls menu.
		if ( Overlord.utils.isPressed( OverlordUtils.ACTION_ENTER ) ) {
			Overlord.getGame().setMenuState( new ControlsMenu() );
		}
	}
}

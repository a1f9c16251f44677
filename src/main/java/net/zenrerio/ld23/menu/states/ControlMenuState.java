package net.zenrerio.ld23.menu.states;

import net.zenrerio.engine.menu.Menu;
import net.zenrerio.engine.menu.MenuStateMachine;
import net.zenrerio.engine.menu.states.MenuState;
import net.zenrerio.engine.overlord.Overlord;
import net.zenrerio.engine.overlord.OverlordUtils;
import net.zenrerio.ld23.level.TestLevel;
import net.zenrerio.ld23.menu.LoreMenu;

public class ControlMenuState implements MenuState {

	@Override
	public void init() {

	}

	@Override
	public void update( float delta, Menu menu, MenuStateMachine parent ) {
		// Skipping the introduction starts a fresh TestLevel and hides the menu. Otherwise enter
		// opens the lore menu. At most one applies per update.
		if ( Overlord.utils.isPressed( OverlordUtils.ACTION_SKIP_INTRODUCTION ) ) {
			Overlord.getGame().setCurrentState( new TestLevel() );
			Overlord.getGame().hideMenu();
		} else if ( Overlord.utils.isPressed( OverlordUtils.ACTION_ENTER ) ) {
			Overlord.getGame().setMenuState( new LoreMenu() );
		}
	}
}

package net.zenrerio.ld23.menu.states;

import net.zenrerio.engine.audio.PianoMan;
import net.zenrerio.engine.menu.Menu;
import net.zenrerio.engine.menu.MenuStateMachine;
import net.zenrerio.engine.menu.states.TimerState;
import net.zenrerio.engine.overlord.Overlord;
import net.zenrerio.ld23.menu.TitleScreen;

/**
 * Extends the {@link net.zenrerio.engine.menu.states.TimerState} to show the credits screen before moving on to the title screen.
 */
public class CreditsState extends TimerState {
	public CreditsState( float timeout ) {
		super( timeout );
	}

	public boolean showNames = false;

	@Override
	public void init() {

	}

	@Override
	public void tick( Menu menu, MenuStateMachine parent ) {
		// The first tick shows the names screen, plays "Zenrerio" and sets timeout to 3. The next
		// tick moves on to the title screen.
		if ( !showNames ) {
			showNames = true;
			menu.setBackground( "assets/backgrounds/ZenrerioN.png" );
			PianoMan.getInstance().play( PianoMan.ZENRERIO );
			timeout = 3f;
		} else {
			Overlord.getGame().setMenuState( new TitleScreen() );
		}
	}
}

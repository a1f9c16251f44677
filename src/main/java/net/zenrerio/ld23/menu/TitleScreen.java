package net.zenrerio.ld23.menu;

import java.util.Hashtable;

import net.zenrerio.engine.menu.Menu;
import net.zenrerio.engine.menu.MenuStateMachine;
import net.zenrerio.engine.menu.states.MenuState;
import net.zenrerio.ld23.menu.states.TitleScreenWaitState;

/**
 * The Title Screen.
 */
public class TitleScreen extends Menu
{
    /**
     * The main wait state.
     */
    public static final String WAIT_STATE = "WaitState";
    
    /**
     * The wait state timeout.
     */
    public static final float WAIT_TIMEOUT = 5.0f;
    
    
    public TitleScreen()
    {
        setBackground("assets/backgrounds/QuarksvsLeptons.png");
        
        // The table stays empty, so WAIT_STATE is not registered here. The machine only receives
        // the initial wait state directly.
        Hashtable<String, MenuState> states = new Hashtable<String, MenuState>();
        
        // What is the initial state...
        MenuState state = new TitleScreenWaitState();
               
        // Create the machine.
        this.sm = new MenuStateMachine(states, state);
    }
}

/*
 * Credits menu: init runs the base setup, then sets the background and builds a machine starting
 * in CreditsState with a 1.5 second timeout.
 */
package net.zenrerio.ld23.menu;

import java.util.Hashtable;

import net.zenrerio.engine.menu.Menu;
import net.zenrerio.engine.menu.MenuStateMachine;
import net.zenrerio.engine.menu.states.MenuState;
import net.zenrerio.ld23.menu.states.CreditsState;

/**
 * 
 * The credits menu.
 */
public class CreditsMenu extends Menu
{    
    public static final float CREDITS_TIMEOUT = 1.5f;
    
    @Override
    public void init()
    {
        // Background and machine are set after super.init here, not in a constructor.
        super.init();
        
        setBackground("assets/backgrounds/Zenrerio.png");
        
        Hashtable<String, MenuState> states = new Hashtable<String, MenuState>();
        
        // What is the initial state...
        MenuState state = new CreditsState(CREDITS_TIMEOUT);
               
        // Create the machine.
        this.sm = new MenuStateMachine(states, state);
    }
}

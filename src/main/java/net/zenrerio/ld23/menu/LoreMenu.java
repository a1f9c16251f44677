/*
 * Lore menu: the constructor sets the background and builds a menu machine that starts in
 * LoreState.
 */
package net.zenrerio.ld23.menu;

import java.util.Hashtable;

import net.zenrerio.engine.menu.Menu;
import net.zenrerio.engine.menu.MenuStateMachine;
import net.zenrerio.engine.menu.states.MenuState;
import net.zenrerio.ld23.menu.states.LoreState;

/**
 * The Lore Menu
 */
public class LoreMenu extends Menu
{
    public LoreMenu()
    {
        setBackground("assets/backgrounds/Background1.png");

        // Left empty; only the starting state is passed to the machine.
        Hashtable<String, MenuState> states = new Hashtable<String, MenuState>();
        
        // What is the initial state...
        MenuState state = new LoreState();
        
        // Create the machine.
        this.sm = new MenuStateMachine(states, state);
    }
    
}

/*
 * Controls menu: the constructor sets the background and builds a menu machine that starts in
 * ControlMenuState; init plays the intro music after the base setup.
 */
package net.zenrerio.ld23.menu;

import java.util.Hashtable;

import net.zenrerio.engine.audio.PianoMan;
import net.zenrerio.engine.menu.Menu;
import net.zenrerio.engine.menu.MenuStateMachine;
import net.zenrerio.engine.menu.states.MenuState;
import net.zenrerio.ld23.menu.states.ControlMenuState;

/**
 * The Controls menu.
 */
public class ControlsMenu extends Menu
{
    public ControlsMenu()
    {
        setBackground("assets/backgrounds/ControlsC.png");

        // The table stays empty; the machine gets only its starting state.
        Hashtable<String, MenuState> states = new Hashtable<String, MenuState>();
        
        // What is the initial state...
        MenuState state = new ControlMenuState();
        
        // Create the machine.
        this.sm = new MenuStateMachine(states, state);
    }

    @Override
    public void init()
    {
        super.init();
        PianoMan.getInstance().playMusic(PianoMan.INTRO_MUSIC);
    }
    
}

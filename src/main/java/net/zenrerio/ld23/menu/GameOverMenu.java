package net.zenrerio.ld23.menu;

import java.util.Hashtable;

import net.zenrerio.engine.audio.PianoMan;
import net.zenrerio.engine.menu.Menu;
import net.zenrerio.engine.menu.MenuStateMachine;
import net.zenrerio.engine.menu.states.MenuState;
import net.zenrerio.ld23.menu.states.GameOverState;

/**
 * The Game Over menu.
 */
public class GameOverMenu extends Menu
{
    public GameOverMenu()
    {
        setBackground("assets/backgrounds/Death.png");

        // The table stays empty. Only the initial state is handed to the machine.
        Hashtable<String, MenuState> states = new Hashtable<String, MenuState>();
        
        // What is the initial state...
        MenuState state = new GameOverState();
        
        // Create the machine.
        this.sm = new MenuStateMachine(states, state);
        
        // Play the lose music...
        PianoMan.getInstance().playMusic(PianoMan.LOSE);

    }
    
}

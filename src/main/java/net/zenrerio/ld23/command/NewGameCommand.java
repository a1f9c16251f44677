package net.zenrerio.ld23.command;

import net.zenrerio.engine.command.Command;
import net.zenrerio.engine.overlord.Overlord;
import net.zenrerio.ld23.level.TestLevel;

/**
 * Command to quit the current game and begin a new one
 */
public class NewGameCommand implements Command {
    @Override
    public void exec() {
        // Replaces the current state with a fresh level, then hides the menu.
        Overlord.getGame().setCurrentState(new TestLevel());
        Overlord.getGame().hideMenu();
    }
}

/*
 * Restarts the level by re-running init on the current state in place, then hides the menu.
 */
package net.zenrerio.ld23.command;

import net.zenrerio.engine.command.Command;
import net.zenrerio.engine.overlord.Overlord;

/**
 * Command to restart the current level
 *
 */
public class RestartLevelCommand implements Command {
    @Override
    public void exec() {
        Overlord.getGame().getCurrentState().init();
        Overlord.getGame().hideMenu();
    }
}

/*
 * Replaces the game's menu state with a newly built controls menu on each run.
 */
package net.zenrerio.ld23.command;

import net.zenrerio.engine.command.Command;
import net.zenrerio.engine.overlord.Overlord;
import net.zenrerio.ld23.menu.ControlsMenu;

/**
 * Command to show the controls menu
 *
 */
public class MainMenuCommand implements Command {
    @Override
    public void exec() {
        Overlord.getGame().setMenuState(new ControlsMenu());
    }
}

package net.zenrerio.ld23.command;

import com.badlogic.gdx.Gdx;

import net.zenrerio.engine.command.Command;

/**
 * Command to quit the application
 *
 */
public class ExitCommand implements Command {
    @Override
    public void exec() {
        // Asks libGDX to shut the application down.
        Gdx.app.exit();
    }
}

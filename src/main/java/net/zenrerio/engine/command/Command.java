package net.zenrerio.engine.command;

/**
 * A <code>Command</code> defines a task to be done
 *
 */
public interface Command {
	
	/**
	 * Executes the command
	 */
	public void exec();
}

package net.zenrerio.engine.command;

/**
 * An implementation of the <code>Command</code> interface.
 * This is a representation of an empty <code>Command</code>
 *
 */
public class DoNothing implements Command {

	/**
	 * Lets callers always hold a Command and call exec() without a null check.
	 */
	public void exec() { // the function purpose is right there: do nothing
		
	}

}

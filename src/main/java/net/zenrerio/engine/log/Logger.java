package net.zenrerio.engine.log;

/**
 * Static class.
 * 
 * Prints the engine's messages, one line each, marked with their level: debug and warning lines
 * go to standard output, error lines to standard error.
 */
public class Logger {

	/**
	 * Prints a debug message.
	 * 
	 * @param message.
	 */
	public static void printDebug(String message) {
		System.out.println("[DEBUG] " + message);
	}

	/**
	 * Prints a warning message.
	 * 
	 * @param message.
	 */
	public static void printWarn(String message) {
		System.out.println("[WARN] " + message);
	}

	/**
	 * Prints an error message.
	 * 
	 * @param message.
	 */
	public static void printErr(String message) {
		System.err.println("[ERROR] " + message);
	}
}

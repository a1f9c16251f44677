package net.zenrerio.ld23.dist;

import com.badlogic.gdx.backends.lwjgl.LwjglApplet;

import net.zenrerio.engine.game.Game;

/**
 * Distribution used to be deployed in the web
 */
public class AppletDistribution extends LwjglApplet {
    /** version number of the distribution */
    public static final String VERSION = "0.1.0";

    /** version number used e.g. during serialization */
    private static final long serialVersionUID = 1L;

    /**
     * Class constructor creating a new applet with a given game inside
     */
    public AppletDistribution() {
        // Each applet instance runs its own new Game, with false as the second constructor
        // argument.
        super(new Game(), false);
    }
}

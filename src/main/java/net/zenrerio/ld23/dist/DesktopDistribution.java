package net.zenrerio.ld23.dist;

import com.badlogic.gdx.backends.lwjgl.LwjglApplication;

import net.zenrerio.engine.game.Game;

/**
 * Distribution used to distribute desktop application package
 */
public class DesktopDistribution {
    /** version number of the distribution */
    public static final String VERSION = "0.1.1";

    /**
     * main method creating an LWJGL application with a fixed
     * scale ratio
     *
     * @param args the command line arguments (unused)
     */
    public static void main(String[] args) {
        float s = 1.0f;
        int w = Game.WIDTH;
        int h = Game.HEIGHT;

        // Compound assignment truncates the float product back to int; e.g. s = 1.25 gives
        // 1000x750.
        w *= s;
        h *= s;

        // The title shows VERSION, and the window uses the scaled size.
        new LwjglApplication(new Game(), "Quarks vs. Leptons! v" + VERSION, w, h, false);
    }
}

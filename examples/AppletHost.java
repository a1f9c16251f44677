import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import com.badlogic.gdx.backends.lwjgl.LwjglNativesLoader;

import net.zenrerio.ld23.dist.AppletDistribution;

/**
 * Example: does an applet host's part for AppletDistribution, since this JDK has no appletviewer
 * and no browser runs applets. It loads the natives, puts the applet into an 800x600 window, calls
 * init() and start(), and stop() and destroy() when the window closes. README.md has the command.
 */
public class AppletHost {
	public static void main(String[] args) {
		// An applet loader loads the LWJGL natives itself, so LwjglApplet switches the backend's
		// own loading off; the host does it before the applet is built.
		LwjglNativesLoader.load();
		final AppletDistribution applet = new AppletDistribution();
		applet.setPreferredSize(new Dimension(800, 600));
		
		final Frame frame = new Frame("Quarks vs. Leptons! (applet)");
		frame.add(applet);
		frame.pack();
		frame.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				applet.stop();
				applet.destroy();
				frame.dispose();
			}
		});
		
		applet.init();
		applet.start();
		frame.setVisible(true);
	}
}

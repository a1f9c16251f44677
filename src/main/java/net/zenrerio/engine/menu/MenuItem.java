package net.zenrerio.engine.menu;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.BitmapFontCache;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import net.zenrerio.engine.command.Command;
import net.zenrerio.engine.command.DoNothing;
import net.zenrerio.engine.log.Logger;

/**
 * Text, command and enabled flag for one menu entry. What gets drawn comes from fontCache, not
 * from text.
 */
public class MenuItem {

	// Text holded by the Menu item.
	private String text;
	
	// Command to execute when the menu item is selected.
	private Command command;
	
	// Flag to enable/disable this menu item.
	private boolean enabled;
	
	// Cache of the font to avoid painting atlas each frame.
	private BitmapFontCache fontCache;

	/**
	 * Constructor.
	 * @param font.
	 */
	public MenuItem(BitmapFont font) {
		
		// Defaults are placeholder text, a command that does nothing, and enabled.
		this.text = "<empty>";
		this.command = new DoNothing();
		this.enabled = true;
		
		this.fontCache = new BitmapFontCache(font);
	}
	
	/**
	 * Constructor.
	 * @param font.
	 * @param text.
	 * @param command.
	 */
	public MenuItem(BitmapFont font, String text, Command command) {
		this(font, text, command, true);
	}
	
	/**
	 * Constructor.
	 * @param font.
	 * @param text.
	 * @param command.
	 * @param enabled.
	 */
	public MenuItem(BitmapFont font, String text, Command command, boolean enabled) {
		this(font);
		
		this.setText(text);
		// Glyphs are laid out at (0, 0), and Menu moves the cache into place afterwards.
		this.fontCache.setText(text, 0, 0);
		this.setCommand(command);
		this.setEnabled(enabled);
	}
	
	/**
	 * Sets the text of this Menu item.
	 * 
	 * @param text.
	 */
	public void setText(String text) {
		// Only the field changes here; the cached glyphs keep showing the old text.
		this.text = text;
	}
	
	/**
	 * Returns the text held by this Menu item.
	 * 
	 * @return text.
	 */
	public String getText() {
		return this.text;
	}

	/**
	 * Sets the Command object.
	 * 
	 * @param command.
	 */
	public void setCommand(Command command) {
		this.command = command;
	}
	
	/**
	 * Returns the Command object.
	 * 
	 * @return command.
	 */
	public Command getCommand() {
		return this.command;
	}
	
	/**
	 * Sets the enabled flag to the given value.
	 * 
	 * @param enabled.
	 */
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
	
	/**
	 * Negates the enabled flag and returns its new value.
	 * 
	 * @return enabled.
	 */
	public boolean toggleEnabled() {
		this.enabled = !this.enabled;
		return this.enabled;
	}
	
	/**
	 * Returns TRUE if the Menu item is enabled.
	 * 
	 * @return enabled.
	 */
	public boolean isEnabled() {
		return this.enabled;
	}
	
	/**
	 * Returns the BitmapFontCache object.
	 * 
	 * @return fontCache.
	 */
	public BitmapFontCache getFontCache() {
		return this.fontCache;
	}
	
	/**
	 * Sets the BitmapFontCache for this Menu item.
	 * 
	 * @param fontCache.
	 */
	public void setFontCache(BitmapFontCache fontCache) {
		// The new cache's own text and position are what Menu draws and hit-tests.
		this.fontCache = fontCache;
	}
	
	/**
	 * Draws the item text into the screen.
	 * 
	 * @param sb - SpriteBatch where the item will be drawn. 
	 */
	public void draw(SpriteBatch sb) {
		// Begins and ends the batch itself, so it must not be called inside an open batch.
		sb.begin();
		this.fontCache.draw(sb);
		sb.end();
	}
	
	/**
	 * Executes the Command of this Menu item.
	 */
	public void exec() {
		// Runs the command whatever the enabled flag says.
		if (this.command != null) {
			this.command.exec();
		} else {
			Logger.printWarn("MenuItem::exec::Trying to execute a null command.");
		}
	}	
}

package net.zenrerio.engine.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

import java.util.ArrayList;
import java.util.List;

import net.zenrerio.engine.command.Command;
import net.zenrerio.engine.game.Game;
import net.zenrerio.engine.game.GameState;
import net.zenrerio.engine.log.Logger;
import net.zenrerio.engine.overlord.Overlord;

/**
 * A game state that draws an optional background and a list of text items. Its behaviour comes
 * from sm, which update skips while it is null.
 */
public class Menu implements GameState {
	
	// Background image if any.
	private Sprite background;
	
	// List of Menu items.
	private List<MenuItem> items;
	
	// Font to use for Menu items.
	private BitmapFont font;

	// Top left corner of items box.
	private Vector2 itemBoxPosition;
	
	// Vertical separation of items.
	private float itemVertSep;
	
	// Horizontal separation of items.
	private float itemHorSep;
	
	// State Machine following the State pattern to manage tha Menu.
	protected MenuStateMachine sm;
	
	/**
	 * Constructor.
	 */
	public Menu() {
		
		this.background = null;
		this.items = new ArrayList<MenuItem>();
		this.itemBoxPosition = new Vector2(0.0f, 0.0f);
		this.itemVertSep = 0.0f;
		this.itemHorSep = 0.0f;
		this.sm = null;
		
		// Loads the font before any item can be inserted, since insertItem builds items from it.
		// An overriding init in a subclass runs before that subclass's own fields are set.
		this.init();
	}
	
	/**
	 * Sets a new background from a file.
	 * 
	 * @param file.
	 */
	public void setBackground(String file) {
		// The sprite is 800 by 600 whatever the texture's own size.
		Sprite bg = new Sprite(
				new Texture(Gdx.files.internal(file)),
				Game.WIDTH, Game.HEIGHT);
		Vector3 origin = new Vector3(0, 0, 0);
		// Needs Overlord's game to be set. This maps the screen's top-left corner into world
		// coordinates, and its y is negated when placing the sprite.
		Overlord.getGame().getCamera().unproject(origin);
		
		bg.setPosition(origin.x, -origin.y);
		
		if (this.background != null) {
			this.background.getTexture().dispose();
		}
		this.background = bg;
	}
	
	/**
	 * Returns the current background.
	 * 
	 * @return a Sprite.
	 */
	public Sprite getBackground() {
		return this.background;
	}
	
	/**
	 * Sets the new position of the item box.
	 * 
	 * @param left position.
	 * @param top position.
	 */
	public void setItemBoxPosition(float left, float top) {
		this.setItemBoxPosition(new Vector2(left, top));
	}
	
	/**
	 * Sets the new position of the item box.
	 * 
	 * @param position - Position of the left top corner.
	 */
	public void setItemBoxPosition(Vector2 position) {
		this.itemBoxPosition = position;
	}
	
	/**
	 * Returns the position of the item box.
	 * 
	 * @return item box position.
	 */
	public Vector2 getItemBoxPosition() {
		return this.itemBoxPosition;
	}
	
	/**
	 * Sets the vertical separation of items.
	 * 
	 * @param separation.
	 */
	public void setItemVertSeparation(float separation) {
		this.itemVertSep = separation;
	}
	
	/**
	 * Returns the separation between the items.
	 * 
	 * @return separation.
	 */
	public float getItemVertSeparation() {
		return this.itemVertSep;
	}
	
	/**
	 * Sets the horizontal separation of items.
	 * 
	 * @param separation.
	 */
	public void setItemHorSeparation(float separation) {
		this.itemHorSep = separation;
	}
	
	/**
	 * Returns the horizontal separation between the items.
	 * 
	 * @return separation.
	 */
	public float getItemHorSeparation() {
		return this.itemHorSep;
	}
	
	/*
	 * (non-Javadoc)
	 * @see net.zenrerio.engine.game.GameState#init()
	 */
	@Override
	public void init() {
		this.font = new BitmapFont(
				Gdx.files.internal("assets/fonts/menu.fnt"),
				Gdx.files.internal("assets/fonts/menu.png"), false);
	}

	/*
	 * (non-Javadoc)
	 * @see net.zenrerio.engine.game.GameState#dispose()
	 */
	@Override
	public void dispose() {
		this.font.dispose();
		if (this.background != null) {
			this.background.getTexture().dispose();
		}
	}

	/*
	 * (non-Javadoc)
	 * @see net.zenrerio.engine.game.GameState#update(float)
	 */
	@Override
	public void update(float delta) {
		if (this.sm != null) {
			this.sm.update(delta, this);
		}
		
		// While the screen is touched, the enabled item under the touch point runs its command.
		if (Overlord.utils.isTouched()) {
			Vector2 point = Overlord.utils.getTouchPoint();
			int index = this.getMenuItemUnder(point.x, point.y);
			if (index >= 0 && this.items.get(index).isEnabled()) {
				this.items.get(index).exec();
			}
		}
	}

	/*
	 * (non-Javadoc)
	 * @see net.zenrerio.engine.game.GameState#draw(com.badlogic.gdx.graphics.g2d.SpriteBatch)
	 */
	@Override
	public void draw(SpriteBatch sb) {
		// Draw background.
		if (this.background != null) {
			// The caller must not have begun the batch, because the background and every item
			// begin and end it themselves.
			sb.begin();
			this.background.draw(sb);
			sb.end();
		}
		
		// Draw items.
		for (MenuItem item: this.items) {
			item.draw(sb);
		}
	}
	
	/**
	 * Inserts a new menu item.
	 * 
	 * @param text.
	 * @param action.
	 * @param enabled.
	 * @return the index of the item into the list.
	 */
	public int insertItem(String text, Command action, boolean enabled) {
		MenuItem item = new MenuItem(this.font, text, action, enabled);
		// The position is fixed from the item count at insert time. With box (100, 400), vertical
		// separation 50 and horizontal 0, the third item sits at (100, 300). Later changes to the
		// box, the separations or the list do not move existing items.
		item.getFontCache().setPosition(
				this.itemBoxPosition.x + this.items.size()*this.itemHorSep,
				this.itemBoxPosition.y - this.items.size()*this.itemVertSep);
		// The item built here is never null, so this public insert never returns -1.
		return this.insertItem(item);
	}
	
	/**
	 * Inserts a new menu item.
	 * 
	 * @param item.
	 * @return the index of the item into the list.
	 */
	private int insertItem(MenuItem item) {
		if (item != null) {
			this.items.add(item);
			return this.items.size()-1;
		} else {
			Logger.printWarn("Menu::insertItem::Trying to insert a null item.");
			return -1;
		}
	}
		
	/**
	 * Returns a menu item from a give index.
	 * 
	 * @param index.
	 * @return MenuItem or null.
	 */
	public MenuItem getItem(int index) {
		// An out-of-range index gives null and a warning instead of an exception.
		try {
			return this.items.get(index);
		} catch(IndexOutOfBoundsException e) {
			Logger.printWarn("Menu::getItem::Index out of bounds.");
			return null;
		}
	}
	
	/**
	 * Removes a menu item from a give index.
	 * 
	 * @param index.
	 */
	public void removeItem(int index) {
		try {
			// Items after index shift down by one, so indices returned earlier go stale.
			this.items.remove(index);
		} catch(IndexOutOfBoundsException e) {
			Logger.printWarn("Menu::removeItem::Index out of bounds.");
		}
	}
	
	/*
	 * Returns a menu item that is located under a point of the screen.
	 * 
	 * @param x screen position.
	 * @param y screen position.
	 * @return index of the menu item under.
	 */
	private int getMenuItemUnder(float x, float y) {
		int ret = -1;
		for (MenuItem item: this.items) {
			
			Logger.printDebug("Menu::getMenuItemUnder:: 1) "+(item.getFontCache().getY()-item.getFontCache().getBounds().height)+" < "+y+" < "+item.getFontCache().getY()+".");
			
			// An item's y is the top of its text, and its box extends down by the bounds height,
			// with all edges exclusive. x and y must be in the same coordinate space as the item
			// positions. When boxes overlap, the last match wins, and -1 means no hit.
			if (y < item.getFontCache().getY() &&
					y > item.getFontCache().getY()-item.getFontCache().getBounds().height &&
					x > item.getFontCache().getX() &&
					x < item.getFontCache().getX()+item.getFontCache().getBounds().width) {
				
				Logger.printDebug("Menu::getMenuItemUnder::Cursor is under item "+this.items.indexOf(item));
				ret = this.items.indexOf(item);
			}
		}
		return ret;
	}
}

/*
 * Holds one playing level as a game state: the player, enemy entities, two projectile lists, three
 * scrolling tile rows and wall rectangles. update advances the optional level state machine, the
 * player and every entity. Every few calls it then sweeps out anything dead or outside the
 * projectile area, and it scrolls the tile rows, wrapping tiles that leave on the left. draw
 * renders everything in one batch, from background to HUD.
 */
package net.zenrerio.engine.level;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;
import java.util.List;

import net.zenrerio.engine.entity.Entity;
import net.zenrerio.engine.entity.EntityComponent;
import net.zenrerio.engine.game.GameState;
import net.zenrerio.engine.level.states.LevelStateMachine;
import net.zenrerio.engine.overlord.Overlord;

public class Level implements GameState {
	public static final float TILE_VELOCITY = 1000;
	public static final float BACKGROUND_VELOCITY = 200;
	public static final int LEVEL_CLEAR_COOLDOWN = 5;	// Update calls to wait between checks that remove projectiles
														// and entities that are dead or whose hit rectangle
														// is outside the projectile area
	
	private Sprite background = new Sprite();
	private List<Rectangle> levelWalls = new ArrayList<Rectangle>();
	/**
	 * Rectangles bounding where projectiles and entities may live; anything whose hit rectangle
	 * overlaps none of them is dropped in the next sweep, so an empty list drops everything.
	 */
	private List<Rectangle> projectileWalls = new ArrayList<Rectangle>();

	
	/**
	 * Kept apart from the entity lists, so init does not clear it and the sweep never removes it.
	 */
	private EntityComponent player = null;

	protected ArrayList<EntityComponent> entities = new ArrayList<EntityComponent>();
	protected ArrayList<EntityComponent> friendlyProjectiles = new ArrayList<EntityComponent>();
	protected ArrayList<EntityComponent> evilProjectiles = new ArrayList<EntityComponent>();

	protected ArrayList<Entity> topTile = new ArrayList<Entity>();
	protected ArrayList<Entity> bottomTile = new ArrayList<Entity>();
	protected ArrayList<Entity> bgTile = new ArrayList<Entity>();

	private int clearCooldown = 0;
	
	protected LevelStateMachine sm = null;

	public Entity readyLabel = null;
	public long enemiesKilled = 0L;					// Number of enemies killed in this level
	public Entity lifeCounter = null;

	/**
	 * Returns a copy, so callers cannot change the stored sprite through it.
	 */
	public Sprite getBackground() {
		return new Sprite(background);
	}

	public void setBackground(Sprite sprite) {
		background.set(sprite);
	}

	public void insertLevelWall(Rectangle rect) {
		this.levelWalls.add(rect);
	}

	public void clearLevelWalls() {
		levelWalls.clear();
	}

	public boolean collideWithLevelWalls(Rectangle rect) {
		for (Rectangle r : levelWalls) {
			if (r.overlaps(rect)) { return true; }
		}
		return false;
	}

	public void insertProjectileArea(Rectangle rect) {
		this.projectileWalls.add(rect);
	}

	public void clearProjectileArea() {
		projectileWalls.clear();
	}

	public boolean collideWithProjectileArea(Rectangle rect) {
		for (Rectangle r : projectileWalls) {
			if (r.overlaps(rect)) { return true; }
		}
		return false;
	}

	public void setPlayer(EntityComponent player) {
		this.player = player;
	}

	public EntityComponent getPlayer() {
		return player;
	}

	/**
	 * Empties every entity and tile list and zeroes the kill count, but keeps the player, walls,
	 * projectile area, background and state machine.
	 */
	public void init() {
		entities.clear();
		friendlyProjectiles.clear();
		evilProjectiles.clear();
		topTile.clear();
		bottomTile.clear();
		bgTile.clear();

		enemiesKilled = 0L;

		Overlord.endGame = false;
	}

	public void dispose() {
	}

	public void update(float delta) {
		if(sm != null){
			sm.update(delta, this);
		}
		if (player != null) {
			player.update(delta);
		}
		if(lifeCounter != null){
			lifeCounter.update(delta);
		}
		for (EntityComponent p : friendlyProjectiles) {
			p.update(delta);
		}
		for (EntityComponent p : evilProjectiles) {
			p.update(delta);
		}
		for (EntityComponent e : entities) {
			e.update(delta);
		}

		// clearCooldown starts at 0, so the first sweep runs on the second update. After a sweep
		// it is reset to 5 and counts down through -1, so sweeps then run every seventh update.
		if (clearCooldown < 0) {
			// Walks backwards so that removing index i does not shift elements still to be
			// checked.
			for (int i = friendlyProjectiles.size() - 1; i >= 0; --i) {
				if (!collideWithProjectileArea(friendlyProjectiles.get(i).getHitRectangle())) {
					friendlyProjectiles.remove(i);
				} else if (((Entity)friendlyProjectiles.get(i)).reallyDead) {
					friendlyProjectiles.remove(i);
				}
			}
			for (int i = evilProjectiles.size() - 1; i >= 0; --i) {
				if (!collideWithProjectileArea(evilProjectiles.get(i).getHitRectangle())) {
					evilProjectiles.remove(i);
				} else if (((Entity)evilProjectiles.get(i)).reallyDead) {
					evilProjectiles.remove(i);
				}
			}
			// Only entities that die inside the projectile area count as kills; ones that leave it
			// are removed uncounted. Each element must be an Entity for the cast.
			for (int i = entities.size() - 1; i >= 0; --i) {
				if (!collideWithProjectileArea(entities.get(i).getHitRectangle())) {
					entities.remove(i);
				} else if (((Entity)entities.get(i)).reallyDead) {
					entities.remove(i);
					++enemiesKilled;
				}
			}
			clearCooldown = LEVEL_CLEAR_COOLDOWN;
		} else {
			--clearCooldown;
		}

		// move the tiles
		for (Entity tile : topTile) {
			// Moves the tile left.
			tile.move(new Vector2(-delta*TILE_VELOCITY, 0.0f));
			// Once a tile's right edge passes the left limit, it jumps forward by the row's total
			// width; with four 512-wide tiles that is 2048.
			if(tile.getPosition().x + 512.0f < -480.00003f){
				tile.move(new Vector2(topTile.size()*512.0f, 0.0f));
			}
		}
		for (Entity tile : bottomTile) {
			tile.move(new Vector2(-delta*TILE_VELOCITY, 0.0f));
			if(tile.getPosition().x + 512.0f < -480.0f-80.0f){
				tile.move(new Vector2(bottomTile.size()*512.0f, 0.0f));
			}
		}
		for (Entity tile : bgTile) {
			tile.move(new Vector2(-delta*BACKGROUND_VELOCITY, 0.0f));
			// Background tiles always jump by four tile widths, whatever the size of bgTile.
			if(tile.getPosition().x + 1024.0f < -480.0f-80.0f){
				tile.move(new Vector2(4*1024.0f, 0.0f));
			}
		}

		if(readyLabel != null){
			readyLabel.update(delta);
		}
	}

	/**
	 * Draw order sets the layering: background, then tile rows, player, enemies and projectiles,
	 * with the ready label and life counter on top.
	 */
	public void draw(SpriteBatch sb) {
		sb.begin();
		for (Entity tile : bgTile) {
			tile.draw(sb);
		}
		for (Entity tile : topTile) {
			tile.draw(sb);
		}
		for (Entity tile : bottomTile) {
			tile.draw(sb);
		}
		if (player != null) {
			player.draw(sb);
		}
		for (EntityComponent entity : entities) {
			entity.draw(sb);
		}
		for (EntityComponent p : friendlyProjectiles) {
			p.draw(sb);
		}
		for (EntityComponent p : evilProjectiles) {
			p.draw(sb);
		}
		if(readyLabel != null){
			readyLabel.draw(sb);
		}
		if(lifeCounter != null){
			lifeCounter.draw(sb);
		}
		sb.end();
	}

	public void insertEntity(EntityComponent entity) {
		entities.add(entity);
	}

	public void insertFriendlyProjectile(EntityComponent entity){
		friendlyProjectiles.add(entity);
	}

	public void insertEvilProjectile(EntityComponent entity){
		evilProjectiles.add(entity);
	}

	/**
	 * Stores the tile as an Entity, so tile must be one or the cast throws ClassCastException.
	 */
	public void insertTopTile(EntityComponent tile){
		topTile.add((Entity) tile);
	}

	public void insertBottomTile(EntityComponent tile){
		bottomTile.add((Entity) tile);
	}

	public void insertBackgroundTile(EntityComponent tile){
		bgTile.add((Entity) tile);
	}
}

package net.zenrerio.engine.entity;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;

import net.zenrerio.engine.effects.Effect;
import net.zenrerio.engine.entity.states.EntityState;
import net.zenrerio.engine.path.Path;

/**
 * An <code>Entity</code> is a drawable game object driven by an
 * <code>EntityStateMachine</code>, a <code>Path</code> and a list of
 * <code>Effect</code> objects.
 *
 */
public class Entity implements EntityComponent {
	
	/**
	 * A 2D vector that holds the current position 
	 * of the <code>Entity</code>.
	 */
	private Vector2 position = new Vector2();
	
	/**
	 * Holds the current rotation of the <code>Entity</code>.
	 */
	private float rotation= 0;
	
	/**
	 * The color RGBA to be blended.
	 */
	private Color tint = new Color();
	
	/**
	 * The hit area of the <code>Entity</code>. Its position is
	 * moved to the <code>Entity</code> position on every <code>update</code>.
	 */
	Rectangle hitRectangle = new Rectangle(0,0,0,0);
	
	/**
	 * <code>visible</code> handles whether the
	 * <code>Entity</code> is drawn or not.
	 */
	private boolean visible=true;
	
	
	private final AnimationPack animationPack;
	
	private Path path;
	
	private ArrayList<Effect> effects;
	
	private final EntityStateMachine sm;
	
	public Entity(AnimationPack ap, Path path, ArrayList<Effect> effects, EntityStateMachine sm){
		this.animationPack = ap;
		this.path = path;
		// The effects list is kept by reference and must be non-null and mutable; update removes
		// finished effects from it. The animation pack, path and state machine must also be
		// non-null, because update calls all of them.
		this.effects = effects;
		this.sm = sm;
	}
	
	/**
	 * Updates the internal <code>Entity</code> state
	 * according to its <code>EntityState</code>.
	 * @param delta A float representing the current delta time.
	 */
	public void update(float delta){
		// The hit rectangle is positioned before the state machine and path move the entity, so it
		// trails the drawn position by one update.
		this.hitRectangle.x = this.position.x;
		this.hitRectangle.y = this.position.y;
		sm.update(delta, this);
		path.update(delta, this);
		animationPack.update(delta);
		// An effect that adds or removes effects on this entity during its update would make this
		// for-each loop throw ConcurrentModificationException.
		for(Effect fx: effects){
			fx.update(delta, this);
		}
		// Removing from the back keeps the indices of entries not yet checked from shifting.
		for(int i= effects.size() - 1;i >= 0;i-- ){
			if(effects.get(i).isFinished()){
				effects.remove(i);
			}
		}
		// hit() sets the flag but not invulnerableCool. Unless the timer is set elsewhere,
		// invulnerability ends on the next update with a positive delta.
		if(this.invulnerable){	// if invulnerable, start cooling down the timer
			this.invulnerableCool -= delta;
			if(this.invulnerableCool < 0){
				this.invulnerableCool = 0f;
				this.invulnerable = false;
			}
		}
		// After die(), reallyDead becomes true once deadCooldown drops below zero. With the
		// default 3 seconds and delta 1/60, that takes about 180 updates.
		if(this.deadTest){
			this.deadCooldown -= delta;
			if(this.deadCooldown < 0){	// cool down death timer
				this.deadCooldown = 0f;
				this.reallyDead = true;
			}
		}
	}
	 
	/**
	 * Draws the <code>Sprite</code> in
	 * the current position and tint 
	 * of this <code>Entity</code>.
	 * @param sb The <code>SpriteBatch</code> used to draw.
	 */
	public void draw(SpriteBatch sb){
		draw(sb, this.position);
	}
	
	/**
	 * Draws the <code>Sprite</code> in the 
	 * given <code>Vector2 position</code>
	 * .
	 * @param sb The <code>SpriteBatch</code> used to draw.
	 * @param position The position that the <code>entity</code> will be drawn at.
	 */
	public void draw(SpriteBatch sb, Vector2 position) {
		if(visible){
		
			TextureRegion texRegion = animationPack.getCurrentFrame();
			if(texRegion!=null){
		
				// The batch color is restored afterwards so the tint does not carry over to later
				// draws.
				Color prevColor = sb.getColor();
				// an all-zero tint means no tint was set
				if(this.tint.r !=0 || this.tint.g != 0 ||
						this.tint.b != 0 || this.tint.a != 0) {
					sb.setColor(this.tint);
				}
	
				// Origin (0,0) makes rotation pivot on the region's lower-left corner, drawn at
				// scale 1.
				sb.draw(texRegion, position.x, position.y, 0f, 0f, 
						texRegion.getRegionWidth(), texRegion.getRegionHeight(), 
						1f, 1f, this.rotation);
				sb.setColor(prevColor);
			}
		}
	}
	
	/**
	 * Returns the current state of this <code>Entity</code>.
	 * @return The current <code>EntityState</code>.
	 */
	public EntityState getCurrentState(){
		return this.sm.getCurrentState();
	}
	
	/**
	 * Returns the key associated with the current state of this <code>Entity</code>.
	 * @return The current <code>EntityState</code> name.
	 */
	public String getCurrentStateName(){
		return this.sm.getCurrentStateName();
	}
	
	/**
	 * Returns the <code>EntityStateMachine</code> of this 
	 * Entity.
	 * @return <code>The entity state machine</code>.
	 */
	public EntityStateMachine getStateMachine(){
		return this.sm;
	}
	
	/**
	 * Returns a copy of the <code>Rectangle</code> that represents the
	 * Hit test area of the <code>Entity</code>.
	 * @return A <code>Rectangle</code> object that represents the
	 * 		hit area of the <code>Entity</code>.
	 */
	@Override
	public Rectangle getHitRectangle() {
		// Returning a copy means callers cannot move or resize the live hit area.
		return new Rectangle(this.hitRectangle);
	}
	
	/**
	 * Sets a new hit area for the <code>Entity</code>
	 * based on a new <code>Rectangle</code>.
	 * @param rect
	 */
	public void setHitRectangle(Rectangle rect){
		// Values are copied. x and y are overwritten from position on the next update, so only
		// width and height persist.
		hitRectangle.set(rect);
	}
	
	/**
	 * Returns the current rotation of the <code>Entity</code>.
	 * @return The current rotation of the <code>Entity</code>.
	 */
	public float getRotation() {
		return this.rotation;
	}
	
	/**
	 * Sets the rotation of the <code>Entity</code>.
	 * @param rotation
	 */
	public void setRotation(float rotation) {
		this.rotation = rotation;
	}

	/**
	 * Returns a copy of the tint of the <code>Entity</code>.
	 * @return <code>Color</code> Object containing the current tint (RBGA) of the <code>Entity</code>.
	 */
	public Color getTint() {
		return new Color(tint);
	}

	/**
	 * Sets the tint of the <code>Entity</code>.
	 * @param tint New tint value.
	 */
	public void setTint(Color tint) {
		this.tint.set(tint);
	}
	
	/**
	 * Adds a new <code>Effect</code> to the <code>Entity</code>
	 * @param fx
	 */
	public void insertEffect(Effect fx){
		effects.add(fx);
	}
	
	/**
	 * Removes a given <code>Effect</code> object reference.
	 * @param fx
	 */
	public void removeEffect(Effect fx){
		effects.remove(fx);
	}
	
	/**
	 * Returns a <code>Effect</code> in the specified position.
	 * @param index
	 * @return
	 */
	public Effect getEffect(int index){
		// Throws IndexOutOfBoundsException for an index outside the list.
		return effects.get(index);
	}
	
	/**
	 * Removes all <code>Effect</code> objects of the <code>Entity</code>.
	 */
	public void clearEffects(){
		effects.clear();
	}
	
	/**
	 * Returns whether the <code>Entity</code> is visible or not.
	 * @return True if it's visible.
	 */
	public boolean isVisible() {
		return visible;
	}
	
	/**
	 * Sets the visibility of the Entity
	 * @param visible The visibility option.
	 */
	public void setVisible(boolean visible) {
		this.visible = visible;
		
	}
	
	/**
	 * Returns the animation pack of the <code>Entity</code>.
	 * @return The current animation pack of the <code>Entity</code>
	 */
	public AnimationPack getAnimationPack(){
		return this.animationPack;
	}
	
	/**
	 * Returns the current <code>Path</code> of the <code>Entity</code>
	 * @return The current <code>Path</code> of the <code>Entity</code>
	 */
	public Path getPath(){
		return this.path;
	}
	
	/**
	 * Sets the <code>Entity</code> path. The previous one is lost.
	 * @param path The new path of the <code>Entity</code>.
	 */
	public void setPath(Path path){
		this.path = path;
	}
	
	// Collision
	
	public long score = 20;
	
	/**
	 * Public collision and lifetime flags, read and reset by game code outside this class.
	 */
	public boolean hitTest = false;
	public boolean deadTest = false;
	public boolean reallyDead	= false;
	public float deadCooldown = 3f;
	public boolean invulnerable = false;
	public float invulnerableCool = 0f;
	public int hitPoints = 1;
	
	public boolean hittable = true;
	public int hitDamage = 1;
	public int damageTaken = 0;
	
	public boolean movable = true;
	
	public void hit(){
		hit(1);
	}
	
	public void hit(int damage){
		
		// damageTaken is overwritten even while invulnerable. hitPoints is not changed here.
		this.damageTaken = damage;
		
		// hitTest stays true until some other code clears it.
		if(!this.invulnerable){
			hitTest = true;
			invulnerable = true;
		}
	}
	
	public void die(){
		deadTest = true;
	}
	
	public Vector2 getPosition(){
		return new Vector2(position);
	}

	public void setPosition(Vector2 position){
		this.position.set(position);
	}
	
	/**
	 * Sum this entity position with the <code>Vector2</code> displacement
	 * @param displacement Displacement desired 
	 * @return new <code>Entity</code> position
	 */
	public Vector2 move(Vector2 displacement){
		// Vector2.add changes position in place and returns the internal vector, so modifying the
		// returned value also moves the entity.
		return this.position.add(displacement);
	}
	
}

package net.zenrerio.engine.entity;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;

import net.zenrerio.engine.effects.Effect;
import net.zenrerio.engine.path.Path;

/**
 * An <code>CompositeEntity</code> is an <code>Entity</code>
 * that has other childs <code>Entity</code>.
 * <br>
 * Children are drawn relative to the position of this <code>Entity</code>.
 *
 */
public class CompositeEntity extends Entity implements EntityComponent {
	/**
	 * Hashtable rejects null keys and null children. Its iteration order is unspecified, so update
	 * and draw order between children is not fixed.
	 */
	Hashtable<String, EntityComponent> entities = new Hashtable<String, EntityComponent>();
	
	public CompositeEntity(AnimationPack ap, Path path,
			ArrayList<Effect> effects, EntityStateMachine sm) {
		super(ap, path, effects, sm);
	}
	
	/**
	 * Add an <code>EntityComponent</code> and its associated key.
	 * @param key Associated key.
	 * @param upgrade <code>EntityComponent</code> to be added.
	 */
	public void addChild(String key, EntityComponent upgrade){
		// Adding under an existing key replaces the previous child.
		entities.put(key, upgrade);
	}
	
	/**
	 * Removes the <code>EntityComponent</code> specified by <code>key</code>.
	 * Does nothing if it is not found.
	 * @param key The associated key.
	 */
	public void removeChild(String key){
		entities.remove(key);
	}
	
	/**
	 * Removes all mapped childs.
	 */
	public void clearChildren(){
		entities.clear();
	}
	
	/**
	 * Returns the size of the child collection.
	 * @return The size of the child collection.
	 */
	public int childrenSize(){
		return entities.size();
	}
	
	/**
	 * Return an <code>EntityComponent</code> to the associated <code>key</code> specified. 
	 * Return <code>null</code> if it is not found.
	 * @param key The associated key.
	 * @return The associated <code>EntityComponent</code>
	 */
	public EntityComponent getChild(String key){
		return entities.get(key);
	}
	
	/**
	 * Get an Enumeration with all keys of child entities.
	 * @return An Enumeration with all keys
	 */
	public Enumeration<String> getKeys(){
		return entities.keys();
	}
	
	@Override
	public void update(float delta){
		// The parent's own state, path and effects are updated before any child.
		super.update(delta);
		
		Enumeration<EntityComponent> e = entities.elements();
		
		// Children keep updating while the parent is invisible; only drawing is skipped.
		while(e.hasMoreElements()){
			EntityComponent entity = e.nextElement();
			entity.update(delta);
		}

	}
	
	@Override
	public void draw(SpriteBatch sb){
		// A hidden parent hides all of its children, for example while an IntermittentFX blinks
		// it.
		if(isVisible()){
			super.draw(sb);
			
			Enumeration<EntityComponent> el = entities.elements();
			
			while(el.hasMoreElements()){
				EntityComponent e = el.nextElement();
				// A child's position is an offset from the parent. Example: parent (100,50) and
				// child (10,-5) draw at (110,45). getPosition returns a copy, so add() does not
				// move the parent.
				Vector2 finalPosition = new Vector2(getPosition());
				finalPosition.add(e.getPosition());
				e.draw(sb, finalPosition);
			}
		}
	}
}

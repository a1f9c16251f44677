package net.zenrerio.engine.effects;

import net.zenrerio.engine.entity.Entity;

/**
 * Any <code>Entity</code> can be affected by an <code>Effect</code>.
 *
 */
public interface Effect {
	
	/**
	 * Define if this <code>Effect</code> has finished
	 * @return true is it's finished, false otherwise
	 */
	public boolean isFinished();
	
	/**
	 * Update the <code>Entity</code> according to its state
	 * and this <code>Effect</code>
	 * @param delta
	 * @param e
	 */
	public void update(float delta, Entity e);

}

/*
 * Sets out the update, draw and hit-area calls shared by Entity and CompositeEntity, which lets a
 * composite drive its children the same way it drives itself.
 */
package net.zenrerio.engine.entity;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

import net.zenrerio.engine.path.Movable;

/**
 * It reuses <code>Movable</code> instead of writing same code.
 *
 */
public interface EntityComponent extends Movable{
	
	public void update(float delta);
	public void draw(SpriteBatch sb);
	public void draw(SpriteBatch sb, Vector2 position);
	public Rectangle getHitRectangle();
}

package net.zenrerio.engine.path;

import com.badlogic.gdx.math.Vector2;

/**
 * An object with moving capabilities
 */
public interface Movable {
    /**
     * Retrieve this object's current position
     *
     * @return the object's current position
     */
    Vector2 getPosition();

    /**
     * Set this object's position to a new place
     *
     * @param newPosition the new object's position
     */
    void setPosition(Vector2 newPosition);

    /**
     * Move this object relatively to its current position
     *
     * @param position a relative position to move by
     * @return the new object's position
     */
    Vector2 move(Vector2 position);
}

package net.zenrerio.engine.overlord;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

/**
 * Places we will obtain the references to access our most useful utils.
 */
public class OverlordUtils {

	/**
	 * Action IDs accepted by isPressed; they are not key codes.
	 */
	public static final int ACTION_EXIT = -1;
	public static final int ACTION_UP = 0;
	public static final int ACTION_DOWN = 1;
	public static final int ACTION_LEFT = 2;
	public static final int ACTION_RIGHT = 3;
	public static final int ACTION_FIRE_RIGHT = 4;
	public static final int ACTION_FIRE_MEDIUM = 5;
	public static final int ACTION_FIRE_LEFT = 6;
	public static final int ACTION_BUFF_LEFT = 7;
	public static final int ACTION_BUFF_RIGHT = 8;
	public static final int ACTION_FIRE_STRONG = 9;
	public static final int ACTION_SKIP_INTRODUCTION = 10;
	public static final int ACTION_SPAWN_ENEMIES = 11;
	public static final int ACTION_ENTER = 12;
	
	/**
	 * Returns the coordinates where the user touched the screen, unprojected
	 * using the game's Camera.
	 * 
	 * @return coordinates.
	 */
	public Vector2 getTouchPoint() {
		// Pointer 0 is the first touch.
		return getTouchPoint(0);
	}
	
	/**
	 * Returns the touched coordinates from the specified finger index,
	 * unprojected using the game's Camera.
	 * 
	 * @param pointer - The finger.
	 * @return coordinates.
	 */
	public Vector2 getTouchPoint(int pointer) {
		// Touch coordinates.
		Vector3 touchPoint = new Vector3(Gdx.input.getX(pointer), Gdx.input.getY(pointer), 0);
		// Needs Overlord's game to be set. Screen y grows downward; unproject converts the point
		// to world coordinates, and z is dropped.
		Overlord.getGame().getCamera().unproject(touchPoint);
		return new Vector2(touchPoint.x, touchPoint.y);
	}
	
	/**
	 * Returns TRUE if the screen has been touched.
	 * 
	 * @return touched.
	 */
	public boolean isTouched() {
		return Gdx.input.isTouched();
	}
	
	/**
	 * Returns TRUE if the ACTION constant parameter is pressed.
	 * 
	 * @return pressed;
	 */
	public boolean isPressed(int action) {
		// Any action without a case here returns false.
		switch (action) {
			case ACTION_UP:
				return Gdx.input.isKeyPressed(Input.Keys.UP);
			case ACTION_DOWN:
				return Gdx.input.isKeyPressed(Input.Keys.DOWN);
			case ACTION_LEFT:
				return Gdx.input.isKeyPressed(Input.Keys.LEFT);
			case ACTION_RIGHT:
				return Gdx.input.isKeyPressed(Input.Keys.RIGHT);
			case ACTION_FIRE_RIGHT:
				return Gdx.input.isKeyPressed(Input.Keys.D);
			case ACTION_FIRE_MEDIUM:
				return Gdx.input.isKeyPressed(Input.Keys.S);
			case ACTION_FIRE_LEFT:
				return Gdx.input.isKeyPressed(Input.Keys.A);
			case ACTION_FIRE_STRONG:
				return Gdx.input.isKeyPressed(Input.Keys.W);
			case ACTION_BUFF_LEFT:
				return Gdx.input.isKeyPressed(Input.Keys.Z);
			case ACTION_BUFF_RIGHT:
				return Gdx.input.isKeyPressed(Input.Keys.X);
			case ACTION_EXIT:
				return Gdx.input.isKeyPressed(Input.Keys.ESCAPE);
			// Shares the A key with ACTION_FIRE_LEFT, so both read as pressed together.
			// ACTION_SKIP_INTRODUCTION and ACTION_FIRE_MEDIUM likewise share S.
			case ACTION_ENTER:
				return Gdx.input.isKeyPressed(Input.Keys.A);
			case ACTION_SKIP_INTRODUCTION:
				return Gdx.input.isKeyPressed(Input.Keys.S);
			case ACTION_SPAWN_ENEMIES:
				return Gdx.input.isKeyPressed(Input.Keys.Q);
		}
		
		return false;
	}
}

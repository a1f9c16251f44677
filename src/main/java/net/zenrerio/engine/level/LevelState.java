/*
 * A step of a level's flow, advanced together with its level and machine.
 */
package net.zenrerio.engine.level;

import net.zenrerio.engine.level.states.LevelStateMachine;

public interface LevelState {

	public void update(float delta, Level level, LevelStateMachine sm);

	public void init();

}

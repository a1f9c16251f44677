package net.zenrerio.engine.effects;

import net.zenrerio.engine.entity.Entity;

/**
 * This is a representation of an implementation  of the <code>Effect</code>
 * interface, that allows you to make an <code>Entity</code> occasionally
 * disappear for a period of time.
 *
 */
public class IntermittentFX implements Effect {
	
	/**
	 * <code>duration</code> is the amount of time in seconds of this <code>Effect</code>,
	 * <code>currentDuration</code> is the currently amount of time transversed by this Effect
	 * in <code>update</code>, <code>halfPeriod</code> is the amount of time in seconds which the
	 * <code>Effect</code> makes an <code>Entity</code> appear and disappear.
	 * <br><br>
	 * Example: If you want you <code>Entity</code> to blink 3 seconds with each
	 * blink up and down taking half second each, you get <code>duration = 3</code> and <code>halfPeriod = 0.5</code>.
	 */
	private float duration, currentDuration = 0, halfperiod;
	
	/**
	 * Set in <code>update</code> once the <code>duration</code> is exceeded;
	 * it can be obtained by <code>isFinished</code>.
	 */
	private boolean finished = false;
	
	/**
	 * 
	 * @param duration
	 * @param halfPeriod
	 * @see IntermittentFX#duration
	 * @see IntermittentFX#halfperiod
	 */
	public IntermittentFX(float duration, float halfPeriod){
		// halfPeriod must be greater than zero. With zero the floor comparisons are never true, so
		// the entity never blinks.
		this.duration = duration;
		this.halfperiod = halfPeriod;
	}

	public boolean isFinished() {
		return finished;
	}

	/**
	 * Makes an <code>Entity</code> occasionally disappear for a period of
	 * time.
	 */
	public void update(float delta, Entity e) {
		// Toggles when this frame crosses a half-period boundary. Example: halfPeriod 0.5,
		// currentDuration 0.45, delta 0.1 gives floor(1.1)=1 > floor(0.9)=0, so it toggles. A
		// frame that crosses two boundaries still toggles only once.
		if(Math.floor((currentDuration+delta)/halfperiod) > Math.floor(currentDuration/halfperiod)){
			e.setVisible(!e.isVisible());
		}
		currentDuration += delta;
		if(currentDuration > duration ){
			// Forces the entity visible so it is never left hidden. Once finished, Entity.update
			// removes this effect.
			e.setVisible(true);
			finished = true;
		}
	}

}

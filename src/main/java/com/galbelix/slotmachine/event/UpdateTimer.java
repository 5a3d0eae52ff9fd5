package com.galbelix.slotmachine.event;

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;

/**
 * Timer of the game screen: calls back after the given seconds, again and again when autoReset is
 * set. setTimerSeconds changes the interval from the next call on.
 */
public class UpdateTimer extends TimerHandler {

	public UpdateTimer(float pTimerSeconds, boolean pAutoReset, ITimerCallback pTimerCallback) {
		super(pTimerSeconds, pAutoReset, pTimerCallback);
	}
}

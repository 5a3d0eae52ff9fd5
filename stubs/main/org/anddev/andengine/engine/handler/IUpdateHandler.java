/*
 * Stand-in for AndEngine's IUpdateHandler: something a scene or entity runs every frame.
 */
package org.anddev.andengine.engine.handler;

public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);

	void reset();
}

/*
 * Stand-in for AndEngine's IEaseFunction: how far along a modifier is, from 0 to 1.
 */
package org.anddev.andengine.util.modifier.ease;

public interface IEaseFunction {
	float getPercentage(float pSecondsElapsed, float pDuration);
}

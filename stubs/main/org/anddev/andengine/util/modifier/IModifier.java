/*
 * Stand-in for AndEngine's IModifier: something that changes an item over time and then finishes.
 */
package org.anddev.andengine.util.modifier;

public interface IModifier<T> {
	/**
	 * Advances by up to the given seconds on the item.
	 *
	 * @return the seconds used; less than given when it finished on the way
	 */
	float onUpdate(float pSecondsElapsed, T pItem);

	boolean isFinished();

	/** Makes it run again from its start. */
	void reset();

	interface IModifierListener<T> {
		void onModifierStarted(IModifier<T> pModifier, T pItem);

		void onModifierFinished(IModifier<T> pModifier, T pItem);
	}
}

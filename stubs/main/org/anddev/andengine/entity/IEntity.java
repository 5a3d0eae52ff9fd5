/*
 * Stand-in for AndEngine's IEntity: the node type that modifiers work on and children hang from.
 */
package org.anddev.andengine.entity;

public interface IEntity {
	void attachChild(IEntity pEntity);

	boolean detachChild(IEntity pEntity);

	IEntity getParent();
}

/*
 * Stand-in for the 2D engine's group of entities: its size is the box round its children, unless
 * setWidth sets the width.
 */
package com.orangegame.engine.entity.view;

import org.anddev.andengine.entity.Entity;

public class ViewGroupEntity extends Entity {
	private float mFixedWidth = -1;

	public ViewGroupEntity(float pX, float pY) {
		super(pX, pY);
	}

	public void setWidth(float pWidth) {
		mFixedWidth = pWidth;
	}

	@Override
	public float getWidth() {
		if (mFixedWidth >= 0) {
			return mFixedWidth;
		}
		float left = Float.MAX_VALUE;
		float right = -Float.MAX_VALUE;
		for (int i = 0; i < getChildCount(); i++) {
			left = Math.min(left, getChild(i).getLeftX());
			right = Math.max(right, getChild(i).getRightX());
		}
		return getChildCount() == 0 ? 0 : right - left;
	}

	@Override
	public float getHeight() {
		float top = Float.MAX_VALUE;
		float bottom = -Float.MAX_VALUE;
		for (int i = 0; i < getChildCount(); i++) {
			top = Math.min(top, getChild(i).getTopY());
			bottom = Math.max(bottom, getChild(i).getBottomY());
		}
		return getChildCount() == 0 ? 0 : bottom - top;
	}
}

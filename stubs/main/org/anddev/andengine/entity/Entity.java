/*
 * Stand-in for AndEngine's Entity, with no renderer: position, size, visibility, alpha, scale and its
 * centre, colour and blend function are kept as state. Each frame runs the update handlers, the
 * entity modifiers and the entity's own update, then its children. Handlers, modifiers and children
 * may be added or removed from another thread or from inside an update.
 */
package org.anddev.andengine.entity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.modifier.IEntityModifier;

public class Entity implements IEntity {
	private float mX;
	private float mY;
	private boolean mVisible = true;
	private boolean mIgnoreUpdate;
	private float mAlpha = 1;
	private float mRed = 1;
	private float mGreen = 1;
	private float mBlue = 1;
	private float mScale = 1;
	private float mScaleCenterX;
	private float mScaleCenterY;
	private int mBlendSource;
	private int mBlendDestination;
	private Entity mParent;
	private final List<Entity> mChildren = new CopyOnWriteArrayList<Entity>();
	private final List<IEntityModifier> mEntityModifiers = new CopyOnWriteArrayList<IEntityModifier>();
	private final List<IUpdateHandler> mUpdateHandlers = new CopyOnWriteArrayList<IUpdateHandler>();

	public Entity() {
	}

	public Entity(float pX, float pY) {
		mX = pX;
		mY = pY;
	}

	public float getX() {
		return mX;
	}

	public float getY() {
		return mY;
	}

	public void setPosition(float pX, float pY) {
		mX = pX;
		mY = pY;
	}

	public float getWidth() {
		return 0;
	}

	public float getHeight() {
		return 0;
	}

	/** Left edge in scene coordinates: the positions of all parents added up. */
	public float getSceneX() {
		return mParent == null ? mX : mParent.getSceneX() + mX;
	}

	public float getSceneY() {
		return mParent == null ? mY : mParent.getSceneY() + mY;
	}

	/** Whether the scene point lies on this entity's box. */
	public boolean contains(float pX, float pY) {
		float left = getSceneX();
		float top = getSceneY();
		return pX >= left && pX <= left + getWidth() && pY >= top && pY <= top + getHeight();
	}

	public float getLeftX() {
		return mX;
	}

	public float getRightX() {
		return mX + getWidth();
	}

	public float getTopY() {
		return mY;
	}

	public float getBottomY() {
		return mY + getHeight();
	}

	public float getCentreX() {
		return mX + getWidth() * 0.5f;
	}

	public float getCentreY() {
		return mY + getHeight() * 0.5f;
	}

	public void setLeftPositionX(float pX) {
		mX = pX;
	}

	public void setRightPositionX(float pX) {
		mX = pX - getWidth();
	}

	public void setTopPositionY(float pY) {
		mY = pY;
	}

	public void setBottomPositionY(float pY) {
		mY = pY - getHeight();
	}

	public void setCentrePositionX(float pX) {
		mX = pX - getWidth() * 0.5f;
	}

	public void setCentrePositionY(float pY) {
		mY = pY - getHeight() * 0.5f;
	}

	public void setCentrePosition(float pX, float pY) {
		setCentrePositionX(pX);
		setCentrePositionY(pY);
	}

	/** Left and top. */
	public void setTopPosition(float pX, float pY) {
		setLeftPositionX(pX);
		setTopPositionY(pY);
	}

	/** Right and top. */
	public void setRightPosition(float pX, float pY) {
		setRightPositionX(pX);
		setTopPositionY(pY);
	}

	public boolean isVisible() {
		return mVisible;
	}

	public void setVisible(boolean pVisible) {
		mVisible = pVisible;
	}

	public float getAlpha() {
		return mAlpha;
	}

	public void setAlpha(float pAlpha) {
		mAlpha = pAlpha;
	}

	public void setColor(float pRed, float pGreen, float pBlue) {
		mRed = pRed;
		mGreen = pGreen;
		mBlue = pBlue;
	}

	public void setColor(float pRed, float pGreen, float pBlue, float pAlpha) {
		setColor(pRed, pGreen, pBlue);
		mAlpha = pAlpha;
	}

	public void setBlendFunction(int pSource, int pDestination) {
		mBlendSource = pSource;
		mBlendDestination = pDestination;
	}

	public void setScale(float pScale) {
		mScale = pScale;
	}

	public void setScaleCenter(float pX, float pY) {
		mScaleCenterX = pX;
		mScaleCenterY = pY;
	}

	public void setIgnoreUpdate(boolean pIgnoreUpdate) {
		mIgnoreUpdate = pIgnoreUpdate;
	}

	@Override
	public IEntity getParent() {
		return mParent;
	}

	@Override
	public void attachChild(IEntity pEntity) {
		Entity child = (Entity) pEntity;
		child.mParent = this;
		mChildren.add(child);
	}

	@Override
	public boolean detachChild(IEntity pEntity) {
		boolean removed = mChildren.remove(pEntity);
		if (removed) {
			((Entity) pEntity).mParent = null;
		}
		return removed;
	}

	public void detachChildren() {
		for (Entity child : mChildren) {
			detachChild(child);
		}
	}

	public int getChildCount() {
		return mChildren.size();
	}

	public Entity getChild(int pIndex) {
		return mChildren.get(pIndex);
	}

	public void registerEntityModifier(IEntityModifier pEntityModifier) {
		mEntityModifiers.add(pEntityModifier);
	}

	public void registerUpdateHandler(IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.add(pUpdateHandler);
	}

	public void unregisterUpdateHandler(IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.remove(pUpdateHandler);
	}

	/** Nothing to put back in the stand-in; subclasses reset their own state. */
	public void reset() {
	}

	/** One frame: handlers, modifiers (a finished one leaves), own update, then the children. */
	public void onUpdate(float pSecondsElapsed) {
		if (mIgnoreUpdate) {
			return;
		}
		for (IUpdateHandler updateHandler : mUpdateHandlers) {
			updateHandler.onUpdate(pSecondsElapsed);
		}
		for (IEntityModifier entityModifier : mEntityModifiers) {
			entityModifier.onUpdate(pSecondsElapsed, this);
			if (entityModifier.isFinished()) {
				mEntityModifiers.remove(entityModifier);
			}
		}
		onManagedUpdate(pSecondsElapsed);
		for (Entity child : mChildren) {
			child.onUpdate(pSecondsElapsed);
		}
	}

	protected void onManagedUpdate(float pSecondsElapsed) {
	}
}

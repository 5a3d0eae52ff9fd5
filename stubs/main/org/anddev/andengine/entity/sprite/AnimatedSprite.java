/*
 * Stand-in for AndEngine's AnimatedSprite: one tile of its region at a time, tile-sized unless a size
 * is given. animate(ms) loops over the tiles; animate(ms, loops, listener) plays them loops + 1 times,
 * stops on the last tile and calls onAnimationEnd. Touch areas answer through onAreaTouched.
 */
package org.anddev.andengine.entity.sprite;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * There is no stopAnimation or isAnimationRunning here, unlike AndEngine's AnimatedSprite. An
 * animation stops only when it ends or when animate is called again.
 */
public class AnimatedSprite extends Entity {
	private final TiledTextureRegion mTextureRegion;
	private final float mWidth;
	private final float mHeight;
	private boolean mAnimationRunning;
	private boolean mLoopContinuously;
	private int mLoopsLeft;
	private float mFrameMillis;
	private float mAnimationMillis;
	private IAnimationListener mAnimationListener;

	public AnimatedSprite(float pX, float pY, TiledTextureRegion pTiledTextureRegion) {
		this(pX, pY, pTiledTextureRegion.getTileWidth(), pTiledTextureRegion.getHeight(), pTiledTextureRegion);
	}

	public AnimatedSprite(float pX, float pY, float pTileWidth, float pTileHeight, TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY);
		mTextureRegion = pTiledTextureRegion;
		mWidth = pTileWidth;
		mHeight = pTileHeight;
	}

	@Override
	public float getWidth() {
		return mWidth;
	}

	@Override
	public float getHeight() {
		return mHeight;
	}

	public TiledTextureRegion getTextureRegion() {
		return mTextureRegion;
	}

	public int getCurrentTileIndex() {
		return mTextureRegion.getCurrentTileIndex();
	}

	public void setCurrentTileIndex(int pTileIndex) {
		mTextureRegion.setCurrentTileIndex(pTileIndex);
	}

	public void animate(long pFrameDurationEach) {
		startAnimation(pFrameDurationEach, true, 0, null);
	}

	public void animate(long pFrameDurationEach, int pLoopCount, IAnimationListener pAnimationListener) {
		startAnimation(pFrameDurationEach, false, pLoopCount, pAnimationListener);
	}

	private void startAnimation(long pFrameDurationEach, boolean pLoopContinuously, int pLoopCount, IAnimationListener pAnimationListener) {
		mFrameMillis = pFrameDurationEach;
		mLoopContinuously = pLoopContinuously;
		mLoopsLeft = pLoopCount;
		mAnimationListener = pAnimationListener;
		mAnimationMillis = 0;
		setCurrentTileIndex(0);
		mAnimationRunning = true;
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		if (!mAnimationRunning) {
			return;
		}
		mAnimationMillis += pSecondsElapsed * 1000;
		while (mAnimationMillis >= mFrameMillis) {
			mAnimationMillis -= mFrameMillis;
			int next = getCurrentTileIndex() + 1;
			if (next >= mTextureRegion.getTileCount()) {
				if (!mLoopContinuously && mLoopsLeft == 0) {
					mAnimationRunning = false;
					if (mAnimationListener != null) {
						mAnimationListener.onAnimationEnd(this);
					}
					return;
				}
				if (!mLoopContinuously) {
					mLoopsLeft--;
				}
				next = 0;
			}
			setCurrentTileIndex(next);
		}
	}

	/** The base sprite takes no touches. */
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return false;
	}

	public interface IAnimationListener {
		void onAnimationEnd(AnimatedSprite pAnimatedSprite);
	}
}

/*
 * A tiled button that shows tile 1 while pressed and clicks once on release. If the press is held
 * past the system long-press timeout, it also repeats the click each time more than 120 ms have
 * passed. A down event arms a delayed runnable on mHandler; if the press is still held when it
 * fires, performLongClick starts a thread that posts repeat clicks back through the same handler.
 * Release, cancel, leaving the bounds or reset set isReleased, which ends the repeats.
 */
package com.galbelix.slotmachine.tool;

import android.os.Handler;
import android.os.SystemClock;
import android.view.ViewConfiguration;

import com.orangegame.engine.entity.view.widget.ButtonEntity;

import org.anddev.andengine.input.touch.TouchEvent;

public class LongPressButtonSprite extends ButtonEntity {

  private volatile boolean enabled = true;
  private float mTouchAreaLocalX;
  private float mTouchAreaLocalY;
  /**
   * Volatile because the repeat thread reads it in its loop while touch events write it.
   */
  private volatile boolean isReleased;
  private Handler mHandler = new Handler();
  /**
   * Counts down events whose long-press runnable has not fired yet; only the runnable that brings
   * it to 0 can start repeats. Example: down, up, down within the timeout raises it to 2. The
   * first runnable drops it to 1 and does nothing; the second drops it to 0 and starts repeats if
   * the second press is still held.
   */
  private int mCounter;

  private Runnable mLongPressRunnable = new Runnable() {
    @Override
    public void run() {
      mCounter--;
      if (mCounter <= 0 && !isReleased) {
        performLongClick();
      }
    }
  };

  private Runnable mRepeatClickRunnable = new Runnable() {
    @Override
    public void run() {
      if (getOnClickListener() != null) {
        getOnClickListener().onClick(LongPressButtonSprite.this, mTouchAreaLocalX, mTouchAreaLocalY);
      }
    }
  };

  public LongPressButtonSprite(float pX, float pY, String pPackerTiledTextureRegionIndexStr) {
    super(pX, pY, pPackerTiledTextureRegionIndexStr);
  }

  @Override
  public void reset() {
    isReleased = true;
    setState(false);
  }

  private void performLongClick() {
    // A separate thread times the repeats; each click is posted to mHandler, so onClick runs on the
    // thread that delivers the touches.
    new Thread(new Runnable() {
      long oldTime = SystemClock.uptimeMillis();

      @Override
      public void run() {
        while (!isReleased && enabled) {
          long newTime = SystemClock.uptimeMillis();
          if (newTime - oldTime > 120) {
            if (getOnClickListener() != null) {
              oldTime = newTime;
              mHandler.post(mRepeatClickRunnable);
            }
          }
        }
      }
    }).start();
  }

  @Override
  public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
                               float pTouchAreaLocalX, float pTouchAreaLocalY) {
    if (!this.isVisible()) {
      return false;
    }
    // Kept so repeat clicks report the latest touch position.
    mTouchAreaLocalX = pTouchAreaLocalX;
    mTouchAreaLocalY = pTouchAreaLocalY;
    if (pSceneTouchEvent.isActionDown()) {
      mCounter++;
      isReleased = false;
      mHandler.postDelayed(mLongPressRunnable, ViewConfiguration.getLongPressTimeout());
      setState(true);
    } else if (pSceneTouchEvent.isActionCancel() || pSceneTouchEvent.isActionOutside()
            || !this.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
      isReleased = true;
      setState(false);
    } else if (pSceneTouchEvent.isActionUp()) {
      isReleased = true;
      setState(false);
      // A release after repeats still delivers one more click here.
      if (this.getOnClickListener() != null && enabled) {
        this.getOnClickListener().onClick(this, pTouchAreaLocalX, pTouchAreaLocalY);
      }
    }
    return true;
  }

  private void setState(boolean isTouch) {
    // While disabled, a press does not change the tile, but a release always restores tile 0; tile
    // 1 is used only if the texture has more than one tile.
    if (enabled || !isTouch) {
      int count = getTextureRegion().getTileCount();
      if (isTouch) {
        if (count > 1) {
          getTextureRegion().setCurrentTileIndex(1);
        }
      } else {
        getTextureRegion().setCurrentTileIndex(0);
      }
    }
  }

  @Override
  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }
}

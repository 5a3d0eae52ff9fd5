/*
 * A tiled button that both shrinks to 90% and switches to tile 1 while pressed, restoring scale 1
 * and tile 0 on cancel, on leaving its bounds, or on release. The enabled flag only blocks the
 * click on release; a disabled button still shows the pressed look.
 */
package com.galbelix.slotmachine.tool;

import com.orangegame.engine.entity.view.widget.ButtonEntity;

import org.anddev.andengine.input.touch.TouchEvent;

/**
 * 状态区分的按钮
 *
 */
public class MyButtonSprite extends ButtonEntity {

	private boolean enabled = true;

	public MyButtonSprite(float pX, float pY,
			String pPackerTiledTextureRegionIndexStr) {
		super(pX, pY, pPackerTiledTextureRegionIndexStr);
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if (!this.isVisible()) {
			return false;
		}
		if (pSceneTouchEvent.isActionDown()) {
			this.setScale(0.9f);
			setState(true);
		} else if (pSceneTouchEvent.isActionCancel()
				|| !this.contains(pSceneTouchEvent.getX(),
						pSceneTouchEvent.getY())) {
			this.setScale(1f);
			setState(false);
		} else if (pSceneTouchEvent.isActionUp()) {
			this.setScale(1f);
			setState(false);
			if (this.getOnClickListener() != null && enabled) {
				this.getOnClickListener().onClick(this, pTouchAreaLocalX,
						pTouchAreaLocalY);
			}
		}
		return true;
	}

	/**
	 * Tile 1 is shown only when the texture has more than one tile; a single-tile button keeps
	 * tile 0.
	 */
	private void setState(boolean isTouch) {
		int count = getTextureRegion().getTileCount();
		if (isTouch) {
			if (count > 1) {
				getTextureRegion().setCurrentTileIndex(1);
			}
		} else {
			getTextureRegion().setCurrentTileIndex(0);
		}
	}

	@Override
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
}

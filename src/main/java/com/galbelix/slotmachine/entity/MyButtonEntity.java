/*
 * A tiled sprite that acts as a push button. Pressing shrinks it to 90% of its base scale.
 * Releasing inside its bounds restores the scale and fires the click listener, while dragging off
 * or cancelling restores it without a click. Disabling shows tile 1 when the region has more than
 * one tile, and every enabled state shows tile 0. The base scale is kept apart from the temporary
 * pressed scale, so the value last given to setScale is the size restored on release.
 */
package com.galbelix.slotmachine.entity;

import com.orangegame.engine.entity.sprite.PackerSprite;
import com.orangegame.engine.resources.texture.region.PackerTiledTextureRegion;

import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.vertex.RectangleVertexBuffer;

public class MyButtonEntity extends PackerSprite {

	private boolean enabled=true;
	private boolean isTouch=false;
	private MyClickListener onClickListener;
	/**
	 * Scale to return to on release; only setScale updates it, and the pressed-state shrink does
	 * not.
	 */
	private float baseScale=1.0f;
	
	public MyButtonEntity(final float pX, final float pY,
			final float pTileWidth, final float pTileHeight,
			PackerTiledTextureRegion pPackerTiledTextureRegion, RectangleVertexBuffer pRectangleVertexBuffer) {
		super(pX, pY, pTileWidth, pTileHeight, pPackerTiledTextureRegion, pRectangleVertexBuffer);
		init();
	}

	public MyButtonEntity(final float pX, final float pY,
			final float pTileWidth, final float pTileHeight,
			PackerTiledTextureRegion pPackerTiledTextureRegion) {
		super(pX, pY, pTileWidth, pTileHeight, pPackerTiledTextureRegion);
		init();
	}

	public MyButtonEntity(final float pX, final float pY,
			final float pTileWidth, final float pTileHeight,
			String pPackerTiledTextureRegionIndexStr, RectangleVertexBuffer pRectangleVertexBuffer) {
		super(pX, pY, pTileWidth, pTileHeight, pPackerTiledTextureRegionIndexStr, pRectangleVertexBuffer);
		init();
	}

	public MyButtonEntity(final float pX, final float pY,
			final float pTileWidth, final float pTileHeight,
			String pPackerTiledTextureRegionIndexStr) {
		super(pX, pY, pTileWidth, pTileHeight, pPackerTiledTextureRegionIndexStr);
		init();
	}

	public MyButtonEntity(final float pX, final float pY,
			PackerTiledTextureRegion pPackerTiledTextureRegion,
			RectangleVertexBuffer pRectangleVertexBuffer) {
		super(pX, pY, pPackerTiledTextureRegion, pRectangleVertexBuffer);
		init();
	}

	public MyButtonEntity(final float pX, final float pY,
			PackerTiledTextureRegion pPackerTiledTextureRegion) {
		super(pX, pY, pPackerTiledTextureRegion);
		init();
	}

	public MyButtonEntity(final float pX, final float pY,
			String pPackerTiledTextureRegionIndexStr,
			RectangleVertexBuffer pRectangleVertexBuffer) {
		super(pX, pY, pPackerTiledTextureRegionIndexStr, pRectangleVertexBuffer);
		init();
	}

	public MyButtonEntity(final float pX, final float pY,
			String pPackerTiledTextureRegionIndexStr) {
		super(pX, pY, pPackerTiledTextureRegionIndexStr);
		init();
	}
	
	private void init(){
		
	}

	@Override
	public void setScale(float pScale) {
		super.setScale(pScale);
		baseScale=pScale;
	}
	
	/**
	 * Changes the scale without recording it in baseScale, so releasing restores the scale set
	 * before the press.
	 */
	private void setTmpScale(float pScale){
		super.setScale(pScale);
	}
	
	/**
	 * Re-enabling reapplies the current touch state, which resets the tile to 0 and the scale to
	 * match.
	 */
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
		if(enabled){
			setState(isTouch);
		}else{
			int count= this.getTextureRegion().getTileCount();
			if(count>1){
				this.getTextureRegion().setCurrentTileIndex(1);
			}
		}
	}

	/**
	 * Records the touch flag even while disabled but changes scale and tile only when enabled;
	 * with baseScale 2.0, for example, a press gives scale 1.8 and a release gives 2.0.
	 */
	private void setState(boolean isTouch) {
		this.isTouch=isTouch;
		if(enabled){
			if(isTouch){
				setTmpScale(baseScale*0.9f);
				this.getTextureRegion().setCurrentTileIndex(0);
			}else{
				setTmpScale(baseScale);
				this.getTextureRegion().setCurrentTileIndex(0);
			}
		}
	}

	/**
	 * Returns true for every event while visible and false while hidden, so a hidden button does
	 * not report the touch as handled.
	 */
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if(this.isVisible()){
			if(pSceneTouchEvent.isActionDown()){
				setState(true);
			}else if(!pSceneTouchEvent.isActionCancel()){
				
				// A move or up outside the bounds releases without clicking. A click needs an up
				// inside after a down was seen, and the listener runs only when enabled.
				if(this.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())){
					if(pSceneTouchEvent.isActionUp()&&isTouch){
						setState(false);
						
						if(onClickListener!=null&&enabled){
							onClickListener.onClick(this, pTouchAreaLocalX, pTouchAreaLocalY);
						}
					}
				}else{
					setState(false);
				}
				
			}else{
				setState(false);
			}
			return true;
		}else{
			return false;
		}
	}

	public MyClickListener getOnClickListener() {
		return onClickListener;
	}

	public void setOnClickListener(MyClickListener onClickListener) {
		this.onClickListener = onClickListener;
	}

	
	public interface MyClickListener{
		public void onClick(MyButtonEntity buttonEntity, float pTouchAreaLocalX, float pTouchAreaLocalY);
	}
}

/*
 * Wraps one AnimatedSprite that shows a single digit tile. update selects the tile index, and the
 * other methods pass position, visibility, size and parent calls on to the sprite.
 */
package com.galbelix.slotmachine.util;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class NumUtil {
	private AnimatedSprite num;

	public NumUtil(float pX, float pY, TiledTextureRegion pTiledTextureRegion){	
		this.init(pX, pY, pTiledTextureRegion);
	}
	
	private void init(float pX, float pY, TiledTextureRegion pTiledTextureRegion){
		// Each sprite gets its own region copy, because AndEngine keeps the current tile index in
		// the tiled region. A shared region would make all digits show the same tile.
		num = new AnimatedSprite(pX, pY, pTiledTextureRegion.deepCopy());
		// A new digit shows tile 0 until update is called.
		num.setCurrentTileIndex(0);
	}
	
	public void update(int pNum){
		// pNum is used directly as the tile index, so it must lie within the region's tiles, 0 to
		// 9 for NumSprite.
		num.setCurrentTileIndex(pNum);
	}
	
	public void attachToEntity(IEntity pEntity){
		pEntity.attachChild(num);
	}
	
	public void setVisible(boolean pVisible){
		num.setVisible(pVisible);
	}

	public void detachFromEntity(IEntity pEntity){
		pEntity.detachChild(num);
	}
	
	public float getX(){
		return num.getX();
	}
	
	public float getY(){
		return num.getY();
	}
	
	public void setPosition(float pX, float pY){
		num.setPosition(pX, pY);
	}
	
	public float getWidth(){
		return num.getWidth();
	}
	
	public float getHeight(){
		return num.getHeight();
	}

	public boolean hasParent(){
		return num.getParent() != null;
	}
	
	public IEntity getParent(){
		return num.getParent();
	}

}

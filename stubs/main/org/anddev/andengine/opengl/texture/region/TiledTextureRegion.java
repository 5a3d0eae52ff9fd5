/*
 * Stand-in for AndEngine's TiledTextureRegion: an image of tiles side by side. The tile being shown
 * lives in the region, so every sprite that shows its own tile needs its own copy.
 */
package org.anddev.andengine.opengl.texture.region;

public class TiledTextureRegion {
	private final float mWidth;
	private final float mHeight;
	private final int mTileCount;
	private int mCurrentTileIndex;

	/**
	 * @param pWidth the whole image's width, all tiles together
	 */
	public TiledTextureRegion(float pWidth, float pHeight, int pTileCount) {
		mWidth = pWidth;
		mHeight = pHeight;
		mTileCount = pTileCount;
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}

	public float getTileWidth() {
		return mWidth / mTileCount;
	}

	public int getTileCount() {
		return mTileCount;
	}

	public int getCurrentTileIndex() {
		return mCurrentTileIndex;
	}

	public void setCurrentTileIndex(int pTileIndex) {
		mCurrentTileIndex = pTileIndex;
	}

	public TiledTextureRegion deepCopy() {
		TiledTextureRegion copy = new TiledTextureRegion(mWidth, mHeight, mTileCount);
		copy.setCurrentTileIndex(mCurrentTileIndex);
		return copy;
	}
}

/*
 * Stand-in for the 2D engine's named texture region, as listed in an atlas XML.
 */
package com.orangegame.engine.resources.texture.region;

import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class PackerTiledTextureRegion extends TiledTextureRegion {
	private final String mName;

	public PackerTiledTextureRegion(String pName, float pWidth, float pHeight, int pTileCount) {
		super(pWidth, pHeight, pTileCount);
		mName = pName;
	}

	public String getName() {
		return mName;
	}

	@Override
	public PackerTiledTextureRegion deepCopy() {
		PackerTiledTextureRegion copy = new PackerTiledTextureRegion(mName, getWidth(), getHeight(), getTileCount());
		copy.setCurrentTileIndex(getCurrentTileIndex());
		return copy;
	}
}

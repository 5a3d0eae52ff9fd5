/*
 * Stand-in for the 2D engine's sprite of a named region. Each sprite gets its own copy of the region,
 * since the tile it shows lives in the region.
 */
package com.orangegame.engine.entity.sprite;

import com.orangegame.engine.resources.texture.TextureResources;
import com.orangegame.engine.resources.texture.region.PackerTiledTextureRegion;

import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.opengl.vertex.RectangleVertexBuffer;

public class PackerSprite extends AnimatedSprite {

	public PackerSprite(float pX, float pY, String pPackerTiledTextureRegionIndexStr) {
		this(pX, pY, TextureResources.getRegion(pPackerTiledTextureRegionIndexStr));
	}

	/**
	 * Here and in the other constructors that take a RectangleVertexBuffer, the buffer is ignored
	 * and the sprite is built as without one, unlike AndEngine's AnimatedSprite, whose
	 * constructors with a buffer use it.
	 */
	public PackerSprite(float pX, float pY, String pPackerTiledTextureRegionIndexStr, RectangleVertexBuffer pRectangleVertexBuffer) {
		this(pX, pY, pPackerTiledTextureRegionIndexStr);
	}

	public PackerSprite(float pX, float pY, float pTileWidth, float pTileHeight, String pPackerTiledTextureRegionIndexStr) {
		this(pX, pY, pTileWidth, pTileHeight, TextureResources.getRegion(pPackerTiledTextureRegionIndexStr));
	}

	public PackerSprite(float pX, float pY, float pTileWidth, float pTileHeight, String pPackerTiledTextureRegionIndexStr,
			RectangleVertexBuffer pRectangleVertexBuffer) {
		this(pX, pY, pTileWidth, pTileHeight, pPackerTiledTextureRegionIndexStr);
	}

	public PackerSprite(float pX, float pY, PackerTiledTextureRegion pPackerTiledTextureRegion) {
		super(pX, pY, pPackerTiledTextureRegion);
	}

	public PackerSprite(float pX, float pY, PackerTiledTextureRegion pPackerTiledTextureRegion, RectangleVertexBuffer pRectangleVertexBuffer) {
		this(pX, pY, pPackerTiledTextureRegion);
	}

	public PackerSprite(float pX, float pY, float pTileWidth, float pTileHeight, PackerTiledTextureRegion pPackerTiledTextureRegion) {
		super(pX, pY, pTileWidth, pTileHeight, pPackerTiledTextureRegion);
	}

	public PackerSprite(float pX, float pY, float pTileWidth, float pTileHeight, PackerTiledTextureRegion pPackerTiledTextureRegion,
			RectangleVertexBuffer pRectangleVertexBuffer) {
		this(pX, pY, pTileWidth, pTileHeight, pPackerTiledTextureRegion);
	}
}

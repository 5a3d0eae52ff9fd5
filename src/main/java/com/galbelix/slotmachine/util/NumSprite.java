/*
 * Draws an integer as a row of digit sprites cut from one tiled texture whose width holds ten
 * equal tiles. NumSprite owns a list of NumUtil wrappers, one per digit, placed left to right at
 * tile width plus gap. update picks each tile's index from the matching decimal digit and appends
 * tiles when the number needs more digits. attachToEntity must run before growth for new tiles to
 * join the scene.
 */
package com.galbelix.slotmachine.util;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class NumSprite{
	/**
	 * Ordered leftmost digit first. Index 0 supplies getX, getY and getHeight, so pDigit must be
	 * at least 1.
	 */
	private List<NumUtil> mNumUtilList;
	private float mWidth;
	private TiledTextureRegion mTiledTextureRegion;
	private float mGap;
	/**
	 * The texture width divided by ten, which assumes the ten digit tiles lie side by side.
	 */
	private float perTiledTextureRegionWidth;
	private int mDigit;
	/**
	 * Stays null until attachToEntity sets it. update uses it to attach tiles it adds later.
	 */
	private IEntity mParent;
	
	/**通过加载一个纹理图集创建一个NumSprite对象.
	 * @param pX
	 * @param pY
	 * @param pDigit 数字位数
	 * @param pGap 数字之间的间距
	 * @param pTiledTextureRegion 纹理图集
	 */
	public NumSprite(float pX, float pY, int pDigit, float pGap, TiledTextureRegion pTiledTextureRegion){
		this.mTiledTextureRegion = pTiledTextureRegion;
		this.mDigit = pDigit;
		this.mGap = pGap;
		
		// This must be computed before init, which uses it to space the tiles.
		this.perTiledTextureRegionWidth = pTiledTextureRegion.getWidth()/10;
		
		this.init(pX, pY, pDigit, pGap, pTiledTextureRegion);
	}

	/**通过加载一个纹理图集创建一个NumSprite对象.
	 * @param pX
	 * @param pY
	 * @param pGap 数字之间的间距
	 * @param pTiledTextureRegion 纹理图集
	 */
	public NumSprite(float pX, float pY, float pGap, TiledTextureRegion pTiledTextureRegion){
		this(pX, pY, 1, pGap, pTiledTextureRegion);
	}
	
	private void init(float pX, float pY, int pDigit, float pGap, TiledTextureRegion pTiledTextureRegion){
		mNumUtilList = new ArrayList<NumUtil>();
		for(int i=0; i<pDigit; i++){
			// Tile i sits at pX + i*(tile width + gap). For example, a 200-wide region gives
			// 20-wide tiles, so with gap 2, three digits start at pX, pX+22 and pX+44.
			NumUtil mNumUtil = new NumUtil((perTiledTextureRegionWidth+pGap)*i+pX, pY, pTiledTextureRegion);
			mNumUtilList.add(mNumUtil);
		}
		// The width counts only the gaps between tiles: 20*3 + 2*2 = 64 for the example above.
		this.mWidth = perTiledTextureRegionWidth*pDigit + (pDigit-1)*pGap;
	}
	
	/**更新显示数据,同时会计算是否需要动态增加显示数字
	 * @param pNum 显示的数字
	 */
	public void update(int pNum){
		// A 2-digit display given 123 sees 123 >= 100. It appends one tile right of the last one,
		// raises mDigit and recurses.
		if(pNum >= power10(mDigit)){
			float pX = mNumUtilList.get(mNumUtilList.size()-1).getX()+mGap+perTiledTextureRegionWidth;
			float pY = mNumUtilList.get(0).getY();
			TiledTextureRegion pTiledTextureRegion = mTiledTextureRegion.deepCopy();
			NumUtil mNumUtil = new NumUtil(pX, pY, pTiledTextureRegion);
			if(mParent != null){
				mNumUtil.attachToEntity(mParent);
			}
			
			mNumUtilList.add(mNumUtil);
			for(int i=0; i<mNumUtilList.size(); i++){
				mNumUtilList.get(mNumUtilList.size()-1-i).update((pNum/((power10(i)==0)? 1:power10(i)))%10);
			}
			
			mDigit++;
			
			// Each call adds one tile until the number fits. For example, 12345 on a 2-digit
			// display ends with 5 tiles, and the last call takes the lower loop.
			update(pNum);
			
			// Runs after the recursion, so mDigit is already at its final count.
			this.mWidth = perTiledTextureRegionWidth*mDigit + mGap*(mDigit-1);
			return;
		}
		// Tiles are filled from the right: tile size-1-i shows (pNum / 10^i) % 10, so 123 gives 3,
		// 2 and 1 for i = 0, 1 and 2. Tiles are never removed, so 5 on three tiles reads 005.
		for(int i=0; i<mNumUtilList.size(); i++){
			mNumUtilList.get(mNumUtilList.size()-1-i).update((pNum/((power10(i)==0)? 1:power10(i)))%10);
		}
	}
	
	/**
	 * Returns 10 to the power pTime by repeated multiplication. power10(0) is 1.
	 */
	private int power10(int pTime){
		int result = 1;
		for(int i=0; i<pTime; i++ ){
			result*=10;
		}
		
		return result;
	}
	
	/**将NumSprite的对象加载如Entitiy中，之后Entitiy的操作也会影响到NumSprite的对象
	 * @param pEntity
	 */
	public void attachToEntity(IEntity pEntity){
		// Remembered so that tiles appended later by update join the same parent.
		mParent = pEntity;
		for(int i=0; i<mNumUtilList.size(); i++){
			mNumUtilList.get(i).attachToEntity(mParent);
		}
	}

	/**将NumSprite的对象从加载至Entitiy中的对象移除
	 * @param pEntity
	 */
	public void detachFromEntity(IEntity pEntity){
		for(int i=0; i<mNumUtilList.size(); i++){
			mNumUtilList.get(i).detachFromEntity(pEntity);
		}
	}

	/**为NumSprite设置可见性
	 * @param pVisible
	 */
	public void setVisible(boolean pVisible){
		for(int i=0; i<mNumUtilList.size(); i++){
			mNumUtilList.get(i).setVisible(pVisible);
		}
	}

	/**设置NumSprite的显示位置
	 * @param pX
	 * @param pY
	 */
	public void setPosition(final float pX, final float pY){
		for(int i=0; i<mNumUtilList.size(); i++){
			// Lays out the tiles again from the new origin with the current gap, using the same
			// spacing as init.
			mNumUtilList.get(i).setPosition(pX+(mGap+perTiledTextureRegionWidth)*i, pY);
		}
	}
	
	/**设置数字间的间隙
	 * @param pGap
	 */
	public void setGap(float pGap){
		this.mGap = pGap;
		this.mWidth = perTiledTextureRegionWidth*this.mDigit + mGap*(this.mDigit-1);
		// Reapplies positions from the current origin so the existing tiles take the new spacing.
		setPosition(getX(), getY());
	}
	
	public float getX(){
		return mNumUtilList.get(0).getX();
	}
	
	public float getY(){
		return mNumUtilList.get(0).getY();
	}
	
	public float getWidth(){
		return this.mWidth;
	}

	public float getHeight(){
		return this.mNumUtilList.get(0).getHeight();
	}
	public float getGap(){
		return this.mGap;
	}
}

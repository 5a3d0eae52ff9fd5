/*
 * Builds a text label group: it creates a bold 17-point black font on its own 512x512 atlas and
 * loads both through the scene's activity. It then attaches one changeable text at the group's
 * origin. Callers set the text through getChangeableText and read its width through getTextWidth.
 */
package com.galbelix.slotmachine.widget;

import android.graphics.Color;
import android.graphics.Typeface;

import com.orangegame.engine.entity.view.ViewGroupEntity;
import com.galbelix.slotmachine.scene.GameScene;

import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class FontLayout extends ViewGroupEntity {

	private GameScene mGameScene;
	
	private BitmapTextureAtlas mFontTexture;
	private Font mFont;
	
	private ChangeableText mChangeableText;
	
	public FontLayout(float pX, float pY, GameScene pGameScene) {
		super(pX, pY);
		
		this.mGameScene = pGameScene;
		// initRes must run before initView, since the text is built from mFont.
		this.initRes();
		this.initView();
	}

	public void initRes() {
		this.mFontTexture = new BitmapTextureAtlas(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mFont = new Font(this.mFontTexture, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 17, true, Color.BLACK);
		
		this.mGameScene.getActivity().getTextureManager().loadTexture(this.mFontTexture);
		this.mGameScene.getActivity().getFontManager().loadFont(this.mFont);
	}
	
	private void initView() {
		// Starts empty; 65 is the most characters this text can hold.
		this.mChangeableText = new ChangeableText(0, 0, this.mFont, "", 65);
		
		this.attachChild(this.mChangeableText);
	}
	
	public ChangeableText getChangeableText() {
		return this.mChangeableText;
	}
	
	public float getTextWidth() {
		return this.mChangeableText.getWidth();
	}
}

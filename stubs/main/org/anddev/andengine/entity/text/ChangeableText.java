/*
 * Stand-in for AndEngine's ChangeableText: keeps its text, at most the given number of characters;
 * its width is the text measured with the font's typeface and size.
 */
package org.anddev.andengine.entity.text;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.opengl.font.Font;

public class ChangeableText extends Entity {
	private final Font mFont;
	private final int mCharactersMaximum;
	private String mText;

	public ChangeableText(float pX, float pY, Font pFont, String pText, int pCharactersMaximum) {
		super(pX, pY);
		mFont = pFont;
		mCharactersMaximum = pCharactersMaximum;
		setText(pText);
	}

	public String getText() {
		return mText;
	}

	public void setText(String pText) {
		mText = pText.length() > mCharactersMaximum ? pText.substring(0, mCharactersMaximum) : pText;
	}

	@Override
	public float getWidth() {
		return mFont.getStringWidth(mText);
	}

	@Override
	public float getHeight() {
		return mFont.getLineHeight();
	}
}

/*
 * Stand-in for AndEngine's TextureOptions; with no renderer the options only name themselves.
 */
package org.anddev.andengine.opengl.texture;

public class TextureOptions {
	public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions();
}

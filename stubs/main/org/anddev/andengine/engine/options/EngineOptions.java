/*
 * Stand-in for AndEngine's EngineOptions: only the screen orientation the activity asks for.
 */
package org.anddev.andengine.engine.options;

public class EngineOptions {
	public enum ScreenOrientation {
		LANDSCAPE, PORTRAIT
	}
}

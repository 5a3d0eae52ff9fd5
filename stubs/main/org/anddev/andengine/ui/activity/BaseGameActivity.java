/*
 * Stand-in for AndEngine's BaseGameActivity: an Activity that owns the engine (its update loop) and
 * the texture, font, music and sound managers. Each frame goes to onEngineUpdate.
 */
package org.anddev.andengine.ui.activity;

import android.app.Activity;

import org.anddev.andengine.audio.music.MusicManager;
import org.anddev.andengine.audio.sound.SoundManager;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.opengl.font.FontManager;
import org.anddev.andengine.opengl.texture.TextureManager;

public abstract class BaseGameActivity extends Activity {
	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();
	private final MusicManager mMusicManager = new MusicManager();
	private final SoundManager mSoundManager = new SoundManager();
	/**
	 * The Engine is built here, with a handler that passes each frame to onEngineUpdate.
	 * AndEngine's BaseGameActivity instead uses the Engine that its subclass returns from
	 * onLoadEngine.
	 */
	private final Engine mEngine = new Engine(new IUpdateHandler() {
		@Override
		public void onUpdate(float pSecondsElapsed) {
			onEngineUpdate(pSecondsElapsed);
		}

		@Override
		public void reset() {
		}
	});

	protected abstract void onEngineUpdate(float pSecondsElapsed);

	public Engine getEngine() {
		return mEngine;
	}

	public void runOnUpdateThread(Runnable pRunnable) {
		mEngine.runOnUpdateThread(pRunnable);
	}

	public TextureManager getTextureManager() {
		return mTextureManager;
	}

	public FontManager getFontManager() {
		return mFontManager;
	}

	public MusicManager getMusicManager() {
		return mMusicManager;
	}

	public SoundManager getSoundManager() {
		return mSoundManager;
	}
}

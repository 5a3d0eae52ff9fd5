/*
 * Stand-in for AndEngine's Sound: no output; it counts how often it was played.
 */
package org.anddev.andengine.audio.sound;

public class Sound {
	private int mPlayCount;
	private float mVolume = 1;

	public void play() {
		mPlayCount++;
	}

	public int getPlayCount() {
		return mPlayCount;
	}

	public void setVolume(float pVolume) {
		mVolume = pVolume;
	}
}

/*
 * Stand-in for AndEngine's SoundManager: the owner of the sounds created through SoundFactory.
 */
package org.anddev.andengine.audio.sound;

public class SoundManager {
}

/*
 * Stand-in for AndEngine's MusicManager: the owner of the music created through MusicFactory.
 */
package org.anddev.andengine.audio.music;

public class MusicManager {
}

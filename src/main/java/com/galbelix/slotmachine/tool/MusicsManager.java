/*
 * Loads and holds the game's background music and sound effects in one shared instance.
 * loadSoundRes must be called with an OrangeGameActivity before any getter returns a usable
 * object, since every field stays null until then. The bgMusic methods check for null, but the
 * Sound getters hand back whatever is stored. Background music loops at 70% volume and can be
 * released, after which the bgMusic methods do nothing until the next load.
 */
package com.galbelix.slotmachine.tool;

import android.util.Log;

import com.orangegame.engine.activity.OrangeGameActivity;

import java.io.IOException;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;

/**
 * 音效管理类
 */
public class MusicsManager {

  private static MusicsManager mMusicsManager;
  private Music game_bgMusic;

  private Sound jumpSound;

  private Sound winSound;

  private Sound loseSound;

  private Sound betButtonSound;

  private Sound actionHelpIn;

  private Sound actionHelpOut;

  private Sound coinBigDroping;

  private Sound lineSound;

  private MusicsManager() {

  }

  public static MusicsManager getInstance() {
    if (mMusicsManager == null) {
      mMusicsManager = new MusicsManager();
      Log.d("tag", "new MusicsManager()");
    }
    return mMusicsManager;
  }

  /**
   * 对初始化资源进行加载，注意：只能在继承自OrangeGameActivity方法中加载
   */
  public void loadSoundRes(OrangeGameActivity mContext) {
    Log.d("tag", "loadSoundRes");
    //音效路径
    SoundFactory.setAssetBasePath("mfx/");
    MusicFactory.setAssetBasePath("mfx/");
    //加载背景音乐和各种音效
    try {
      game_bgMusic = MusicFactory.createMusicFromAsset(mContext.getMusicManager(),
              mContext, "game_bg.mp3");
      game_bgMusic.setLooping(true);
      game_bgMusic.setVolume(0.7f);

      jumpSound = SoundFactory.createSoundFromAsset(mContext.getSoundManager(),
              mContext, "jump.mid");

      winSound = SoundFactory.createSoundFromAsset(mContext.getSoundManager(),
              mContext, "win.ogg");

      loseSound = SoundFactory.createSoundFromAsset(mContext.getSoundManager(),
              mContext, "lose.ogg");

      betButtonSound = SoundFactory.createSoundFromAsset(mContext.getSoundManager(),
              mContext, "bet.ogg");

      actionHelpIn = SoundFactory.createSoundFromAsset(mContext.getSoundManager(),
              mContext, "action_help_in.mp3");

      actionHelpOut = SoundFactory.createSoundFromAsset(mContext.getSoundManager(),
              mContext, "action_help_out.mp3");

      lineSound = SoundFactory.createSoundFromAsset(mContext.getSoundManager(),
              mContext, "line.ogg");
      // Only the line sound gets its volume lowered, to 40%; the other effects are not adjusted.
      lineSound.setVolume(0.4f);

      coinBigDroping = SoundFactory.createSoundFromAsset(mContext.getSoundManager(),
              mContext, "coin_big_droping.ogg");

    } catch (final IOException e) {
      e.printStackTrace();
    }
  }

  public Sound getJumpSound() {
    return jumpSound;
  }

  public Sound getWinSound() {
    return winSound;
  }

  public Sound getLoseSound() {
    return loseSound;
  }

  public Music getGame_bgMusic() {
    return game_bgMusic;
  }

  public void bgMusicPlay() {
    if (game_bgMusic != null) {
      game_bgMusic.play();
    }
  }

  public void bgMusicStop() {
    if (game_bgMusic != null) {
      game_bgMusic.stop();
    }
  }

  public void bgMusicPause() {
    if (game_bgMusic != null) {
      game_bgMusic.pause();
    }
  }

  public void bgMusicRelease() {
    if (game_bgMusic != null) {
      game_bgMusic.release();
      // Cleared so later play, stop, pause and release calls are skipped instead of reaching the
      // released music.
      game_bgMusic = null;
      Log.d("tag", "game_bgMusic.release()");
    }

  }

  public Sound getBetButtonSound() {
    return betButtonSound;
  }

  public Sound getActionHelpIn() {
    return actionHelpIn;
  }

  public Sound getActionHelpOut() {
    return actionHelpOut;
  }

  public Sound getCoinBigDroping() {
    return coinBigDroping;
  }

  public Sound getLineSound() {
    return lineSound;
  }

}

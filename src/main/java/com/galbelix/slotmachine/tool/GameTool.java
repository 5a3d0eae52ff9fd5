/*
 * Turns a board index of the slot machine into a payout and shows the step highlight.
 * getGameResultScore reads one per-symbol amount from the scene's bottom layout, multiplies it by
 * that index's fixed factor and writes the matching win message into the font layout through
 * showText. setJumpEffect plays the jump sound when the sound setting is on, makes the scroll
 * sprite at the given index visible and fades it out. Everything goes through the GameScene given
 * to the constructor, whose activity also supplies the string resources.
 */
package com.galbelix.slotmachine.tool;

import android.content.Context;

import com.galbelix.slotmachine.scene.GameScene;
import com.galbelix.slotmachine.util.Shared;
import com.galbelix.slotmachine_uc.R;

import org.anddev.andengine.entity.modifier.AlphaModifier;

public class GameTool {

  private GameScene mGameScene;
  private Context context;

  /**构造
   * @param pGameScene
   */
  public GameTool(GameScene pGameScene) {
    mGameScene = pGameScene;
    context = mGameScene.getActivity();
  }

  /**
   * 获取当前游戏结果得分
   * 
   * @param pCurIndex 当前下标
   * @return 得分
   */
  public int getGameResultScore(final int pCurIndex) {
    int resultScore = 0;
    // Each board index maps to one symbol amount from the bottom layout and a fixed multiplier.
    // For example, index 3 with a bar amount of 5 gives 5 * 100 = 500, and indices 1, 6, 12 and 17
    // all pay the apple amount times 2.
    switch (pCurIndex) {
      case 0:
      case 7:
        resultScore = mGameScene.getmBottomLayout().getOliveScore() * 5;
        showText(context.getResources().getString(R.string.win_olive_nomarl));
        break;
      case 1:
      case 6:
      case 12:
      case 17:
        resultScore = mGameScene.getmBottomLayout().getAppleScore() * 2;
        showText(context.getResources().getString(R.string.win_apple_nomarl));
        break;
      case 2:
      case 13:
        resultScore = mGameScene.getmBottomLayout().getOrangeScore() * 4;
        showText(context.getResources().getString(R.string.win_orange_nomarl));
        break;
      case 3:
        resultScore = mGameScene.getmBottomLayout().getBarScore() * 100;
        showText(context.getResources().getString(R.string.win_100coins));
        break;
      case 4:
        resultScore = mGameScene.getmBottomLayout().getStarScore() * 2;
        showText(context.getResources().getString(R.string.win_star_small));
        break;
      case 5:
        resultScore = mGameScene.getmBottomLayout().getOrangeScore() * 2;
        showText(context.getResources().getString(R.string.win_orange_small));
        break;
      case 8:
      case 15:
        resultScore = mGameScene.getmBottomLayout().getAlarmScore() * 2;
        showText(context.getResources().getString(R.string.win_alarm_small));
        break;
      // Indices 9 and 16 pay 0 and leave the message text as it was.
      case 9:
      case 16:
        break;
      case 10:
        resultScore = mGameScene.getmBottomLayout().getWatermelonScore() * 10;
        showText(context.getResources().getString(R.string.win_watermelon_nomarl));
        break;
      case 11:
      case 18:
        resultScore = mGameScene.getmBottomLayout().getOliveScore() * 2;
        showText(context.getResources().getString(R.string.win_olive_small));
        break;
      case 14:
        resultScore = mGameScene.getmBottomLayout().getScore777() * 20;
        showText(context.getResources().getString(R.string.win_777));
        break;
      case 19:
        resultScore = mGameScene.getmBottomLayout().getWatermelonScore() * 2;
        showText(context.getResources().getString(R.string.win_watermelon_small));
        break;
      case 20:
        resultScore = mGameScene.getmBottomLayout().getStarScore() * 15;
        showText(context.getResources().getString(R.string.win_star_nomarl));
        break;
      case 21:
        resultScore = mGameScene.getmBottomLayout().getAlarmScore() * 8;
        showText(context.getResources().getString(R.string.win_alarm_nomarl));
        break;
      // Any index outside 0 to 21 also pays 0 and shows no message.
      default:
        break;
    }
    return resultScore;
  }

  /**
   * The text is set before adjustTextPosition is called, so the layout works from the new message.
   */
  private void showText(String pText) {
    mGameScene.getmFontLayout().getChangeableText().setText(pText);
    mGameScene.getBaseLayout().adjustTextPosition();
  }

  /**显示指定位置的跳动效果，并播放音效
   * @param curIndex 当前位置
   */
  public void setJumpEffect(int curIndex) {
    if (Shared.getIsSound(mGameScene.getActivity())) {
      mGameScene.getmMusicsManager().getJumpSound().play();
    }
    mGameScene.getBaseLayout().getScrollSprite()[curIndex].setVisible(true);
    // Fades the sprite from opaque to transparent over 0.7 seconds; once the modifier ends, the
    // sprite is still visible but at alpha 0.
    AlphaModifier mAlphaModifier = new AlphaModifier(0.7f, 1f, 0f);
    mGameScene.getBaseLayout().getScrollSprite()[curIndex]
        .registerEntityModifier(mAlphaModifier);
  }
}

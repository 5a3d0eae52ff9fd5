/*
 * Builds the slot machine's main game screen as one view group. It holds the background, the
 * animated light, the bet bar, the pulsing logo, the total and middle score readouts, the start
 * and recharge buttons, a message board and a ring of 22 highlight tiles. The constructor runs
 * initView before initEvent, because initEvent puts the pulse on the logo that initView creates.
 * Most overlays start hidden, and the getters hand the live widgets to other code, which shows,
 * hides and updates them.
 */
package com.galbelix.slotmachine.widget;

import javax.microedition.khronos.opengles.GL10;

import com.orangegame.engine.entity.sprite.PackerSprite;
import com.orangegame.engine.entity.view.ViewGroupEntity;
import com.orangegame.engine.entity.view.widget.ButtonEntity;
import com.galbelix.slotmachine.entity.LogoGroup;
import com.galbelix.slotmachine.event.RechargeButtonOnClickListener;
import com.galbelix.slotmachine.event.StartButtonOnClickListener;
import com.galbelix.slotmachine.scene.GameScene;
import com.galbelix.slotmachine.util.Shared;

import org.anddev.andengine.entity.modifier.LoopEntityModifier;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.primitive.Rectangle;

public class BaseLayout extends ViewGroupEntity {

	/**
	 * Scene passed to the constructor; its activity supplies the stored coin count, and it is
	 * handed on to the bet bar, logo, text, middle layout and both button listeners built here.
	 */
	private GameScene mGameScene;
	private PackerSprite mBgSprite;
	private PackerSprite lightPackerSprite;
	private BottomLayout mBottomLayout;
	private LogoGroup mLogoGroup;
	private BigScoreLayout mTotalScore, mMiddleScore;
	private ButtonEntity buttonStart;
	private StartButtonOnClickListener mStartButtonOnClickListener;
	private FontLayout mFontLayout;
	private SmallScoreLayout rollNum;
	private MiddleLayout mMiddleLayout;
	private PackerSprite coinSprite,endSprite;
	private Rectangle blackboard;
	/**
	 * Fixed at 22 entries, and initScroll reads offsetX and offsetY with the same index, so all
	 * three arrays must keep matching lengths.
	 */
	private PackerSprite[] scrollSprite = new PackerSprite[22];
	private ButtonEntity rechargeButton;
	/**
	 * Positions of the 22 scroll_box_red tiles, read in pairs with offsetY. Index i runs clockwise
	 * from the top-left: 0-7 along the top row (y 15), 8-11 down the right column (x 543), 12-18
	 * right to left along the bottom (y 269), 19-21 up the left column (x 101). Both arrays need
	 * at least 22 entries to match scrollSprite.
	 */
	int[] offsetX = { 102, 165, 227, 291, 354, 418, 480, 543, 543, 543, 543, 543,
			480, 417, 354, 292, 229, 164, 101, 101, 101, 101 };
	int[] offsetY = { 15, 15, 15, 15, 15, 15, 15, 15, 78, 141, 203, 269, 269, 269,
			269, 269, 269, 269, 269, 204, 139, 76 };
	public BaseLayout(float pX, float pY, GameScene pGameScene) {
		super(pX, pY);
		this.mGameScene = pGameScene;
		initView();
		initEvent();
	}

	private void initView() {
		mBgSprite = new PackerSprite(0, 0, "game_bg");
		this.attachChild(mBgSprite);

		PackerSprite mNonIcon = new PackerSprite(551, 143, "game_item_non");
		this.attachChild(mNonIcon);

		lightPackerSprite = new PackerSprite(168, 80, "light");
		this.attachChild(lightPackerSprite);
		// Hidden but already animating, so the animation is running whenever other code makes the
		// light visible.
		lightPackerSprite.setVisible(false);
		lightPackerSprite.animate(300);

		mBottomLayout = new BottomLayout(104, 397, mGameScene);
		this.attachChild(mBottomLayout);

		mLogoGroup = new LogoGroup(213, 129, mGameScene);
		// Centred on the light sprite's centre X; the middle score, the roll count, the middle
		// buttons and the text (through adjustTextPosition) use the same centre, so they line up
		// in one column.
		mLogoGroup.setCentrePositionX(lightPackerSprite.getCentreX());
		this.attachChild(mLogoGroup);

		mTotalScore = new BigScoreLayout(652, 28);
		this.attachChild(mTotalScore);
		// Seeds the total display with the coin count saved through Shared, so the screen opens on
		// the stored balance.
		int allScore = Shared.getScore(mGameScene.getActivity());
		mTotalScore.updateNum(allScore);

		buttonStart = new ButtonEntity(665, 394, "button_start");
		this.attachChild(buttonStart);
		mStartButtonOnClickListener = new StartButtonOnClickListener(mGameScene);
		buttonStart.setOnClickListener(mStartButtonOnClickListener);

		// 中间分数显示
		mMiddleScore = new BigScoreLayout(255, 85);
		mMiddleScore.setCentrePositionX(lightPackerSprite.getCentreX());
		this.attachChild(mMiddleScore);

		// 中间text
		mFontLayout = new FontLayout(240, 140, mGameScene);
		mFontLayout.setVisible(false);
		this.attachChild(mFontLayout);
		// 中间条数显示
		rollNum = new SmallScoreLayout(311, 165);
		rollNum.setVisible(false);
		rollNum.setCentrePositionX(lightPackerSprite.getCentreX());
		this.attachChild(rollNum);

		// 中间的按钮
		mMiddleLayout = new MiddleLayout(0, 200, mGameScene);
		mMiddleLayout.setCentrePositionX(mLogoGroup.getCentreX());
		// This later call is the one that stays, so the middle layout ends up centred on the light
		// sprite.
		mMiddleLayout.setCentrePositionX(lightPackerSprite.getCentreX());
		this.attachChild(mMiddleLayout);
		// The middle buttons start both hidden and unclickable; other code reaches them through
		// getmMiddleLayout.
		mMiddleLayout.setButtonVisible(false);
		mMiddleLayout.setClickEnable(false);
        
		//留言板
		PackerSprite mBlackBoardBox = new PackerSprite(getCentreX()+157, 220, "blackboard_box");
		blackboard = new Rectangle(mBlackBoardBox.getLeftX()+8,
				mBlackBoardBox.getTopY()+8, 203, 150);
		blackboard.setColor(0, 0, 0);
		//金币
		coinSprite = new PackerSprite(mBlackBoardBox.getLeftX()+5, mBlackBoardBox.getTopY()+9, "coin_middle");
		
		coinSprite.setVisible(false);
		this.attachChild(blackboard);
		this.attachChild(coinSprite);
		this.attachChild(mBlackBoardBox);
		
		//充值
		rechargeButton = new ButtonEntity(732, 110, "button_recharge");
		this.attachChild(rechargeButton);
		RechargeButtonOnClickListener mRechargeButtonOnClickListener = new RechargeButtonOnClickListener(
				mGameScene);
		rechargeButton.setOnClickListener(mRechargeButtonOnClickListener);
		
		//红色背景
		endSprite = new PackerSprite(0, 0, "scroll_box_red_bg");
		this.attachChild(endSprite);
		endSprite.setVisible(false);
		// initScroll runs last, so the 22 tiles are attached after every other child, including
		// the red background.
		initScroll();
	}

	/**
	 * Makes the logo pulse without end: 0.7 s scaling from 0.9 to 1, then 0.7 s back to 0.9,
	 * repeated by a loop modifier given no count.
	 */
	private void initEvent() {
		SequenceEntityModifier mScaleModifier = new SequenceEntityModifier(
				new ScaleModifier(0.7f, 0.9f, 1f), new ScaleModifier(0.7f,
						1f, 0.9f));
		LoopEntityModifier loopScaleModifier = new LoopEntityModifier(
				mScaleModifier);
		mLogoGroup.registerEntityModifier(loopScaleModifier);
	}
	
	private void initScroll(){
		for (int i = 0; i < scrollSprite.length; i++) {
			// Tile i takes its position from offsetX[i] and offsetY[i]; with the values above,
			// tile 0 lands at (102, 15) and tile 11 at (543, 269).
			scrollSprite[i] = new PackerSprite(offsetX[i], offsetY[i], "scroll_box_red");
			this.attachChild(scrollSprite[i]);
			// Standard alpha blending, so the tile's transparent pixels let what lies beneath show
			// through.
			scrollSprite[i].setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			// Every tile starts hidden; other code reaches them through getScrollSprite.
			scrollSprite[i].setVisible(false);
		}
	}
	
	//调整居中
	public void adjustTextPosition(){
		// Sets the text group's width to its measured text width first, so the centring below uses
		// the text's current width rather than a stale one.
		float width = mFontLayout.getTextWidth();
		mFontLayout.setWidth(width);
		mFontLayout.setCentrePositionX(lightPackerSprite.getCentreX());
	}

	
	public PackerSprite getmBgSprite() {
		return mBgSprite;
	}

	public GameScene getmGameScene() {
		return mGameScene;
	}

	public BottomLayout getmBottomLayout() {
		return mBottomLayout;
	}

	public LogoGroup getLogoGroup() {
		return mLogoGroup;
	}

	public BigScoreLayout getmTotalScore() {
		return mTotalScore;
	}

	public ButtonEntity getButtonStart() {
		return buttonStart;
	}

	public BigScoreLayout getmMiddleScore() {
		return mMiddleScore;
	}

	public FontLayout getmFontLayout() {
		return mFontLayout;
	}

	public SmallScoreLayout getRollNum() {
		return rollNum;
	}

	public MiddleLayout getmMiddleLayout() {
		return mMiddleLayout;
	}

	public PackerSprite getCoinSprite() {
		return coinSprite;
	}
	public PackerSprite getEndSprite() {
		return endSprite;
	}

	/**
	 * Returns the array itself, not a copy, so callers act on the live tiles.
	 */
	public PackerSprite[] getScrollSprite() {
		return scrollSprite;
	}

	/**
	 * Returns the live array; changing it after construction does not move tiles that initScroll
	 * has already placed.
	 */
	public int[] getOffsetX() {
		return offsetX;
	}

	public int[] getOffsetY() {
		return offsetY;
	}

	public StartButtonOnClickListener getmStartButtonOnClickListener() {
		return mStartButtonOnClickListener;
	}

	public PackerSprite getLightPackerSprite() {
		return lightPackerSprite;
	}

	
}

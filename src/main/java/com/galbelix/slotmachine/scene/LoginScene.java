/*
 * Builds the title screen: a background, a logo that drops in and then pulses, help, sound and
 * start buttons, and a help panel that scales and fades in over them. onCreate must build the
 * sprites first, because listener wiring, the sound-toggle tile and the help modifiers all use
 * them. One shared click listener handles every button and tells them apart by reference. The
 * saved sound flag in Shared decides whether background music and click sounds play, and the sound
 * button flips and saves it. The help panel's alpha acts as its state: only at exactly 1.0, once
 * the show animation has ended, can the back key or the help-back button hide it.
 */
package com.galbelix.slotmachine.scene;

import android.opengl.GLES20;
import android.view.KeyEvent;

import com.orangegame.engine.entity.scene.tool.SceneBundle;
import com.orangegame.engine.entity.sprite.PackerSprite;
import com.orangegame.engine.entity.view.widget.ButtonEntity;
import com.galbelix.slotmachine.tool.ChangeButtonSprite;
import com.galbelix.slotmachine.tool.MyButtonSprite;
import com.galbelix.slotmachine.tool.ScaleButtonSprite;
import com.galbelix.slotmachine.util.Shared;
import com.galbelix.slotmachine.util.ToastUtil;
import com.galbelix.slotmachine_uc.R;

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.LoopEntityModifier;
import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.modifier.ParallelEntityModifier;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.util.modifier.IModifier;
import org.anddev.andengine.util.modifier.ease.EaseBounceInOut;
import org.anddev.andengine.util.modifier.ease.EaseCubicInOut;
import org.anddev.andengine.util.modifier.ease.EaseExponentialInOut;

/**
 * 开始界面场景
 */
public class LoginScene extends BaseScene{
	
	private PackerSprite logo;
	private ChangeButtonSprite soundSprite;
	private ScaleButtonSprite startButton;
	private MyButtonSprite helpBackBt;
	
	private GameScene mGameScene;
	
	private ParallelEntityModifier helpDisplayModifier;
	private ParallelEntityModifier helpHideModifier;
	
	private MyButtonSprite helpButton;
	private PackerSprite helpPackerSprite;
	
	/**
	 * Cached copy of the saved sound flag, read once in initSoundState and written back to Shared
	 * whenever the sound button is clicked.
	 */
	private boolean isSound;
	
	@Override
	public void onCreate(SceneBundle mSceneBundle) {
		super.onCreate(mSceneBundle);
		// initView must run first, since initEvent, initSoundState and initHelpAction all use the
		// sprites it creates.
		initView();
		initEvent();
		initSoundState();
		initHelpAction();
		if (Shared.getIsSound(getActivity()))
			getmMusicsManager().bgMusicPlay();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (Shared.getIsSound(getActivity())) {
			getmMusicsManager().bgMusicPlay();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Pauses only when a background music object exists and is playing, so a missing track is
		// never dereferenced.
		if (getmMusicsManager().getGame_bgMusic() != null
				&& getmMusicsManager().getGame_bgMusic().isPlaying()) {
			getmMusicsManager().bgMusicPause();
		}
	}

	/**
	 * 初始化游戏界面
	 */
	private void initView()
	{
		PackerSprite bg=new PackerSprite(0,0,"op_bg");
		bg.setCentrePositionX(getCentreX());
		bg.setBottomPositionY(getBottomY());
		attachChild(bg);
		
		// The logo starts far above the screen until the drop-in MoveModifier registered below
		// moves it into view.
		logo=new PackerSprite(0,-1000,"shuiguo_logo");
		attachChild(logo);
		
		//设定logo动画
		MoveModifier logoMoveModifier=initLogoAction();
		logo.registerEntityModifier(logoMoveModifier);
		
		helpButton=new MyButtonSprite(0,0, "op_help");
		helpButton.setTopPosition(33, 10);
		attachChild(helpButton);
		
		helpBackBt=new MyButtonSprite(0,0, "button_help_back");
		helpBackBt.setTopPosition(33, 10);
		attachChild(helpBackBt);
		// The help-back button shares the help button's spot (33, 10) and stays hidden and
		// disabled until help opens.
		helpBackBt.setVisible(false);
		helpBackBt.setEnabled(false);
		
		helpPackerSprite=new PackerSprite(0,0, "help");
		helpPackerSprite.setCentrePosition(getCentreX(), getCentreY());
		attachChild(helpPackerSprite);
		helpPackerSprite.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		// The help panel starts fully transparent, and its alpha is later the test for whether
		// help is fully shown.
		helpPackerSprite.setAlpha(0.0f);
		
		soundSprite=new ChangeButtonSprite(0,0, "op_sound");
		soundSprite.setRightPosition(getRightX()-33, 10f);
		attachChild(soundSprite);
		
		startButton=new ScaleButtonSprite(0,0,"op_start");
		// Top edge is bottom minus height minus 30, so the button's lower edge sits 30 above the
		// screen bottom.
		startButton.setTopPositionY(getBottomY()-startButton.getHeight()-30);
		startButton.setCentrePositionX(getCentreX());
		attachChild(startButton);
		
		PackerSprite logo9u=new PackerSprite(0,0,"game9u");
		logo9u.setRightPositionX(getRightX());
		logo9u.setBottomPositionY(getBottomY()-5);
		attachChild(logo9u);
	}
	
	/**
	 * 初始化logo动画
	 */
	private MoveModifier initLogoAction()
	{
		// One pulse cycle shrinks the logo from scale 1.0 to 0.9 over 1.5 s and then grows it
		// back, 3 s in all, and the loop repeats it forever.
		SequenceEntityModifier mScaleModifier=new SequenceEntityModifier(new ScaleModifier(1.5f, 1.0f, 0.9f),
				new ScaleModifier(1.5f, 0.9f, 1.0f));
		final LoopEntityModifier loopScaleModifier=new LoopEntityModifier(mScaleModifier);
		// Drops the horizontally centred logo from just above the top edge (top minus its height)
		// to 50 below the top over 3 s with bounce easing. The pulse loop is registered only when
		// this finishes, so the two never overlap.
		MoveModifier logoMoveModifier=new MoveModifier(3.0f, getCentreX()-logo.getWidth()*0.5f,
				getCentreX()-logo.getWidth()*0.5f,
				getTopY()-logo.getHeight(), 
				getTopY()+50,
				new IEntityModifier.IEntityModifierListener() {
					
					@Override
					public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
						
					}
					
					@Override
					public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
						logo.registerEntityModifier(loopScaleModifier);
					}
				}, EaseBounceInOut.getInstance());
		return logoMoveModifier;
	}
	
	/**
	 * 初始化声效开关的状态
	 */
	private void initSoundState()
	{
		isSound=Shared.getIsSound(getActivity());
		if (isSound) {
			// Tile 0 means sound on and tile 1 sound off, the same mapping the click handler uses.
			soundSprite.setCurrentTileIndex(0);
		}else
			soundSprite.setCurrentTileIndex(1);
	}
	
	private void initEvent()
	{
		helpButton.setOnClickListener(onClickListener);
		soundSprite.setOnClickListener(onClickListener);
		startButton.setOnClickListener(onClickListener);
		helpBackBt.setOnClickListener(onClickListener);
	}
	
	private ButtonEntity.OnClickListener onClickListener=new ButtonEntity.OnClickListener() {
		
		@Override
		public void onClick(ButtonEntity pButtonEntity, float pX, float pY) {
			if (pButtonEntity==helpButton) { //点击帮助按钮,显示帮助界面
				//开启显示帮助界面的动画
				helpPackerSprite.registerEntityModifier(helpDisplayModifier);
				// Reset rewinds the shared modifier so the same instance can replay each time help
				// opens, even after an earlier run has finished.
				helpDisplayModifier.reset();
				setHelpDisplay(true);
				//播放声音
				if (Shared.getIsSound(getActivity())) {
					getmMusicsManager().getActionHelpIn().play();
				}
			}else if (pButtonEntity==helpBackBt) { //点击帮助返回按钮
				// Ignores the press unless the show animation has reached full opacity, so presses
				// during fade-in or hiding do nothing.
				if (helpPackerSprite.getAlpha()==1.0f)
					hideHelp();
			}else if (pButtonEntity==soundSprite) { //点击声音按钮,更改整个游戏声音的开关状态,
				//并保存
				if (isSound) {
					isSound=false;
					Shared.setIsSound(getActivity(), isSound);
					soundSprite.setCurrentTileIndex(1);
					// Turning sound off saves the flag and then pauses the music only if it is
					// playing.
					if (getmMusicsManager().getGame_bgMusic().isPlaying()) {
						getmMusicsManager().bgMusicPause();
					}
				}else {
					isSound=true;
					Shared.setIsSound(getActivity(), isSound);
					soundSprite.setCurrentTileIndex(0);
					getmMusicsManager().getGame_bgMusic().play();//播放背景音乐
				}
			}else if (pButtonEntity==startButton) { //点击开始游戏按钮,跳转到游戏界面
				// A new GameScene is made on each press and started for a result. It is then
				// scaled from 0.9 to 1.0 around the screen centre over 0.3 s.
				mGameScene=new GameScene();
				startSceneForResult(mGameScene, REQUEST_CODE);
				mGameScene.setScaleCenter(getCentreX(), getCentreY());
				ScaleModifier mScaleModifier=new ScaleModifier(0.3f, 0.9f, 1.0f,EaseBounceInOut.getInstance());
				mGameScene.registerEntityModifier(mScaleModifier);
				//播放声音
				if (Shared.getIsSound(getActivity())) {
					getmMusicsManager().getActionHelpIn().play();
				}
			}
		}
	};
	
	/**
	 * 设置帮助界面是否显示
	 */
	private void setHelpDisplay(boolean isDisplay)
	{
		// The help-back button is shown and enabled exactly when help is. The logo, help, start
		// and sound controls take the opposite state, and the logo is only hidden because it is
		// not a button.
		helpBackBt.setVisible(isDisplay);
		helpBackBt.setEnabled(isDisplay);
		logo.setVisible(!isDisplay);
		helpButton.setVisible(!isDisplay);
		helpButton.setEnabled(!isDisplay);
		startButton.setVisible(!isDisplay);
		startButton.setEnabled(!isDisplay);
		soundSprite.setVisible(!isDisplay);
		soundSprite.setEnabled(!isDisplay);
	}
	
	/**
	 * 设定帮助显示/隐藏的动画
	 */
	private void initHelpAction()
	{
		//显示帮助界面的动画
		ScaleModifier mDisplayScaleModifier=new ScaleModifier(1.0f, 0.0f, 1.0f, EaseExponentialInOut.getInstance());
		AlphaModifier mDisplayAlphaModifier=new AlphaModifier(1.0f, 0.0f, 1.0f);
		// Scale and alpha both run from 0 to 1 over 1 s in parallel, so alpha reaches 1.0 only
		// when the show animation completes.
		helpDisplayModifier=new ParallelEntityModifier(mDisplayScaleModifier, mDisplayAlphaModifier);
		
		//隐藏帮助界面的动画
		ScaleModifier mHideScaleModifier=new ScaleModifier(0.5f, 1.0f, 0.0f, EaseCubicInOut.getInstance());
		AlphaModifier mHideAlphaModifier=new AlphaModifier(0.5f, 1.0f, 0.0f);
		// The hide animation takes 0.5 s, and the title controls are restored only in
		// onModifierFinished, so they stay hidden and disabled until the panel has vanished.
		helpHideModifier=new ParallelEntityModifier(new IEntityModifier.IEntityModifierListener() {
			
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
				
			}
			
			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				setHelpDisplay(false);
			}
		},mHideScaleModifier, mHideAlphaModifier);
	}
	
	/**
	 * 隐藏帮助界面
	 */
	private void hideHelp()
	{
		// Uses the same register-then-reset pattern as showing help, so the one hide modifier can
		// be replayed.
		helpPackerSprite.registerEntityModifier(helpHideModifier);
		helpHideModifier.reset();
		//播放声音
		if (Shared.getIsSound(getActivity())) {
			getmMusicsManager().getActionHelpOut().play();
		}
	}

	/**
	 * 是否是退出游戏
	 */
	boolean isExit = false;
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (helpPackerSprite.getAlpha()==1.0f) {
				hideHelp();
			}else {
				// Press back twice to exit. The first press shows a toast and sets isExit, and a
				// second press within 1 s finishes the activity. The timer clears the flag after 1
				// s and then unregisters itself.
				if (isExit) {
					getActivity().finish();
				}else {
					ToastUtil.showShortToast(getActivity(), R.string.game_exit_tip);
				}
				isExit=true;
				registerUpdateHandler(new TimerHandler(1.0f, new ITimerCallback() {
					
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						isExit=false;
						unregisterUpdateHandler(pTimerHandler);
					}
				}));
			}
		}
		// Every key-up is reported as handled, including keys other than back.
		return true;
	}
}

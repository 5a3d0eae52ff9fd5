/*
 * Shows a splash screen on a white full-screen rectangle while a background thread loads textures
 * and sounds, then fades out and hands over to LoginScene. onCreate builds the sprites before
 * loadRes starts the thread, because the thread's last step, setFadeOut, registers modifiers on
 * them. The scene finishes itself only when the rectangle's fade ends.
 */
package com.galbelix.slotmachine.scene;

import android.opengl.GLES20;
import android.os.Handler;
import android.view.KeyEvent;

import com.orangegame.engine.entity.scene.SingleScreenScene;
import com.orangegame.engine.entity.scene.tool.SceneBundle;
import com.orangegame.engine.entity.sprite.PackerSprite;
import com.orangegame.engine.resources.texture.TextureResources;
import com.galbelix.slotmachine.res.Regions;
import com.galbelix.slotmachine.tool.MusicsManager;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.FadeOutModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.util.modifier.IModifier;

public class LogoScene extends SingleScreenScene{
	
	private Rectangle mRectangle;
	private PackerSprite logoSprite;
	private PackerSprite wordSprite;
	private Handler mHandler;
	@Override
	public void onCreate(SceneBundle mSceneBundle) {
		super.onCreate(mSceneBundle);
		
		mHandler=new Handler();
		initView();
		loadRes();
	}
	
	private void initView()
	{
		mRectangle=new Rectangle(0, 0, getRightX(), getBottomY());
		mRectangle.setColor(1, 1, 1, 1);
		attachChild(mRectangle);
		mRectangle.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		
		logoSprite=new PackerSprite(0, 0, "orange");
		logoSprite.setCentrePosition(getCentreX(), getCentreY()-60);
		logoSprite.animate(100);
		attachChild(logoSprite);
		
		wordSprite=new PackerSprite(0, 0, "orange_word");
		wordSprite.setCentrePositionX(getCentreX());
		// The word sprite sits 20 below the logo's bottom edge, and the logo is centred 60 above
		// the screen centre.
		wordSprite.setTopPositionY(logoSprite.getBottomY()+20);
		attachChild(wordSprite);
	}

	private void loadRes()
	{
		//加载图片,音效等资源
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				//加载图片
				for (String resString : Regions.ALL_XML) {
					// Loads every texture XML in Regions.ALL_XML except gfx/logo.xml, pausing 300
					// ms after each. An interrupted sleep is printed and loading carries on.
					if (!resString.equals("gfx/logo.xml")) {
						TextureResources.loadTexturesFromAssets(getActivity(), 
								getActivity().getTextureManager(), resString);
						try {
							Thread.sleep(300); //加载下一张前,先让线程睡300ms
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}
				//加载音效
				MusicsManager.getInstance().loadSoundRes(getActivity());
				setFadeOut();
				
			}
		}).start();
	}
	
	/**
	 * 本界面淡出
	 */
	public void setFadeOut()
	{
		// All three elements fade over 2 s, but only the rectangle's modifier has a listener. That
		// listener starts LoginScene and then finishes this scene.
		FadeOutModifier mFadeOutModifier=new FadeOutModifier(2.0f,new IEntityModifier.IEntityModifierListener() {
			
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
				
			}
			
			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				//进入开始游戏界面
				startScene(new LoginScene());
				finish();
			}
		});
		mRectangle.registerEntityModifier(mFadeOutModifier);
		wordSprite.registerEntityModifier(new FadeOutModifier(2.0f, null));
		logoSprite.registerEntityModifier(new FadeOutModifier(2.0f, null));
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Every key-up is reported as handled.
		return true;
	}
}

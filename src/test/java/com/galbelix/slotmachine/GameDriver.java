package com.galbelix.slotmachine;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.galbelix.slotmachine.scene.LoginScene;
import com.orangegame.engine.entity.scene.SingleScreenScene;
import com.orangegame.engine.entity.sprite.PackerSprite;
import com.orangegame.engine.entity.view.widget.ButtonEntity;
import com.orangegame.engine.resources.texture.region.PackerTiledTextureRegion;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.anddev.andengine.entity.Entity;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Plays the game the way a player does: MainActivity launched as Android launches it, the clock run
 * frame by frame, taps at screen positions and key presses on the activity.
 */
public class GameDriver {
	public final ActivityController<MainActivity> controller;
	public final MainActivity activity;

	public GameDriver() {
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
	}

	/** Starts the game and waits through the splash until the start screen shows. */
	public static GameDriver startToLogin() {
		GameDriver driver = new GameDriver();
		driver.waitFor(() -> driver.top() instanceof LoginScene);
		return driver;
	}

	public SingleScreenScene top() {
		return activity.getTopScene();
	}

	/** Runs the main looper's clock on by the given milliseconds, frame by frame. */
	public void run(long pMillis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(pMillis));
	}

	/** Runs frames until the condition holds, giving background threads real time too (at most 20 s). */
	public void waitFor(Callable<Boolean> pCondition) {
		try {
			for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Thread.sleep(5)) {
				if (pCondition.call()) {
					return;
				}
				run(16);
			}
		} catch (Exception e) {
			throw new AssertionError(e);
		}
		throw new AssertionError("timed out");
	}

	public void touch(int pAction, float pX, float pY) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, pAction, pX, pY, 0);
		activity.dispatchTouchEvent(event);
		event.recycle();
		shadowOf(Looper.getMainLooper()).idle();
	}

	public void tap(float pX, float pY) {
		touch(MotionEvent.ACTION_DOWN, pX, pY);
		touch(MotionEvent.ACTION_UP, pX, pY);
	}

	/** Taps the middle of the entity, wherever it stands on the screen. */
	public void tap(Entity pEntity) {
		tap(pEntity.getSceneX() + pEntity.getWidth() / 2, pEntity.getSceneY() + pEntity.getHeight() / 2);
	}

	public void pressKey(int pKeyCode) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, pKeyCode));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, pKeyCode));
		shadowOf(Looper.getMainLooper()).idle();
	}

	public void back() {
		pressKey(KeyEvent.KEYCODE_BACK);
	}

	/** The screen's name and each control the player sees on it, one line each. */
	public String describe() {
		StringBuilder text = new StringBuilder("Screen: " + top().getClass().getSimpleName() + "\n");
		describe(top(), text);
		return text.toString();
	}

	private static void describe(Entity pEntity, StringBuilder pText) {
		for (int i = 0; i < pEntity.getChildCount(); i++) {
			Entity child = pEntity.getChild(i);
			if (child.isVisible()) {
				if (child instanceof ButtonEntity) {
					pText.append(String.format("  control %-20s at (%.0f, %.0f) %.0fx%.0f%n",
							((PackerTiledTextureRegion) ((PackerSprite) child).getTextureRegion()).getName(),
							child.getSceneX(), child.getSceneY(), child.getWidth(), child.getHeight()));
				}
				describe(child, pText);
			}
		}
	}
}

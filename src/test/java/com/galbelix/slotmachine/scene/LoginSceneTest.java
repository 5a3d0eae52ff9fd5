/*
 * Drives the start screen by tapping fixed positions and pressing back. Help fades in and out with
 * its sounds, the sound switch is stored and survives a restart, Start opens the game, and two
 * back presses within a second finish the activity. Each test gets a new game, brought to this
 * screen by the field initializer.
 */
package com.galbelix.slotmachine.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.galbelix.slotmachine.GameDriver;
import com.galbelix.slotmachine.tool.MusicsManager;
import com.galbelix.slotmachine.util.Shared;
import com.galbelix.slotmachine_uc.R;
import com.orangegame.engine.entity.sprite.PackerSprite;
import com.orangegame.engine.resources.texture.region.PackerTiledTextureRegion;

import org.anddev.andengine.entity.Entity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The start screen's help, sound, back and Start, by taps at screen positions and the back key. */
@RunWith(RobolectricTestRunner.class)
public class LoginSceneTest {
	/**
	 * Screen coordinates of the help, sound and Start buttons; help's own back button is also
	 * tapped at the help spot.
	 */
	static final float HELP_X = 63, HELP_Y = 40, SOUND_X = 737, SOUND_Y = 40, START_X = 400, START_Y = 410;

	GameDriver game = GameDriver.startToLogin();

	/**
	 * Finds a top-level child of the start screen by its texture region name, and fails the test
	 * if none matches.
	 */
	PackerSprite sprite(String pName) {
		for (int i = 0; i < game.top().getChildCount(); i++) {
			Entity child = game.top().getChild(i);
			if (((PackerTiledTextureRegion) ((PackerSprite) child).getTextureRegion()).getName().equals(pName)) {
				return (PackerSprite) child;
			}
		}
		throw new AssertionError(pName);
	}

	String controls() {
		// Keeps only each control's region name from describe. The result reads "Screen:
		// LoginScene" followed by the names, each one followed by a space.
		return game.describe().replaceAll("(?m)^  control (\\w+).*$", "$1").replace("\n", " ");
	}

	static String toastText() {
		return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_view)).getText().toString();
	}

	@Test
	public void helpOpensAndClosesThenStartOpensTheGame() {
		int helpIn = MusicsManager.getInstance().getActionHelpIn().getPlayCount();
		game.tap(HELP_X, HELP_Y);
		assertEquals(helpIn + 1, MusicsManager.getInstance().getActionHelpIn().getPlayCount());
		assertEquals("Screen: LoginScene button_help_back ", controls());
		assertFalse(sprite("shuiguo_logo").isVisible());
		// Help is fully shown 1050 ms after the tap; closing it takes about 500 ms.
		game.run(1050);
		assertEquals(1.0f, sprite("help").getAlpha(), 0f);

		game.tap(HELP_X, HELP_Y);
		game.run(550);
		assertEquals(0f, sprite("help").getAlpha(), 0f);
		assertEquals("Screen: LoginScene op_help op_sound op_start ", controls());
		assertTrue(sprite("shuiguo_logo").isVisible());

		game.tap(START_X, START_Y);
		assertTrue(game.top() instanceof GameScene);
		assertFalse(MusicsManager.getInstance().getGame_bgMusic().isPlaying());
	}

	@Test
	public void helpClosesOnlyOnceFullyShown() {
		game.tap(HELP_X, HELP_Y);
		game.run(500);
		float alpha = sprite("help").getAlpha();
		assertTrue(alpha > 0 && alpha < 1);
		game.tap(HELP_X, HELP_Y); // ignored while fading in
		game.back(); // not a close either: the exit tip
		// A single toast means back showed the exit tip instead of closing help.
		assertEquals(1, ShadowToast.shownToastCount());
		game.run(550);
		assertEquals(1.0f, sprite("help").getAlpha(), 0f);
		assertEquals("Screen: LoginScene button_help_back ", controls());

		int helpOut = MusicsManager.getInstance().getActionHelpOut().getPlayCount();
		game.back();
		assertEquals(helpOut + 1, MusicsManager.getInstance().getActionHelpOut().getPlayCount());
		// Closing by back keeps help's back button for at least 450 ms, and the start controls
		// return by 550 ms without the activity finishing.
		game.run(450);
		assertEquals("Screen: LoginScene button_help_back ", controls());
		game.run(100);
		assertEquals("Screen: LoginScene op_help op_sound op_start ", controls());
		assertFalse(game.activity.isFinishing());
	}

	@Test
	public void soundSwitchIsSavedAcrossARestart() {
		// Switching sound off shows tile 1, stops the music and also silences the help sound.
		game.tap(SOUND_X, SOUND_Y);
		assertEquals(1, sprite("op_sound").getCurrentTileIndex());
		assertFalse(MusicsManager.getInstance().getGame_bgMusic().isPlaying());
		int helpIn = MusicsManager.getInstance().getActionHelpIn().getPlayCount();
		game.tap(HELP_X, HELP_Y);
		assertEquals(helpIn, MusicsManager.getInstance().getActionHelpIn().getPlayCount());

		// The activity is destroyed and a new one launched; the switch must still read off there.
		game.controller.pause().stop().destroy();
		game = GameDriver.startToLogin();
		assertEquals(1, sprite("op_sound").getCurrentTileIndex());
		assertFalse(MusicsManager.getInstance().getGame_bgMusic().isPlaying());

		game.tap(SOUND_X, SOUND_Y);
		assertEquals(0, sprite("op_sound").getCurrentTileIndex());
		assertTrue(MusicsManager.getInstance().getGame_bgMusic().isPlaying());
		// Switching on again saves true.
		assertTrue(Shared.getIsSound(game.activity));
	}

	@Test
	public void backTwiceWithinOneSecondQuits() {
		game.back();
		assertEquals("再按一次返回键退出游戏", toastText());
		// After 1100 ms the next press counts as a first press again: a second tip and no exit.
		game.run(1100);
		game.back();
		assertEquals(2, ShadowToast.shownToastCount());
		assertFalse(game.activity.isFinishing());
		game.run(900);
		// A press within 900 ms finishes the activity and shows no new toast.
		game.back();
		assertTrue(game.activity.isFinishing());
		assertEquals(2, ShadowToast.shownToastCount());
	}
}

package com.galbelix.slotmachine.scene;

import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.galbelix.slotmachine.GameDriver;
import com.galbelix.slotmachine.util.Shared;
import com.galbelix.slotmachine.widget.BaseLayout;
import com.galbelix.slotmachine.widget.BottomLayout;
import com.galbelix.slotmachine_uc.R;

import java.util.concurrent.Callable;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Test helper: the game screen reached from the start as a player reaches it, and what it shows. */
public class GamePlay {
	/** GameTool's table by board position: the bet button (0 apple ... 7 bar, -1 none) and the multiplier. */
	public static final int[] SYMBOL = {2, 0, 1, 7, 5, 1, 0, 2, 3, -1, 4, 2, 0, 1, 6, 3, -1, 0, 2, 4, 5, 3};
	public static final int[] TIMES = {5, 2, 4, 100, 2, 2, 2, 5, 2, 0, 10, 2, 2, 4, 20, 2, 0, 2, 2, 2, 15, 8};

	public final GameDriver game;
	public final GameScene scene;
	public final BaseLayout board;
	public final BottomLayout bets;

	/** Starts the app with the given coins saved and taps the start screen's Start. */
	public GamePlay(int pCoins) {
		System.setProperty("orange.update.url", "http://127.0.0.1:9/upload/dlincre.jsp");
		Shared.setScore(RuntimeEnvironment.getApplication(), pCoins);
		game = GameDriver.startToLogin();
		game.tap(400, 410);
		game.run(400);
		scene = (GameScene) game.top();
		board = scene.getBaseLayout();
		bets = board.getmBottomLayout();
	}

	public int saved() {
		return Shared.getScore(game.activity);
	}

	/** The tiles a score display shows, left to right. */
	public static String digits(Entity pLayout) {
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < pLayout.getChildCount(); i++) {
			text.append(((AnimatedSprite) pLayout.getChild(i)).getCurrentTileIndex());
		}
		return text.toString();
	}

	public String total() {
		return digits(board.getmTotalScore());
	}

	public String middle() {
		return digits(board.getmMiddleScore());
	}

	/** The counter above bet button i. */
	public String counter(int i) {
		return digits(bets.getChild(8 + i));
	}

	public void bet(int i, int pTimes) {
		for (int n = 0; n < pTimes; n++) {
			game.tap(bets.getChild(i));
		}
	}

	public void tapStart() {
		game.tap(board.getButtonStart());
	}

	/** Middle buttons: 0 small, 1 return coin, 2 big. */
	public void tapMiddle(int i) {
		game.tap(board.getmMiddleLayout().getChild(i));
	}

	public String tip() {
		return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_view)).getText().toString();
	}

	public String string(int pId) {
		return game.activity.getString(pId);
	}

	/** Runs frames (no wall-clock waits) until the condition holds, at most a minute of game time. */
	public void until(Callable<Boolean> pCondition) throws Exception {
		for (int frame = 0; !pCondition.call(); frame++) {
			assertTrue("timed out", frame < 3750);
			game.run(16);
		}
	}

	/** The board position under the red marker, or -1. */
	public int marker() {
		for (int i = 0; i < 22; i++) {
			if (board.getEndSprite().isVisible() && board.getOffsetX()[i] == board.getEndSprite().getX()
					&& board.getOffsetY()[i] == board.getEndSprite().getY()) {
				return i;
			}
		}
		return -1;
	}

	/** Taps Start and runs until the result shows; returns the stop. */
	public int spin() throws Exception {
		tapStart();
		until(() -> marker() >= 0);
		return marker();
	}

	/** Return coin, then runs until the count has ended and Start is back on. */
	public void collect() throws Exception {
		tapMiddle(1);
		until(() -> !scene.isPlaying);
	}
}

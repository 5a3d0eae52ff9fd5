/*
 * Launches the app from scratch and checks that the splash screen is on top first. Then it runs
 * frames until the start screen replaces it, and checks that texture regions and sounds were
 * loaded and that the background music is playing.
 */
package com.galbelix.slotmachine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.galbelix.slotmachine.res.Regions;
import com.galbelix.slotmachine.scene.LoginScene;
import com.galbelix.slotmachine.scene.LogoScene;
import com.galbelix.slotmachine.tool.MusicsManager;
import com.orangegame.engine.resources.texture.TextureResources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Android starts MainActivity; the splash loads everything, fades out and the start screen shows. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityStartTest {

	@Test
	public void splashLoadsEverythingThenTheStartScreenShows() {
		// Set before the activity is built, because the GameDriver constructor launches it at
		// once.
		System.setProperty("orange.update.url", "http://127.0.0.1:9/upload/dlincre.jsp");
		GameDriver game = new GameDriver();
		assertTrue(game.top() instanceof LogoScene);

		// waitFor also sleeps in real time, so loading done on other threads can finish.
		game.waitFor(() -> game.top() instanceof LoginScene);
		// Lists the start screen's controls in the test output.
		System.out.print(game.describe());
		for (String region : new String[] {"game_bg", "num", "num_red", "shop_bg", "op_start", "orange"}) {
			assertNotNull(TextureResources.getRegion(region));
		}
		assertNotNull(MusicsManager.getInstance().getCoinBigDroping());
		assertTrue(MusicsManager.getInstance().getGame_bgMusic().isPlaying());
		assertEquals(6, Regions.ALL_XML.length);
	}
}

/*
 * Robolectric tests of the game activity's ad calls. Each test builds a fresh activity, calls an
 * ad method and drains the main looper. It then reads the AdsManager log for the ad kind that was
 * shown, and the UnityPlayer log for what reached the game.
 */
package com.td.ppdr.m4399;

import static com.td.ppdr.m4399.GameScreenTest.idle;
import static com.td.ppdr.m4399.GameScreenTest.playerGot;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.function.IntFunction;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
	private UnityPlayerActivity game;

	@Before
	public void start() {
		game = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
	}

	/**
	 * True when any AdsManager log line is exactly "show" followed by the kind's name, spelled as
	 * the enum constant prints it.
	 */
	private static boolean shown(String kind) {
		return ShadowLog.getLogsForTag("AdsManager").stream().anyMatch(item -> item.msg.equals("show " + kind));
	}

	@Test
	public void showAdsReportsBackToTheGame() {
		game.showAds(2, 3);
		idle();
		assertTrue(shown("ADS_VIDEO"));
		// Type 2 is ADS_VIDEO by ordinal. The game hears back with 1#3#true, where 3 is the index
		// passed in.
		assertTrue(playerGot("UnitySendMessage AdsManager.doAdsCallback 1#3#true"));
	}

	@Test
	public void eachShowMethodShowsItsKind() {
		String[] kinds = { "ADS_BANNER", "ADS_PLAQUE", "ADS_VIDEO", "ADS_Full_VIDEO", "ADSFailed_Full_VIDEO" };
		IntFunction<?>[] shows = { game::showBanner, game::showChap, game::showReward, game::fullVideo, game::fullFailedVideo };
		for (int i = 0; i < kinds.length; i++) {
			ShadowLog.clear();
			shows[i].apply(0);
			idle();
			assertTrue(kinds[i], shown(kinds[i]));
		}
	}

	@Test
	public void sendBillingShowsTheLastRequestedAd() {
		game.showAds(3, 1);
		idle();
		ShadowLog.clear();
		game.sendBilling(5);
		idle();
		// sendBilling stores its argument in the static JifeiIndex and shows again the ad that
		// type 3 asked for earlier, which is ADS_Full_VIDEO by ordinal.
		assertEquals(5, UnityPlayerActivity.JifeiIndex);
		assertTrue(shown("ADS_Full_VIDEO"));
	}
}

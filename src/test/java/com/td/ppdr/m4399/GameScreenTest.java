/*
 * Robolectric tests that the game activity passes its lifecycle, input and messages to the player
 * view, and shows its toasts, tip box and quit dialog as expected. The player stub logs each call
 * under the tag UnityPlayer, so playerGot searches those logs. ShadowLog.clear between steps stops
 * an earlier entry from satisfying a later check. idle and playerGot are static so that AdsTest,
 * Launch and StartTest can share them.
 */
package com.td.ppdr.m4399;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GameScreenTest {
	private ActivityController<UnityPlayerActivity> controller;
	private UnityPlayerActivity game;

	@Before
	public void start() {
		controller = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
		game = controller.get();
	}

	/** Whether the player was handed this call, as its log shows. */
	static boolean playerGot(String call) {
		// The match is by prefix because logged events and messages carry trailing detail, such as
		// the fields of an event.
		return ShadowLog.getLogsForTag("UnityPlayer").stream().anyMatch(item -> item.msg.startsWith(call));
	}

	static void idle() {
		// Runs every message queued on the main looper, so anything posted there has run before a
		// check reads its effect.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void lifecycleReachesThePlayer() {
		controller.pause();
		assertTrue(playerGot("pause"));
		ShadowLog.clear();
		controller.resume();
		assertTrue(playerGot("resume"));
	}

	@Test
	public void inputIsAnsweredByThePlayer() {
		long now = SystemClock.uptimeMillis();
		assertTrue(game.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0)));
		assertTrue(playerGot("injectEvent MotionEvent"));
		ShadowLog.clear();
		// This KeyEvent constructor makes an ACTION_MULTIPLE event that carries the characters
		// "ab", which is what the check's prefix expects.
		assertTrue(game.dispatchKeyEvent(new KeyEvent(now, "ab", 0, 0)));
		assertTrue(playerGot("injectEvent KeyEvent { action=ACTION_MULTIPLE"));
	}

	@Test
	public void toastsShowTheirTexts() {
		game.showtip(0);
		idle();
		assertEquals("金币不足", ShadowToast.getTextOfLatestToast());
		game.showToast(0, "hello");
		assertEquals("hello", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void tipBoxStaysUntilOkWithTheAppIcon() {
		UnityPlayerActivity.tipBox();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("广告暂未开通", shadowOf(dialog).getMessage());
		assertEquals("com.td.cndbz.vivo:drawable/app_icon",
				game.getResources().getResourceName(shadowOf(dialog).getIconId()));
		// Back leaves the dialog showing, so the dialog is not cancelable, and only the positive
		// button closes it.
		dialog.onBackPressed();
		assertTrue(dialog.isShowing());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void cpIndexIsSentToTheGame() {
		game.requestCPIndex();
		assertTrue(playerGot("UnitySendMessage AdsManager.setCPSwitchValue 0"));
	}

	@Test
	public void quitFinishesOnlyOnConfirm() {
		for (int button : new int[] { DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE }) {
			// NEGATIVE runs first, so the same activity is still alive for the POSITIVE round, and
			// finishing is expected only after the confirm.
			game.onQuit(0);
			idle();
			ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
			idle();
			assertEquals(button == DialogInterface.BUTTON_POSITIVE, game.isFinishing());
		}
	}

	@Test
	public void exitKillsTheProcess() {
		// onExit ends the process itself, which the Robolectric shadow records instead of
		// performing.
		UMengSDK.onExit();
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}
}

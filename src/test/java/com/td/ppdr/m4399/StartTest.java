/*
 * Robolectric tests of the start chain. JudgeInternActivity asks for the phone-state and storage
 * permissions when they are missing, then moves on to loadingActivity, which moves on to the game
 * screen. Each check drains the looper and requires the screen to be finishing before it reads the
 * activity that screen started.
 */
package com.td.ppdr.m4399;

import static com.td.ppdr.m4399.GameScreenTest.idle;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	/**
	 * Order matters, because assertArrayEquals compares the request with this array element by
	 * element.
	 */
	private static final String[] BOTH = {
			Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE };

	/** The activity that the screen started after the pending messages ran, asserting it finished. */
	private static String next(Activity screen) {
		// The looper is drained first so that a start posted to the main looper is counted as
		// well.
		idle();
		assertTrue(screen.isFinishing());
		return shadowOf(screen).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void missingPermissionsAreRequestedAndAnyAnswerGoesOn() {
		// Answering through onRequestPermissionsResult grants nothing on the application. The
		// second round's fresh screen therefore still finds both permissions missing and asks
		// again.
		for (int answer : new int[] { PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED }) {
			JudgeInternActivity screen = Robolectric.buildActivity(JudgeInternActivity.class).setup().get();
			ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
			assertEquals(1024, request.requestCode);
			assertArrayEquals(BOTH, request.requestedPermissions);
			shadowOf(screen).getNextStartedActivity(); // the system's permission screen

			screen.onRequestPermissionsResult(1024, BOTH, new int[] { answer, answer });
			assertEquals(loadingActivity.class.getName(), next(screen));
		}
	}

	@Test
	public void apiLevel23AsksToo() {
		int sdk = Build.VERSION.SDK_INT;
		// SDK_INT is forced to 23, the first level with runtime permissions. The finally block
		// restores it so later tests see the real value.
		ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.M);
		try {
			JudgeInternActivity screen = Robolectric.buildActivity(JudgeInternActivity.class).setup().get();
			assertArrayEquals(BOTH, shadowOf(screen).getLastRequestedPermission().requestedPermissions);
		} finally {
			ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
		}
	}

	@Test
	public void grantedPermissionsGoStraightOn() {
		// Both permissions are granted on the application before the screen is built, so the
		// screen's check finds both held and makes no request.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(BOTH);
		JudgeInternActivity screen = Robolectric.buildActivity(JudgeInternActivity.class).setup().get();
		assertNull(shadowOf(screen).getLastRequestedPermission());
		assertEquals(loadingActivity.class.getName(), next(screen));
	}

	@Test
	public void loadingStartsTheGame() {
		loadingActivity screen = Robolectric.buildActivity(loadingActivity.class).setup().get();
		assertEquals(UnityPlayerActivity.class.getName(), next(screen));
	}
}

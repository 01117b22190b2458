/*
 * Log output and each screen's class name are printed to standard output, so one run shows the
 * whole chain. The loop stops as soon as a screen starts no further activity.
 */
package com.td.ppdr.m4399;

import static com.td.ppdr.m4399.GameScreenTest.idle;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app as its host would: the launcher activity, the permission request answered by
 * granting it, then each activity the app asks for, until the game screen is up.
 * Run by the README's start command, `mvn -q test -Dtest=Launch`.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
	@Test
	public void launch() throws Exception {
		ShadowLog.stream = System.out;
		android.app.Application app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		while (intent != null) {
			Activity screen = Robolectric.buildActivity(
					Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
			System.out.println("screen: " + screen.getClass().getName());
			ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
			if (request != null) {
				shadowOf(screen).getNextStartedActivity(); // the system's permission screen, answered here
				shadowOf(screen.getApplication()).grantPermissions(request.requestedPermissions);
				// Every requested permission is reported as granted, in the order requested,
				// matching the grant just made on the application shadow.
				int[] granted = new int[request.requestedPermissions.length];
				Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
				screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
			}
			idle();
			// This is null when the screen started nothing, and that ends the loop.
			intent = shadowOf(screen).getNextStartedActivity();
		}
	}
}

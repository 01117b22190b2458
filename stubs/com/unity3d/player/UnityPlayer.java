/*
 * Stand-in for the Unity engine's player view, which no registry serves; the engine is not rebuilt.
 * It draws and runs no game: it takes the focus and the input that the activity hands it, and logs
 * each call under the tag "UnityPlayer", so that what the game would receive can be read.
 */
package com.unity3d.player;

import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;
import android.view.InputEvent;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
	private static final String TAG = "UnityPlayer";

	public UnityPlayer(Context context) {
		super(context);
		setFocusable(true);
		setFocusableInTouchMode(true);
	}

	public void quit() { Log.i(TAG, "quit"); }
	public void pause() { Log.i(TAG, "pause"); }
	public void resume() { Log.i(TAG, "resume"); }
	public void configurationChanged(Configuration config) { Log.i(TAG, "configurationChanged " + config); }
	public void windowFocusChanged(boolean hasFocus) { Log.i(TAG, "windowFocusChanged " + hasFocus); }

	/** Takes every key and motion event: answers that the player consumed it. */
	public boolean injectEvent(InputEvent event) {
		Log.i(TAG, "injectEvent " + event);
		return true;
	}

	/** How the Java side calls a method of a game object's scripts. */
	public static void UnitySendMessage(String gameObject, String method, String message) {
		Log.i(TAG, "UnitySendMessage " + gameObject + "." + method + " " + message);
	}
}

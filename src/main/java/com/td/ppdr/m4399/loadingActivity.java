/*
 * A pass-through screen that starts the game activity as soon as it is created and then finishes
 * itself, showing no layout.
 */
package com.td.ppdr.m4399;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * 加载页: the screen between the permission check and the game.
 */
public class loadingActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		startActivity(new Intent(this, UnityPlayerActivity.class));
		// Finishing removes this screen, so Back does not return to it.
		finish();
	}
}

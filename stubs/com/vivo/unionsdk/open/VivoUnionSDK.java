/*
 * Stand-in for the vivo union SDK, which no registry serves; the store's sign-in service is not
 * rebuilt. Only its exit is here: a plain two-button dialog that asks the player whether to quit.
 */
package com.vivo.unionsdk.open;

import android.app.Activity;
import android.app.AlertDialog;

public class VivoUnionSDK {
	public static void exit(Activity activity, VivoExitCallback callback) {
		new AlertDialog.Builder(activity)
				.setMessage("退出游戏？")
				.setPositiveButton("退出", (dialog, which) -> callback.onExitConfirm())
				.setNegativeButton("取消", (dialog, which) -> callback.onExitCancel())
				.setOnCancelListener(dialog -> callback.onExitCancel())
				.show();
	}
}

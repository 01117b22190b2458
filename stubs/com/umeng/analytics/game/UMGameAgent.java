/*
 * Stand-in for UMeng's game agent, which no registry serves; it hands on to UMeng's served
 * analytics and common packages. No app key is made: without one UMeng logs that and sends nothing.
 */
package com.umeng.analytics.game;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

public class UMGameAgent {
	public static void setDebugMode(boolean debug) {
		UMConfigure.setLogEnabled(debug);
	}

	public static void init(Context context) {
		UMConfigure.init(context, UMConfigure.DEVICE_TYPE_PHONE, null);
		MobclickAgent.setScenarioType(context, MobclickAgent.EScenarioType.E_UM_GAME);
	}
}
